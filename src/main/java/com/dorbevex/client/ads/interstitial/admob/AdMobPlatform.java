/*
 * Builds AdMob interstitials per event. Each call picks the event's ad unit id from string
 * resources, creates a new InterstitialAd, starts loading it and wraps it with the shared
 * listener. Nothing is cached, so every request triggers a fresh ad load.
 */
package com.dorbevex.client.ads.interstitial.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dorbevex.client.R;
import com.dorbevex.client.ads.interstitial.AdsEvent;
import com.dorbevex.client.ads.interstitial.BaseInterstitial;
import com.dorbevex.client.ads.interstitial.IAdsPlatform;
import com.dorbevex.client.ads.interstitial.OnInterstitialListener;

public class AdMobPlatform implements IAdsPlatform {
    private Context context;
    private OnInterstitialListener listener;

    public AdMobPlatform(Context context, OnInterstitialListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseInterstitial getInterstitialAds(AdsEvent event) {
        BaseInterstitial ads = null;

        // BANNER and UNKNOWN have no case, so they return null and the manager shows nothing.
        switch (event) {
            case START:
                // The type passed matches the case, so the wrapper's type and its analytics label
                // equal the requested event.
                ads = createInterstitial(context.getString(R.string.admob_inter_start), AdsEvent.START);
                break;

            case DISCONNECT:
                ads = createInterstitial(context.getString(R.string.admob_inter_disconnected), AdsEvent.DISCONNECT);
                break;

            case CONNECT:
                ads = createInterstitial(context.getString(R.string.admob_inter_connected), AdsEvent.CONNECT);
                break;

            case BACK:
                ads = createInterstitial(context.getString(R.string.admob_inter_back), AdsEvent.BACK);
                break;

            case STOP:
                ads = createInterstitial(context.getString(R.string.admob_inter_stop), AdsEvent.STOP);
                break;
        }

        return ads;
    }

    private InterstitialAd createAd(String unitId) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.loadAd(buildRequest());

        return interstitialAd;
    }

    private BaseInterstitial createInterstitial(String unitId, AdsEvent event) {
        return AdMobInterstitial.newInstance(createAd(unitId), event, listener);
    }

    /**
     * A default request with no targeting or extras.
     */
    private AdRequest buildRequest() {
        return new AdRequest.Builder()
                .build();
    }
}
