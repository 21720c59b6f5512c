/*
 * Stand-in for the Appnext SDK's Appnext class (com.appnext.appnextsdk): the ad popup ("bubble")
 * the app shows as an interstitial, with the members the app and the SDK's own files in
 * src/main/java/com/appnext/appnextsdk call. It drives those files against the ad network host
 * they name (admin.adnetwork.example; stand-in server: stubs/com/appnext/server/AdNetworkServer):
 * setAppID loads an ad through AdsManager (AdConfigFetcher) and reports the app's permissions
 * (AppPermissionReporter); showBubble shows the ad in a plain dialog and logs the impression
 * (ImpressionLogger); its button is the click (AdClickReporter, which pings AdCallbackPinger, and
 * NewsletterSubscriber).
 */
package com.appnext.appnextsdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Appnext {

    /** A click whose report has not come back by then closes the popup. */
    private static final int CLICK_TIMEOUT_MS = 20000;

    Context context;
    /** Base of the beacon addresses (lg.php, ck.php). */
    String serverUrl = "http://admin.adnetwork.example/";
    String appId;
    String userName;
    final Handler handler = new Handler(Looper.getMainLooper());

    String clickGuid;
    String clickedBannerId;
    String clickedPackage;

    View contentLayout;
    View downloadProgressView;
    WebView webView;
    DownloadReceiver downloadReceiver;

    final Runnable clickTimeout = new Runnable() {
        @Override
        public void run() {
            closeAd();
        }
    };

    /** Ends the click: the ids of the clicked ad are kept for this long after the click report. */
    final Runnable clickCheck = new Runnable() {
        @Override
        public void run() {
            clickGuid = null;
            clickedBannerId = null;
            clickedPackage = null;
        }
    };

    private boolean serviceBound;
    final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    private final AdsManager adsManager = new AdsManager();
    private boolean ready;
    private Dialog popup;
    private PopupOpenedInterface popupOpenedListener;
    private PopupClickedInterface popupClickedListener;
    private PopupClosedInterface popupClosedListener;

    public Appnext(Context context) {
        this.context = context;
        adsManager.internalListener = new InternalAdListener() {
            @Override
            public void onAdReady() {
                ready = true;
            }

            @Override
            public void onAdFailed() {
                ready = false;
            }

            @Override
            public void onImageReady(String imageUrl) {
            }
        };
        // Follows an affiliate link's redirects out of sight and hands a store link to the store.
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("market://") || url.startsWith("https://play.google.com/store/apps/")) {
                    openMarketLink(url.replace("https://play.google.com/store/apps/", "market://"));
                    return true;
                }
                return false;
            }
        });
    }

    /** A new app id reports the app's permissions; without a loaded ad, one is loaded for it. */
    public void setAppID(String appID) {
        if (!appID.equals(appId)) {
            appId = appID;
            ready = false;
            new AppPermissionReporter(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        if (!ready) {
            adsManager.cacheAd(context, appID);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setNoAdsInterface(NoAdsInterface listener) {
        AdsManager.noAdsListener = listener;
    }

    public void setAdLoadInterface(OnAdLoadInterface listener) {
        AdsManager.adLoadedListener = listener;
    }

    public void setPopupOpenedInterface(PopupOpenedInterface listener) {
        popupOpenedListener = listener;
    }

    public void setPopupClickedCallback(PopupClickedInterface listener) {
        popupClickedListener = listener;
    }

    public void setPopupClosedCallback(PopupClosedInterface listener) {
        popupClosedListener = listener;
    }

    /** Shows the loaded ad once; the next one is loaded by the next setAppID. */
    public void showBubble() {
        final AdData ad = adsManager.currentAd;
        if (!ready || ad == null) {
            return;
        }
        ready = false;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        image.setImageBitmap(adsManager.image);
        layout.addView(image);
        TextView text = new TextView(context);
        text.setText(ad.title + "\n" + ad.blurb);
        layout.addView(text);
        Button play = new Button(context);
        play.setText(ad.playText);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(ad);
            }
        });
        layout.addView(play);
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setVisibility(View.GONE);
        layout.addView(progress);
        contentLayout = layout;
        downloadProgressView = progress;

        popup = new Dialog(context);
        popup.setTitle(ad.caption);
        popup.setContentView(layout);
        popup.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                closeAd();
            }
        });
        popup.show();
        if (!ad.impressionSent) {
            new ImpressionLogger(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ad);
        }
        if (popupOpenedListener != null) {
            popupOpenedListener.popupOpened();
        }
    }

    private void click(AdData ad) {
        if (ad.clickInProgress) {
            return;
        }
        if (popupClickedListener != null) {
            popupClickedListener.popupClicked();
        }
        handler.postDelayed(clickTimeout, CLICK_TIMEOUT_MS);
        new AdClickReporter(this, ad).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new NewsletterSubscriber(this, ad).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void closeAd() {
        handler.removeCallbacks(clickTimeout);
        if (popup != null) {
            popup.dismiss();
            popup = null;
            if (popupClosedListener != null) {
                popupClosedListener.popupClosed();
            }
        }
    }

    void openMarketLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        closeAd();
    }

    /** The popup turns into a download bar starting at 0. */
    void prepareForDownload() {
        ((ProgressBar) downloadProgressView).setProgress(0);
    }

    String getAdsID() {
        return adsManager.getADID(context);
    }

    String getDevice() {
        return adsManager.getDeviceInfo();
    }

    /** The first Google account's address, null without one. */
    String getEmail() {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        return accounts.length > 0 ? accounts[0].name : null;
    }

    boolean hasDownloadService() {
        return adsManager.hasDownloadService(context);
    }

    boolean hasPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    static String getVersion() {
        return "15.04.02.android";
    }

    /** DownloadService's reports: progress moves the bar; the end closes the popup. */
    class DownloadReceiver extends ResultReceiver {

        DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == DownloadService.RESULT_PROGRESS) {
                ((ProgressBar) downloadProgressView).setProgress(resultData.getInt("progress"));
                return;
            }
            if (serviceBound) {
                serviceBound = false;
                context.unbindService(serviceConnection);
            }
            closeAd();
        }
    }
}
