/*
 * Wraps an AdMob AdView as a banner that forwards every AdMob event to the base class callbacks,
 * which track the event and notify the listener. Showing the banner loads a fresh ad before making
 * the view visible, while hiding only removes the view from layout.
 */
package com.dorbevex.client.ads.banner;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorbevex.client.ads.Constants;

public class AdMobBanner extends BaseBanner implements Constants{

    private AdView adView;

    public AdMobBanner(AdView adView, OnBannerListener listener) {
        super(ADMOB_PLATFORM, listener);
        this.adView = adView;
        // The listener is attached in the constructor, so events from the very first load already
        // reach tracking and the OnBannerListener.
        this.adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdMobBanner.this.onClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                AdMobBanner.this.onFailed();
            }

            // AdMob reports leaving the app as a separate event, and here it is mapped to onClick,
            // which only tracks and has no listener callback.
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                AdMobBanner.this.onClick();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdMobBanner.this.onOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdMobBanner.this.onLoaded();
            }
        });
    }

    @Override
    public void reload() {
        adView.loadAd(buildAdRequest());
    }

    @Override
    public void visible() {
        super.visible();
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        adView.setVisibility(View.GONE);
    }

    /**
     * The request carries no targeting or test-device options, only the builder defaults.
     */
    private AdRequest buildAdRequest() {
        AdRequest.Builder adRequest = new AdRequest.Builder();
        return adRequest.build();
    }
}
