/*
 * Stand-in for the Play Store's in-app billing service (bound by the action
 * "com.android.vending.billing.InAppBillingService.BIND" in the package "com.android.vending").
 * It serves IInAppBillingService from a catalogue of products that whoever runs it puts in
 * (putProduct), and it answers unpaid: nothing is owned, and the buy intent opens
 * BillingCheckoutActivity, which returns RESULT_CANCELED with RESPONSE_CODE 1 (user canceled).
 *
 * Only a test's own call makes an item owned: ownForTest (owned now) or payNextCheckoutForTest
 * (the next checkout pays). Either takes a private key of the test's own key pair, with which the
 * purchase data is signed (SHA1withRSA, base64); the app's key has no private half here, so the
 * test hands its public key to IabHelper's constructor, as MainActivity hands the app's key.
 * A purchase signed with any other key is refused by IabHelper.
 *
 * Robolectric's bindService creates no service; a test or the start registers the binder:
 *   shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
 *       new Intent(InAppBillingService.BIND_ACTION).setPackage(InAppBillingService.PACKAGE),
 *       new ComponentName(InAppBillingService.PACKAGE, InAppBillingService.class.getName()),
 *       InAppBillingService.newBinder(application));
 * Its state is static; clear() empties it between tests.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InAppBillingService extends Service {
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";

    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_ITEM_UNAVAILABLE = 4;
    static final int RESULT_DEVELOPER_ERROR = 5;
    static final int RESULT_ITEM_ALREADY_OWNED = 7;

    /** sku -> SKU details JSON, in the order put in. */
    private static final Map<String, JSONObject> catalogue = new LinkedHashMap<>();
    /** sku -> the owned purchase. */
    private static final Map<String, Owned> owned = new LinkedHashMap<>();
    private static PrivateKey checkoutKey;
    private static int orders;

    /** An owned item; its purchase data is signed with the key of the test that owned it. */
    static final class Owned {
        final String sku;
        final String type;
        final String orderId;
        final long purchaseTime;
        final String payload;
        final PrivateKey key;

        Owned(String sku, String type, String payload, PrivateKey key) {
            this.sku = sku;
            this.type = type;
            // Order ids are a fixed prefix plus this counter, and the purchase token is built from
            // the order id, whereas the Play Store issues its own ids and tokens.
            this.orderId = "GPA.STANDIN-" + (++orders);
            // purchaseTime is the wall-clock time at which the item became owned here, through
            // either ownForTest or a paid checkout.
            this.purchaseTime = System.currentTimeMillis();
            this.payload = payload;
            this.key = key;
        }

        String data(String packageName) {
            try {
                // purchaseState is always 0 (purchased), whereas Play Store purchase data can also
                // report a canceled or refunded state.
                return new JSONObject().put("orderId", orderId).put("packageName", packageName)
                        .put("productId", sku).put("purchaseTime", purchaseTime).put("purchaseState", 0)
                        .put("developerPayload", payload).put("purchaseToken", "token." + orderId).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        String signature(String data) {
            try {
                Signature signer = Signature.getInstance("SHA1withRSA");
                signer.initSign(key);
                signer.update(data.getBytes("UTF-8"));
                return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
            } catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Adds or replaces a product of the catalogue; type is "inapp" or "subs". */
    public static synchronized void putProduct(String sku, String type, long priceAmountMicros,
                                               String currencyCode, String title, String description) {
        try {
            catalogue.put(sku, new JSONObject().put("productId", sku).put("type", type)
                    .put("price", String.format(Locale.US, "%.2f %s", priceAmountMicros / 1e6, currencyCode))
                    .put("price_amount_micros", priceAmountMicros).put("price_currency_code", currencyCode)
                    .put("title", title).put("description", description));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Empties the catalogue and the owned items, and disarms the checkout. */
    public static synchronized void clear() {
        catalogue.clear();
        owned.clear();
        checkoutKey = null;
    }

    /** Tests only: the catalogue's sku becomes owned, its purchase data signed with signingKey. */
    public static synchronized void ownForTest(String sku, PrivateKey signingKey) {
        owned.put(sku, new Owned(sku, typeOf(sku), "", signingKey));
    }

    /** Tests only: the next checkout pays, its purchase signed with signingKey. */
    public static synchronized void payNextCheckoutForTest(PrivateKey signingKey) {
        checkoutKey = signingKey;
    }

    private static String typeOf(String sku) {
        JSONObject details = catalogue.get(sku);
        if (details == null) throw new IllegalArgumentException("Not in the catalogue: " + sku);
        return details.optString("type");
    }

    /**
     * The checkout's answer for a buy intent: unpaid (RESULT_CANCELED, response 1) unless a test
     * armed it with payNextCheckoutForTest; then the item is owned and its signed data returned.
     */
    static synchronized Intent checkout(Intent buyIntent) {
        Intent result = new Intent();
        String sku = buyIntent.getStringExtra("sku");
        if (checkoutKey == null) {
            return result.putExtra("RESPONSE_CODE", RESULT_USER_CANCELED);
        }
        Owned item = new Owned(sku, typeOf(sku), buyIntent.getStringExtra("developerPayload"), checkoutKey);
        checkoutKey = null;
        owned.put(sku, item);
        String data = item.data(buyIntent.getStringExtra("packageName"));
        return result.putExtra("RESPONSE_CODE", RESULT_OK).putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", item.signature(data));
    }

    /** The binder this service serves; Robolectric tests register it themselves (see above). */
    public static IBinder newBinder(Context context) {
        return new BillingBinder(context.getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return newBinder(this);
    }

    static final class BillingBinder extends IInAppBillingService.Stub {
        final Context context;

        BillingBinder(Context context) {
            this.context = context;
        }

        private static boolean supported(int apiVersion, String type) {
            return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type));
        }

        private static Bundle response(int code) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", code);
            return bundle;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return supported(apiVersion, type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            List<String> skus = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
            if (!supported(apiVersion, type) || skus == null) return response(RESULT_DEVELOPER_ERROR);
            ArrayList<String> details = new ArrayList<>();
            synchronized (InAppBillingService.class) {
                for (String sku : skus) {
                    JSONObject product = catalogue.get(sku);
                    if (product != null && type.equals(product.optString("type"))) details.add(product.toString());
                }
            }
            Bundle answer = response(RESULT_OK);
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                   String developerPayload) {
            if (!supported(apiVersion, type)) return response(RESULT_DEVELOPER_ERROR);
            synchronized (InAppBillingService.class) {
                JSONObject product = catalogue.get(sku);
                if (product == null || !type.equals(product.optString("type"))) return response(RESULT_ITEM_UNAVAILABLE);
                if (owned.containsKey(sku)) return response(RESULT_ITEM_ALREADY_OWNED);
            }
            Intent checkout = new Intent(context, BillingCheckoutActivity.class).putExtra("sku", sku)
                    .putExtra("packageName", packageName).putExtra("developerPayload", developerPayload);
            Bundle answer = response(RESULT_OK);
            answer.putParcelable("BUY_INTENT",
                    PendingIntent.getActivity(context, 0, checkout, PendingIntent.FLAG_UPDATE_CURRENT));
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            // continuationToken is ignored: every owned item of the type comes back in one answer,
            // and INAPP_CONTINUATION_TOKEN is never set, whereas the Play Store pages long lists
            // with that token.
            if (!supported(apiVersion, type)) return response(RESULT_DEVELOPER_ERROR);
            ArrayList<String> skus = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            synchronized (InAppBillingService.class) {
                for (Owned item : owned.values()) {
                    if (!type.equals(item.type)) continue;
                    String json = item.data(packageName);
                    skus.add(item.sku);
                    data.add(json);
                    signatures.add(item.signature(json));
                }
            }
            Bundle answer = response(RESULT_OK);
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return answer;
        }
    }
}
