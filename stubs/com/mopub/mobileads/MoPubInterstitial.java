/*
 * Stand-in for MoPub's MoPubInterstitial (com.mopub.mobileads) and its listener. load() reports
 * loaded (or failed without an ad unit id) through the main looper; show() on a ready ad reports it
 * shown. It shows no screen and fetches nothing from a network.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MoPubInterstitial {

    public interface InterstitialAdListener {

        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean valid = !TextUtils.isEmpty(adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = valid;
                if (listener == null) {
                    return;
                }
                if (valid) {
                    listener.onInterstitialLoaded(MoPubInterstitial.this);
                } else {
                    listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.MISSING_AD_UNIT_ID);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** An ad is shown once; returns false when none is ready. */
    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialShown(MoPubInterstitial.this);
                }
            }
        });
        return true;
    }
}
