/*
 * Wraps an AdMob InterstitialAd and turns its SDK callbacks into the base class's tracked
 * callbacks, recording whether the ad closed or failed. isProcessed becomes true once either flag
 * is set. show displays the ad only when it reports itself loaded, so calling show early does
 * nothing.
 */
package com.dorbevex.client.ads.interstitial.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.dorbevex.client.ads.Constants;
import com.dorbevex.client.ads.interstitial.AdsEvent;
import com.dorbevex.client.ads.interstitial.BaseInterstitial;
import com.dorbevex.client.ads.interstitial.OnInterstitialListener;

/**
 * Class for work with google interstitials
 */
public class AdMobInterstitial extends BaseInterstitial implements Constants {
    private static final String TAG = AdMobInterstitial.class.getSimpleName();

    private InterstitialAd ad;
    boolean closed;
    boolean failed;

    /**
     * @param ad InterstitialAd for initialisation
     * @param event event this interstitial is shown for
     */
    public AdMobInterstitial(final InterstitialAd ad, final AdsEvent event, final OnInterstitialListener listener) {
        super("admob", event, listener);
        init(ad);
    }

    /**
     * @param ad InterstitialAd ad for initialisation
     */
    public void init(InterstitialAd ad) {
        this.ad = ad;
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                // onClosed runs before closed is set, so a listener checking isProcessed inside
                // onClosed still sees false unless loading had failed.
                onClosed();
                closed = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // failed is set before onFailed runs, so listeners already see isProcessed as
                // true. The SDK error code i is not used.
                failed = true;
                onFailed();

            }

            @Override
            public void onAdLeftApplication() {
                onClick();
            }

            @Override
            public void onAdOpened() {
                onOpened();
            }

            @Override
            public void onAdLoaded() {
                onLoaded();
            }
        };

        this.ad.setAdListener(adListener);
    }

    /**
     * @param ad       InterstitialAd to wrap
     * @param listener interstitial listener
     * @return new AdMob interstitial
     */
    public static BaseInterstitial newInstance(InterstitialAd ad, final AdsEvent event, final OnInterstitialListener listener) {
        return new AdMobInterstitial(ad, event, listener);
    }

    @Override
    public boolean isLoaded() {
        return ad.isLoaded();
    }

    @Override
    public boolean isProcessed() {
        return closed || failed;
    }

    @Override
    public void show() {
        // Because of this guard, both showAd and the listener's onLoaded can call show without
        // checking first.
        if (isLoaded()) {
            ad.show();
            Log.d(TAG, "show: " + getType());
        }
    }
}
