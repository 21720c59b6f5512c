package com.dorbevex.client.ads.interstitial;

/**
 * Interface responsible for handling interstitial events
 */
public interface OnInterstitialListener {
    /**
     * Each callback receives the ad that raised it, after the event has been tracked.
     */
    void onFailed(BaseInterstitial ad);
    void onOpened(BaseInterstitial ad);
    void onClosed(BaseInterstitial ad);
    void onLoaded(BaseInterstitial ad);
}
