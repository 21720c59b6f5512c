/*
 * Notifies each registered InventoryModel observer, passing the inventory read from the owning
 * model at dispatch time.
 */
package com.dorbevex.client.model;

import android.database.Observable;

class InventoryObservable extends Observable<InventoryModel.Observer> {
    final InventoryModel model;

    InventoryObservable(InventoryModel model) {
        this.model = model;
    }

    public void dispatchInventoryInitialized() {
        for(InventoryModel.Observer observer: mObservers) {
            observer.onInventoryInitializes(model.inventory);
        }
    }
}
