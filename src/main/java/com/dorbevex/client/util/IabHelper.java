/*
 * Calls must follow a fixed order. startSetup binds the store's service, and on connection
 * checkBillingSupported tests support and only then releases the queued IabRunnables to one daemon
 * thread. That thread is where fillInventory belongs: it pages through the owned purchases and
 * asks for product details in batches, turning any IabException into a log line. A purchase starts
 * with launchPurchaseFlow, which keeps the request code, item type and listener until the activity
 * passes the store's answer to handleActivityResult. dispose stops the thread, unbinds and drops
 * the listener; service, setupDone and subscriptionsSupported are volatile because the main thread
 * and the worker thread both read them.
 */
package com.dorbevex.client.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Talks to the Play Store's in-app billing service (protocol version 3): binds it, lists the owned
 * purchases and the SKU details of the products, launches the buy flow and reads its result. A
 * purchase counts only if its signature verifies with the app's public key (SHA1withRSA over the
 * purchase data); one that doesn't is refused.
 */
public class IabHelper {
    /**
     * Used for log lines and as the worker thread's name.
     */
    static final String TAG = "IabHelper";
    /**
     * Passed to every service call; checkBillingSupported refuses billing if the store doesn't
     * support it.
     */
    static final int API_VERSION = 3;
    static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    /**
     * Used with setPackage so the bind intent can only reach the store app's service.
     */
    static final String VENDING_PACKAGE = "com.android.vending";

    // Response codes of the billing service.
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    /**
     * Indexed by response code, so entry 3 is "Billing unavailable"; getResponseDesc relies on
     * this order.
     */
    static final String[] RESPONSE_DESC = {"OK", "User canceled", "Service unavailable",
            "Billing unavailable", "Item unavailable", "Developer error", "Error",
            "Item already owned", "Item not owned"};

    // Errors found by the helper itself, from -1001 down.
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_NOT_SET_UP = -1005;
    public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1006;
    /**
     * Indexed by -1001 minus the code: -1001 is entry 0 and -1006 entry 5; keep it in step with
     * the constants above.
     */
    static final String[] HELPER_DESC = {"Remote exception", "Bad response",
            "Purchase signature verification failed", "Send intent failed", "Billing not set up",
            "Subscriptions not available"};

    /**
     * Item types passed to the service and stored in each Purchase and SkuDetails.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    // Keys of the service's bundles and of the buy flow's result intent.
    static final String RESPONSE_CODE = "RESPONSE_CODE";
    static final String ITEM_ID_LIST = "ITEM_ID_LIST";
    static final String DETAILS_LIST = "DETAILS_LIST";
    static final String BUY_INTENT = "BUY_INTENT";
    static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    static final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
    /** The service describes at most this many products per getSkuDetails call. */
    static final int SKU_DETAILS_BATCH = 20;

    /**
     * The application context, so the helper keeps no activity alive while bound.
     */
    final Context context;
    /**
     * Base64 X.509 public key that verifyPurchase checks every purchase against.
     */
    final String signatureBase64;
    /**
     * Null until the service connects and again after a disconnect or dispose; checkSetUp reads it
     * once into a local.
     */
    volatile IInAppBillingService service;
    /**
     * Non-null only while a binding exists; dispose unbinds only then.
     */
    ServiceConnection serviceConnection;
    /**
     * Set by checkBillingSupported; gates the subscription queries and subscription buys.
     */
    volatile boolean subscriptionsSupported;
    volatile boolean setupDone;
    /**
     * Once true it stays true; a connection arriving later is then ignored.
     */
    boolean disposed;
    /** Actions added before the setup is done; guarded by itself, as are setupDone and disposed. */
    final List<IabRunnable> pendingActions = new ArrayList<>();
    /**
     * Created on the first execute; its single thread runs actions one at a time, in the order
     * they were queued.
     */
    ExecutorService executor;

    // The purchase flow waiting for its activity result.
    int purchaseRequestCode;
    /**
     * Kept from launchPurchaseFlow until handleActivityResult; a non-null purchaseListener marks a
     * flow still waiting.
     */
    String purchaseItemType;
    OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        /** purchase is null unless result is a success. */
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /** Work run on the helper's own thread once the setup is done. */
    public interface IabRunnable {
        void run();
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        context = ctx.getApplicationContext();
        signatureBase64 = base64PublicKey;
    }

    /** Binds the billing service; the listener hears whether billing can be used. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection that arrives after dispose is ignored and the listener is never
                // called.
                if (disposed) return;
                service = IInAppBillingService.Stub.asInterface(binder);
                // Runs on the main thread that delivers the connection, so checkBillingSupported's
                // two blocking binder calls run there too; queued actions are released before the
                // listener hears.
                listener.onIabSetupFinished(checkBillingSupported());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the binder is dropped: setupDone stays true, but later calls fail in
                // checkSetUp with NOT_SET_UP because service is null.
                service = null;
            }
        };
        Intent intent = new Intent(BIND_ACTION).setPackage(VENDING_PACKAGE);
        // False means no service matched; the listener hears at once with BILLING_UNAVAILABLE, and
        // since setupDone stays false, queued actions never run.
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            serviceConnection = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * In-app support is required and subscriptions are optional and only recorded. Every failure
     * returns before setupDone is set, so queued actions stay queued.
     */
    IabResult checkBillingSupported() {
        if (service == null) {
            return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service not bound.");
        }
        try {
            String packageName = context.getPackageName();
            int response = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Billing v3 not supported.");
            }
            subscriptionsSupported = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_SUBS)
                    == BILLING_RESPONSE_RESULT_OK;
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while setting up billing.");
        }
        // Setting setupDone and draining under one lock means a racing addAction either queues
        // before the drain or executes directly; no action is lost or run twice.
        synchronized (pendingActions) {
            setupDone = true;
            for (IabRunnable action : pendingActions) execute(action);
            pendingActions.clear();
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
    }

    /** Runs the action off the UI thread, after the setup is done; before that it waits. */
    public void addAction(IabRunnable action) {
        synchronized (pendingActions) {
            // After dispose an action is dropped without notice.
            if (disposed) return;
            if (setupDone) execute(action);
            else pendingActions.add(action);
        }
    }

    /**
     * Called only while pendingActions is locked, so the lazy executor is created once.
     */
    private void execute(final IabRunnable action) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, TAG);
                    // A daemon thread doesn't hold up the process's exit.
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                action.run();
            }
        });
    }

    /**
     * Blocking, so not on the UI thread: the verified purchases the user owns and the details of
     * the given products, in-app items and (where supported) subscriptions. On an error the
     * inventory holds what was read before it.
     */
    public Inventory fillInventory(List<String> skus) {
        // Every query adds to this inventory, and the first IabException stops the rest; e.g. a
        // failing in-app details query leaves the in-app purchases and no subscriptions.
        Inventory inventory = new Inventory();
        try {
            queryPurchases(inventory, ITEM_TYPE_INAPP);
            querySkuDetails(inventory, ITEM_TYPE_INAPP, skus);
            // The same sku list is asked for both item types; the service returns details only for
            // products of the asked type.
            if (subscriptionsSupported) {
                queryPurchases(inventory, ITEM_TYPE_SUBS);
                querySkuDetails(inventory, ITEM_TYPE_SUBS, skus);
            }
        } catch (IabException e) {
            Log.e(TAG, "Inventory not filled: " + e.getResult());
        }
        return inventory;
    }

    private IInAppBillingService checkSetUp() throws IabException {
        // Reads the volatile field once, so a disconnect between the check and the call can't make
        // s null.
        IInAppBillingService s = service;
        if (s == null || !setupDone) throw new IabException(IABHELPER_NOT_SET_UP, null);
        return s;
    }

    void queryPurchases(Inventory inventory, String itemType) throws IabException {
        IInAppBillingService s = checkSetUp();
        // A null token asks for the first page.
        String continuationToken = null;
        try {
            do {
                Bundle owned = s.getPurchases(API_VERSION, context.getPackageName(), itemType, continuationToken);
                int response = getResponseCode(owned);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(response, "Error listing the purchases.");
                }
                List<String> data = owned.getStringArrayList(INAPP_PURCHASE_DATA_LIST);
                List<String> signatures = owned.getStringArrayList(INAPP_DATA_SIGNATURE_LIST);
                // Lists of different lengths would pair data with the wrong signature, so the
                // whole response is refused.
                if (data == null || signatures == null || data.size() != signatures.size()) {
                    throw new IabException(IABHELPER_BAD_RESPONSE, "Purchase lists missing.");
                }
                for (int i = 0; i < data.size(); i++) {
                    // A purchase that fails verification is left out, not an error; the others on
                    // the page still count.
                    if (verifyPurchase(signatureBase64, data.get(i), signatures.get(i))) {
                        inventory.addPurchase(new Purchase(itemType, data.get(i), signatures.get(i)));
                    } else {
                        Log.w(TAG, "Purchase refused, its signature does not verify: " + data.get(i));
                    }
                }
                // A missing or empty token ends the loop; any other token asks for the next page.
                continuationToken = owned.getString(INAPP_CONTINUATION_TOKEN);
            } while (!TextUtils.isEmpty(continuationToken));
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception listing purchases.", e);
        } catch (JSONException e) {
            // A purchase whose data is not valid JSON ends the whole query with BAD_RESPONSE.
            throw new IabException(IABHELPER_BAD_RESPONSE, "Purchase data not parsed.", e);
        }
    }

    void querySkuDetails(Inventory inventory, String itemType, List<String> skus) throws IabException {
        IInAppBillingService s = checkSetUp();
        try {
            // Sends the skus in slices of SKU_DETAILS_BATCH: 45 skus go out as 0–19, 20–39 and
            // 40–44. An empty list sends nothing and adds nothing.
            for (int from = 0; from < skus.size(); from += SKU_DETAILS_BATCH) {
                Bundle query = new Bundle();
                query.putStringArrayList(ITEM_ID_LIST,
                        new ArrayList<>(skus.subList(from, Math.min(skus.size(), from + SKU_DETAILS_BATCH))));
                Bundle details = s.getSkuDetails(API_VERSION, context.getPackageName(), itemType, query);
                int response = getResponseCode(details);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(response, "Error getting the SKU details.");
                }
                List<String> list = details.getStringArrayList(DETAILS_LIST);
                if (list == null) throw new IabException(IABHELPER_BAD_RESPONSE, "SKU details missing.");
                // Each detail JSON becomes a SkuDetails tagged with this item type.
                for (String json : list) inventory.addSkuDetails(new SkuDetails(itemType, json));
            }
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception getting SKU details.", e);
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "SKU details not parsed.", e);
        }
    }

    /**
     * Starts the store's buy screen for the sku; the activity hands its result to
     * handleActivityResult, which calls the listener. Errors before that reach the listener at once.
     */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener) {
        IabResult failure;
        try {
            IInAppBillingService s = checkSetUp();
            // A subscription buy is refused before any store call when the setup found no
            // subscription support.
            if (ITEM_TYPE_SUBS.equals(itemType) && !subscriptionsSupported) {
                throw new IabException(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE, null);
            }
            // The last argument is the developer payload, sent empty.
            Bundle buy = s.getBuyIntent(API_VERSION, context.getPackageName(), sku, itemType, "");
            int response = getResponseCode(buy);
            if (response != BILLING_RESPONSE_RESULT_OK) throw new IabException(response, "Unable to buy " + sku + ".");
            PendingIntent buyIntent = buy.getParcelable(BUY_INTENT);
            if (buyIntent == null) throw new IabException(IABHELPER_BAD_RESPONSE, "No buy intent.");
            // Flow state is stored only once a buy intent exists and before the activity starts,
            // so handleActivityResult can match the answer.
            purchaseRequestCode = requestCode;
            purchaseItemType = itemType;
            purchaseListener = listener;
            // The three zeros are the flag mask, flag values and extra flags, so the intent's
            // flags are left as they are.
            act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
            return;
        } catch (IabException e) {
            failure = e.getResult();
        } catch (RemoteException e) {
            failure = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception starting the purchase.");
        } catch (IntentSender.SendIntentException e) {
            // Forgets the listener just stored, so a stray result with this request code isn't
            // taken for this flow.
            purchaseListener = null;
            failure = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Buy intent not sent.");
        }
        // Every failure lands here: the listener hears synchronously, with a null purchase.
        listener.onIabPurchaseFinished(failure, null);
    }

    /**
     * Returns false for a result that is not the pending purchase flow's. Otherwise reads the
     * store's answer, verifies the purchase's signature and tells the flow's listener.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // False lets the activity handle a result that isn't this flow's.
        if (purchaseListener == null || requestCode != purchaseRequestCode) return false;
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // Cleared before the listener runs, so each flow is answered once and the listener may
        // start a new flow.
        purchaseListener = null;

        // A missing data intent counts as OK here; with RESULT_OK it then reaches the missing-data
        // branch below and gives BAD_RESPONSE.
        int response = data == null ? BILLING_RESPONSE_RESULT_OK : getResponseCode(data.getExtras());
        IabResult result;
        Purchase purchase = null;
        // Checked in order: success needs RESULT_OK and an OK code; a store error code beats the
        // activity's result code; with an OK code, RESULT_CANCELED is the user's cancel; anything
        // else is BAD_RESPONSE.
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
            String purchaseData = data == null ? null : data.getStringExtra(INAPP_PURCHASE_DATA);
            String signature = data == null ? null : data.getStringExtra(INAPP_DATA_SIGNATURE);
            if (purchaseData == null || signature == null) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "No purchase data or signature.");
            } else if (!verifyPurchase(signatureBase64, purchaseData, signature)) {
                result = new IabResult(IABHELPER_VERIFICATION_FAILED, null);
            } else {
                try {
                    // The item type comes from the stored flow state, not from the result intent.
                    purchase = new Purchase(purchaseItemType, purchaseData, signature);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Purchase data not parsed.");
                }
            }
        } else if (response != BILLING_RESPONSE_RESULT_OK) {
            result = new IabResult(response, "Problem purchasing item.");
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
        } else {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Unknown purchase result " + resultCode + ".");
        }
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /** Unbinds the service and drops the queued actions; the helper can't be used after this. */
    public void dispose() {
        // Under the lock, so a racing addAction sees disposed and queues nothing; shutdownNow
        // interrupts a running action and drops those not started.
        synchronized (pendingActions) {
            disposed = true;
            // With setupDone false, checkSetUp throws for any later call.
            setupDone = false;
            pendingActions.clear();
            if (executor != null) executor.shutdownNow();
        }
        // Unbinds only if startSetup bound; when bindService failed, the connection was already
        // set to null.
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        service = null;
        purchaseListener = null;
    }

    /** The service sends RESPONSE_CODE as an int or a long; a bundle without it means OK. */
    static int getResponseCode(Bundle bundle) {
        // E.g. an Integer 0 or a Long 7 gives 0 or 7; a code of any other type gives BAD_RESPONSE.
        Object code = bundle == null ? null : bundle.get(RESPONSE_CODE);
        if (code == null) return BILLING_RESPONSE_RESULT_OK;
        if (code instanceof Number) return ((Number) code).intValue();
        return IABHELPER_BAD_RESPONSE;
    }

    public static String getResponseDesc(int code) {
        // Service codes 0 to 8 index RESPONSE_DESC, so 3 gives "3:Billing unavailable".
        if (code >= 0 && code < RESPONSE_DESC.length) return code + ":" + RESPONSE_DESC[code];
        // Helper codes map as -1001 minus the code: -1003 gives index 2, "-1003:Purchase signature
        // verification failed"; codes in neither table, such as 9 or -1, give "Unknown response".
        int helper = IABHELPER_REMOTE_EXCEPTION - code;
        if (helper >= 0 && helper < HELPER_DESC.length) return code + ":" + HELPER_DESC[helper];
        return code + ":Unknown response";
    }

    /** True only if signature is the base64 SHA1withRSA signature of signedData by the key's owner. */
    static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // An empty key, data or signature never verifies.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signature covers the exact UTF-8 bytes of the purchase JSON, so the string must
            // be passed as received.
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException | UnsupportedEncodingException e) {
            Log.e(TAG, "Signature not verified: " + e);
            return false;
        }
    }
}
