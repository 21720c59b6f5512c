/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), with only the callbacks
 * the app overrides. The stand-in AdView and InterstitialAd call them on the main looper.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
