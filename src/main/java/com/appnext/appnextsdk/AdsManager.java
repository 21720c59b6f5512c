package com.appnext.appnextsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Loads and keeps the ad of one placement: cacheAd runs AdConfigFetcher, which leaves the ad in
 * currentAd and reports to internalListener and the static listeners the app sets on Appnext.
 */
class AdsManager {

    static NoAdsInterface noAdsListener;
    static OnAdLoadInterface adLoadedListener;

    /** True until the first configuration request of this run has been sent. */
    boolean firstTime = true;
    String placementId;
    /** Whether a downloaded APK can be saved and installed here (DownloadService is declared). */
    boolean canSave;
    /** Ads skipped in a row because their app is installed already. */
    int skipCount;
    AdData currentAd;
    Bitmap image;
    InternalAdListener internalListener;

    /** One more request is allowed after an unusable ad; a second one in a row means no ads. */
    boolean retryAllowed = true;
    /** Set while a retry is under way; cleared when a load ends or the retry time is over. */
    Handler retryHandler;
    final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            retryHandler = null;
        }
    };
    AsyncTask<Void, Integer, String> loadTask;

    /** Starts a configuration request for the placement unless one is still running. */
    void cacheAd(Context context, String placementId) {
        this.placementId = placementId;
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        canSave = hasDownloadService(context);
        loadTask = new AdConfigFetcher(this, context) {
            @Override
            protected void onPostExecute(String result) {
                // The load has ended: a retry it was is over, so a second unusable ad means no ads.
                if (retryHandler != null) {
                    retryHandler.removeCallbacks(retryRunnable);
                    retryHandler = null;
                }
                super.onPostExecute(result);
            }
        };
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    String getADID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device, URL-encoded for a query string. */
    String getDeviceInfo() {
        try {
            return URLEncoder.encode("android " + Build.VERSION.SDK_INT + " " + Build.MANUFACTURER
                    + " " + Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    boolean hasDownloadService(Context context) {
        return !context.getPackageManager()
                .queryIntentServices(new Intent(context, DownloadService.class), 0).isEmpty();
    }

    /** Fetches the ad's picture (on the fetcher's thread); without one the ad shows no picture. */
    void loadImage(String url) {
        image = null;
        try {
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
            try (InputStream in = response.getEntity().getContent()) {
                image = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
        }
    }
}
