/*
 * Chooses and shows a banner ad for a named place inside a caller-supplied container. Settings
 * arrive as JSON through setBannerSetting and are parsed with Gson; setContainer and setPlace
 * supply the layout and the place name. create() then looks up the place, draws a platform by
 * weight and, only for the AdMob name, builds and loads an AdView. The host forwards resume, pause
 * and destroy so they reach the current AdView, and all three do nothing before one exists.
 */
package com.dorbevex.client.ads.banner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.dorbevex.client.R;
import com.dorbevex.client.ads.Constants;
import com.dorbevex.client.ads.entity.Banner;
import com.dorbevex.client.ads.entity.Place;
import com.dorbevex.client.ads.entity.Settings;
import com.dorbevex.client.helpers.HLog;

public class BannerManager implements Constants {

    private final static String TAG = BannerManager.class.getSimpleName();

    /**
     * Last banner place
     */
    private String place;

    private Context context;
    /**
     * Starts as an empty Banner, so a place lookup before any settings arrive returns null and
     * nothing is shown.
     */
    private Banner banner = new Banner();

    private LinearLayout container;
    private AdView adView;

    BaseBanner currentBanner = null;


    public void create() {
        // banner starts non-null and setBanner never stores null, so this check passes on every
        // call.
        if (banner != null) {
            createBanner(this.place);
        }
    }

    public void resume() {
        if(adView!=null)
            adView.resume();
    }

    public void pause() {
        if(adView!=null)
            adView.pause();
    }

    public void destroy() {
        if(adView!=null)
            adView.destroy();
    }

    /**
     * An unknown place, or a place whose draw matches no platform, leaves the platform name empty,
     * and fillPlatform then creates nothing.
     */
    public void createBanner(String place) {
        HLog.d(TAG, "show: " + place);

        String platformName = "";
        Place placeObj = banner.getPlace(place);
        if (placeObj != null) {
            platformName = placeObj.getPlatform();
        }

        fillPlatform(platformName);
    }

    private void fillPlatform(String platformName) {
        HLog.d(TAG, "fill platform: " + platformName);
        // Only the AdMob name leads to a view; every other platform name, including empty, is
        // ignored.
        if (platformName.equals(ADMOB_PLATFORM)) {
            createAdView(container);
        }

    }

    /**
     * Each call replaces the previous AdView, which is destroyed and removed from the container, so
     * pause, resume and destroy reach the one shown.
     */
    private void createAdView(LinearLayout container) {
        // The container must already be set through setContainer, because it is used here without
        // a null check.
        if (adView != null) {
            adView.destroy();
            container.removeView(adView);
        }
        // SMART_BANNER sizes the ad to the screen width, and the vertical orientation stacks it
        // inside the container.
        container.setOrientation(LinearLayout.VERTICAL);
        adView = new AdView(container.getContext());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(container.getResources().getString(R.string.admob_banner_id));
        AdRequest.Builder adRequest = new AdRequest.Builder();
        // The view is attached before the load request is made.
        container.addView(adView);
        adView.loadAd(adRequest.build());
    }

    public void setContainer(LinearLayout container) {
        this.context = container.getContext();
        this.container = container;
    }

    private void setBanner(Banner banner) {
        if (banner != null) {
            this.banner = banner;
        }
    }

    /**
     * A null or empty string, a parse failure or JSON without a banner section all keep the banner
     * held before. Any exception, including one from a null parse result, is sent to Crashlytics
     * and does not propagate.
     */
    public void setBannerSetting(String bannerSettings) {
        Banner banner = null;

        try {
            if (!TextUtils.isEmpty(bannerSettings)) {
                Gson gson = new Gson();
                banner = gson.fromJson(bannerSettings, Settings.class).banner;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        if (banner != null) {
            setBanner(banner);
        }
    }

    /**
     * Stored only; it takes effect on the next create().
     */
    public void setPlace(String place) {
        this.place = place;
    }

}
