/*
 * Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads). loadAd reports loaded
 * to the listener through the main looper, or failed without an ad unit id; show() on a loaded ad
 * reports it opened. It shows no screen and fetches nothing from a network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The SDK throws IllegalStateException when no ad unit id is set; this stub reports a
        // failed load instead.
        final boolean valid = request != null && !TextUtils.isEmpty(adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = valid;
                if (listener == null) {
                    return;
                }
                if (valid) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** An ad is shown once; a loaded ad becomes unloaded when shown. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdOpened();
                }
            }
        });
    }
}
