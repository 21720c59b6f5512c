/*
 * Declares the lookup each ad network implements: given an event, build the interstitial for it.
 */
package com.dorbevex.client.ads.interstitial;

public interface IAdsPlatform {
    BaseInterstitial getInterstitialAds(AdsEvent event);
}
