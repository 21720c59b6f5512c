/*
 * Contract for one interstitial: load state, completion state, serving network and event, and
 * showing.
 */
package com.dorbevex.client.ads.interstitial;

import com.dorbevex.client.ads.IAdListener;

public interface IInterstitialAds extends IAdListener {
    boolean isLoaded();

    boolean isProcessed();

    String getPlatform();

    AdsEvent getType();

    void show();
}
