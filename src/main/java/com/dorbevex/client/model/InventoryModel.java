/*
 * Holds the billing inventory and looks up SKU details and prices in it. Observers are told
 * through InventoryObservable when an inventory is set. An observer registered later is handed the
 * current inventory at once.
 */
package com.dorbevex.client.model;

import com.dorbevex.client.util.Inventory;
import com.dorbevex.client.util.Purchase;
import com.dorbevex.client.util.SkuDetails;

public class InventoryModel {
    private InventoryObservable observable;
    Inventory inventory;

    public InventoryModel() {
        observable = new InventoryObservable(this);
    }

    public void registerObserver(Observer observer) {
        this.observable.registerObserver(observer);
        // Replays the current inventory so a late observer need not wait for the next
        // setInventory.
        if(inventory != null) observer.onInventoryInitializes(inventory);
    }

    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
        observable.dispatchInventoryInitialized();
    }

    public void unRegisterObserver(Observer observer) {
        this.observable.unregisterObserver(observer);
    }

    public double getPrice(Purchase p) {
        SkuDetails details = getDetails(p);
        // Micros are converted to currency units, so 2990000 micros gives 2.99.
        return details.getPrice_amount_micros()/1000000d;
    }

    public SkuDetails getDetails(Purchase purchase) {
        return getDetails(purchase.getSku());
    }

    public SkuDetails getDetails(String sku) {
        return inventory == null ? null : inventory.getSkuDetails(sku);
    }

    public interface  Observer {
        void onInventoryInitializes(Inventory inventory);
    }
}
