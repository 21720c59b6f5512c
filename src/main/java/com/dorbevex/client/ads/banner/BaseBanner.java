/*
 * Base banner that turns each ad life-cycle callback into an analytics event and, except for
 * clicks, into a call on an optional OnBannerListener. Subclasses supply reload and hide and call
 * these callbacks from their platform's own listener.
 */
package com.dorbevex.client.ads.banner;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorbevex.client.DorbevexApplication;

import java.util.Map;

/**
 * The platform name set at construction serves both as the analytics category and as the toString
 * result.
 */
public abstract class BaseBanner implements IBannerAds {
    private String platform;
    private Tracker tracker;
    private OnBannerListener listener;

    public BaseBanner(String platform, OnBannerListener listener) {
        this.platform = platform;
        this.tracker = DorbevexApplication.getTracker();
        this.listener = listener;
    }

    @Override
    public void onOpened() {
        sendTrackingEvent("AdOpened");
        if (listener != null)
            listener.onOpened(this);
    }

    @Override
    public void onClosed() {
        sendTrackingEvent("AdClosed");
        if (listener != null)
            listener.onClosed(this);
    }

    @Override
    public void onLoaded() {
        sendTrackingEvent("AdLoaded");
        if (listener != null)
            listener.onLoaded(this);
    }

    /**
     * Showing always starts with a reload, so subclasses that override visible call super first to
     * request a new ad.
     */
    @Override
    public void visible() {
        reload();
    }

    @Override
    public void onFailed() {
        sendTrackingEvent("AdFailedToLoad");
        if (listener != null)
            listener.onFailed(this);
    }

    /**
     * Clicks are tracked only, because OnBannerListener has no click callback.
     */
    @Override
    public void onClick() {
        sendTrackingEvent("AdLeftApplication");
    }

    @Override
    public String getPlatform() {
        return platform;
    }


    @Override
    public String toString() {
        return this.platform;
    }

    /**
     * Each event is labelled "banner" under the platform category, and the shared tracker's screen
     * name is set to "MainScreen" before every send.
     */
    private void sendTrackingEvent(String action) {
        Map<String, String> event = new HitBuilders.EventBuilder()
                .setCategory(this.platform)
                .setAction(action)
                .setLabel("banner")
                .build();
        tracker.setScreenName("MainScreen");
        tracker.send(event);
    }
}
