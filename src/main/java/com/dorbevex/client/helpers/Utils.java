/*
 * Static, stateless helpers for the client: network and local IP checks, toasts, email checks,
 * mapping server error codes and bonus types to localized resources, Google account lookup,
 * purchase conversion to the API model, version lookup, and opening store or web links. The only
 * shared values are two URL prefixes used by openMarket and getGooglePlayUrl. Many failures are
 * swallowed and turned into a default result instead of an exception: an empty string, an empty
 * list, Integer.MAX_VALUE, a toast or nothing at all.
 */
package com.dorbevex.client.helpers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.widget.Toast;

import com.obrovex.vpn.api.model.Bonus;
import com.obrovex.vpn.api.model.PurchaseData;
import com.obrovex.vpn.api.response.ResponseError;
import com.dorbevex.client.R;
import com.dorbevex.client.util.Purchase;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Deprecation warnings are suppressed for the whole class, which uses older APIs such as
 * NetworkInfo and the Apache InetAddressUtils.
 */
@SuppressWarnings("deprecation")
public class Utils {
    /**
     * Web and market-scheme prefixes; openMarket tries the market URI first and falls back to the
     * web URL, with the same package id appended to each.
     */
    public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";
    public static final String GOOGLE_PLAY_APP_URI = "market://details?id=";

    /**
     * Also true while a connection is still being set up, so true does not promise traffic can
     * flow yet; false when no network is active.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The whole input must match the platform EMAIL_ADDRESS pattern, which is stricter than
     * validEmail below.
     */
    public static boolean isEmailValid(CharSequence email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Maps server error codes to localized strings; a null error gets one fixed resource string,
     * and any unmapped code, including 16, falls through to the server's own text.
     */
    public static String getErrorMessage(Context context, ResponseError error) {
        String errorMessage;
        if (error == null) {
            errorMessage = context.getString(2131231336);
        } else {
            switch (error.code) {
                case 1:
                    errorMessage = context.getString(R.string.error_account_exist);
                    break;
                case 2:
                    errorMessage = context.getString(R.string.error_account_not_exist);
                    break;
                case 3:
                    errorMessage = context.getString(R.string.error_location_not_exist);
                    break;
                case 4:
                    errorMessage = context.getString(R.string.error_account_wrong_pass);
                    break;
                case 5:
                    errorMessage = context.getString(R.string.error_account_wrong_reset);
                    break;
                case 6:
                    errorMessage = context.getString(R.string.error_account_wrong_confirm);
                    break;
                case 7:
                    errorMessage = context.getString(R.string.error_username_not_exist);
                    break;
                case 8:
                    errorMessage = context.getString(R.string.error_username_exist);
                    break;
                case 9:
                    errorMessage = context.getString(R.string.error_wrong_email);
                    break;
                case 10:
                    errorMessage = context.getString(R.string.error_account_blocked);
                    break;
                case 11:
                    errorMessage = context.getString(R.string.error_purchase_exist);
                    break;
                case 12:
                    errorMessage = context.getString(R.string.error_purchase_calculation);
                    break;
                case 13:
                    errorMessage = context.getString(R.string.error_purchase_check);
                    break;
                case 14:
                    errorMessage = context.getString(R.string.error_purchase_no_data);
                    break;
                case 15:
                    errorMessage = context.getString(R.string.error_purchase_signature_wrong);
                    break;

                // Codes 17 to 34 use literal resource ids, which must equal the ids in this
                // build's generated R class; adding or removing resources can shift them.
                case 17:
                    errorMessage = context.getString(2131231314);
                    break;
                case 18:
                    errorMessage = context.getString(2131231304);
                    break;
                case 19:
                    errorMessage = context.getString(2131231301);
                    break;
                case 20:
                    errorMessage = context.getString(2131231309);
                    break;
                case 21:
                    errorMessage = context.getString(2131231334);
                    break;
                case 22:
                    errorMessage = context.getString(2131231347);
                    break;
                case 23:
                    errorMessage = context.getString(2131231310);
                    break;
                case 24:
                    errorMessage = context.getString(2131231330);
                    break;
                case 25:
                    errorMessage = context.getString(2131231327);
                    break;
                case 26:
                    errorMessage = context.getString(2131231329);
                    break;
                case 27:
                    errorMessage = context.getString(2131231328);
                    break;
                case 28:
                    errorMessage = context.getString(2131231317);
                    break;
                case 29:
                    errorMessage = context.getString(2131231324);
                    break;
                case 30:
                    errorMessage = context.getString(2131231312);
                    break;
                case 31:
                    errorMessage = context.getString(2131231340);
                    break;
                case 32:
                    errorMessage = context.getString(2131231313);
                    break;
                case 33:
                    errorMessage = context.getString(2131231339);
                    break;
                case 34:
                    errorMessage = context.getString(2131231320);
                    break;
                default:
                    // Unknown codes pass the server message through unchanged, so the result is
                    // whatever the server sent, possibly null.
                    errorMessage = error.message;
            }
        }

        return errorMessage;
    }

    /**
     * Each bonus type selects a resource array read by position: items 0 and 1 as strings, items 2
     * and 3 as resource ids (0 when absent). Types without a case, such as 3 or 4, leave the bonus
     * untouched.
     */
    public static void fillBonus(Context context, Bonus bonus) {
        Resources resources = context.getResources();

        TypedArray typedArray = null;
        switch (bonus.type) {
            case 0:
                typedArray = resources.obtainTypedArray(R.array.bonus__credit);
                break;
            case 1:
                typedArray = resources.obtainTypedArray(R.array.bonus__traffic);
                break;
            case 2:
                typedArray = resources.obtainTypedArray(2131361802);
                break;
            case 5:
                typedArray = resources.obtainTypedArray(R.array.bonus__day);
                break;

            case 100:
                typedArray = resources.obtainTypedArray(R.array.bonus__refund_sub_hour);
                break;
            case 101:
                typedArray = resources.obtainTypedArray(R.array.bonus__refund_sub_creidt);
                break;
            case 102:
                typedArray = resources.obtainTypedArray(R.array.bonus__refund_sub_platinum);
                break;
            case 103:
                typedArray = resources.obtainTypedArray(R.array.bonus__refund_sub_traffic);
                break;
            case 104:
                typedArray = resources.obtainTypedArray(R.array.bonus__refund_sub_day);
                break;
            default:
        }
        if (typedArray != null) {
            bonus.fill(
                    typedArray.getString(0),
                    typedArray.getString(1),
                    typedArray.getResourceId(2, 0),
                    typedArray.getResourceId(3, 0)
            );
            // The TypedArray is only obtained, and so only recycled, when a type matched.
            typedArray.recycle();
        }
    }

    /**
     * Returns the first account of type com.google, or "" when there is none or the app lacks
     * permission and a SecurityException is thrown.
     */
    public static String getGoogleEmail(Context context) {
        String email = "";

        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts.length > 0) {
                email = accounts[0].name;
            }
        } catch (SecurityException e) {
        }

        return email;
    }

    public static List<String> getAllGoogleEmail(Context context) {
        List<String> emails = new ArrayList<>();
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            // Names are collected in AccountManager order; any exception returns the list as built
            // so far, normally empty.
            if (accounts.length != 0) {
                for (Account account : accounts) emails.add(account.name);
            }
        } catch (SecurityException e) {
        } catch (Exception e) {
        }
        return emails;
    }

    /**
     * Loose check: non-empty and containing '@', e.g. "a@" passes here while isEmailValid rejects
     * it.
     */
    public static boolean validEmail(String email) {
        if (TextUtils.isEmpty(email) || !email.contains("@")) {
            return false;
        }

        return true;
    }

    /**
     * Scales by the display density and truncates toward zero, e.g. 10dp at density 1.5 gives 15,
     * and 1dp at 1.5 gives 1.
     */
    public static int dpToPx(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Get the first non-loopback IPv4 address of the network interfaces
     *
     * @return address or empty string
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and addresses are walked in the order the system lists them, and the
            // first non-loopback IPv4 address wins.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress()) {
                        // Uppercasing only changes hex letters in IPv6 text; dotted IPv4 text, the
                        // only kind returned, stays as it was.
                        String sAddr = addr.getHostAddress().toUpperCase();
                        if (InetAddressUtils.isIPv4Address(sAddr)) {
                            return sAddr;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Field-by-field copy into the API model, where the SKU becomes productId and the token
     * becomes purchaseToken; p must not be null.
     */
    public static PurchaseData convertPurchaseToApi(Purchase p) {
        PurchaseData purchaseData = new PurchaseData();
        purchaseData.setOrderId(p.getOrderId());
        purchaseData.setPackageName(p.getPackageName());
        purchaseData.setProductId(p.getSku());
        purchaseData.setPurchaseToken(p.getToken());
        purchaseData.setItemType(p.getItemType());
        purchaseData.setPurchaseTime(p.getPurchaseTime());

        return purchaseData;
    }

    public static String getVersion(Context context) {
        // Stays empty if the package info cannot be found.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static int getVersionCode(Context context) {
        // Starts at Integer.MAX_VALUE, so a failed lookup reports the highest possible code and a
        // check such as code >= required then passes.
        int code = Integer.MAX_VALUE;
        try {
            code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Opens this app's own store page.
     */
    public static void goOnGooglePlay(Context ctx) {
        openMarket(ctx, ctx.getPackageName());
    }

    /**
     * If no app can view the URL, the call does nothing and shows the user no message.
     */
    public static void openSite(Context ctx, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        try {
            ctx.startActivity(i);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * The market scheme needs a store app; if none handles it, the same intent is retried with the
     * web URL, and a toast is shown only when both attempts fail.
     */
    public static void openMarket(Context ctx, String appId) {
        Intent market = new Intent(Intent.ACTION_VIEW);
        market.setData(Uri.parse(GOOGLE_PLAY_APP_URI + appId));
        try {
            ctx.startActivity(market);
        } catch (ActivityNotFoundException e) {
            market.setData(Uri.parse(GOOGLE_PLAY_URL + appId));
            try {
                ctx.startActivity(market);
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(ctx, "Can not open link", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Web form of the store link, e.g. GOOGLE_PLAY_URL followed by this app's package name.
     */
    public static String getGooglePlayUrl(Context ctx) {
        return GOOGLE_PLAY_URL + ctx.getPackageName();
    }

    /**
     * Loads the full list of installed applications on every call and looks for one exact package
     * name.
     */
    public static boolean hasTwitterClient(Context ctx) {
        List<ApplicationInfo> packages = ctx.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals("com.twitter.android")) {
                return true;
            }
        }
        return false;
    }
}
