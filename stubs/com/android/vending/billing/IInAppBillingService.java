/*
 * Stand-in for the Play Store's in-app billing service interface (IInAppBillingService.aidl,
 * protocol version 3), written by hand in the shape of AIDL-generated code with the methods
 * IabHelper calls. Only a local Binder is served (InAppBillingService), so asInterface has no
 * Proxy for a remote one. Answer bundles carry "RESPONSE_CODE" (0 = OK, 1 = user canceled,
 * 3 = billing unavailable, 4 = item unavailable, 5 = developer error, 7 = item already owned).
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        /**
         * Unlike AIDL-generated Stubs, this one overrides no onTransact, so its methods are
         * reached only by direct calls on the local object.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a binder from onServiceConnected; null if it serves none here. */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IInAppBillingService) {
                return (IInAppBillingService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** 0 if the API version and the item type ("inapp", "subs") are supported. */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /** skusBundle holds "ITEM_ID_LIST"; the answer's "DETAILS_LIST" holds one JSON per known sku. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    /** The answer's "BUY_INTENT" is a PendingIntent to start for a result. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    /**
     * The owned items of the type: "INAPP_PURCHASE_ITEM_LIST", "INAPP_PURCHASE_DATA_LIST",
     * "INAPP_DATA_SIGNATURE_LIST" and, while more follow, "INAPP_CONTINUATION_TOKEN".
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;
}
