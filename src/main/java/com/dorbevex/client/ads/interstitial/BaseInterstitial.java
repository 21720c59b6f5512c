/*
 * Shared base for interstitial wrappers. Each callback routed into onOpened, onClosed, onLoaded or
 * onFailed records an analytics event and then forwards the ad to the listener, while onClick only
 * records. Subclasses supply loading and showing, and the platform name and event type are fixed
 * at construction.
 */
package com.dorbevex.client.ads.interstitial;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorbevex.client.DorbevexApplication;

import java.util.Map;

public abstract class BaseInterstitial implements IInterstitialAds  {
    private Tracker tracker;
    private OnInterstitialListener listener;

    private AdsEvent type;
    private String platform;

    public BaseInterstitial(String platform, AdsEvent type, OnInterstitialListener listener) {
        this.platform = platform;
        this.type = type;
        // The tracker is read once here, and every callback later uses it through trackEvent, so
        // the application must already provide a non-null tracker.
        this.tracker = DorbevexApplication.getTracker();
        this.listener = listener;
    }

    @Override
    public void onOpened() {
        trackEvent("AdOpened");

        if (listener != null) {
            listener.onOpened(this);
        }
    }

    @Override
    public void onClosed() {
        trackEvent("AdClosed");

        if (listener != null) {
            listener.onClosed(this);
        }
    }

    @Override
    public void onLoaded() {
        trackEvent("AdLoaded");

        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    @Override
    public void onFailed() {
        trackEvent("AdFailedToLoad");
        if (listener != null) {
            listener.onFailed(this);
        }
    }

    @Override
    public void onClick() {
        trackEvent("AdLeftApplication");
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public AdsEvent getType() {
        return type;
    }

    @Override
    public String toString() {
        // For example, an AdMob interstitial for START prints as admob_AdOnStart.
        return platform + "_" + getType();
    }

    private void trackEvent(String eventName) {

        // The category is the platform, the action is the callback name and the label is the event
        // name, for example admob / AdLoaded / AdOnStart.
        Map<String, String> hit = new HitBuilders.EventBuilder()
                .setCategory(platform)
                .setAction(eventName)
                .setLabel(getType().toString())
                .build();
        // The screen name is set before each send, so every hit is attributed to MainScreen.
        tracker.setScreenName("MainScreen");
        tracker.send(hit);
    }
}
