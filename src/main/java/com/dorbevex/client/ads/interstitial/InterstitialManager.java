/*
 * Shows interstitials on request. showInterstitial looks up which network the current settings
 * assign to the event, gets that network from the factory and has it build an interstitial. An ad
 * that is already loaded is shown at once; otherwise the shared listener shows it when loading
 * completes. Settings arrive as JSON and replace the current ones only when parsing yields a
 * value.
 */
package com.dorbevex.client.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.dorbevex.client.ads.Constants;
import com.dorbevex.client.ads.entity.Interstitial;
import com.dorbevex.client.ads.entity.Settings;
import com.dorbevex.client.helpers.HLog;

public class InterstitialManager implements Constants {
    static final String TAG = InterstitialManager.class.getSimpleName();

    private AdsPlatformFactory platformFactory;

    private Interstitial interstitialSettings = new Interstitial();

    public InterstitialManager(Activity activity) {
        // One listener serves every ad the factory's networks create, and apart from onLoaded it
        // only logs.
        OnInterstitialListener listener = new OnInterstitialListener() {
            @Override
            public void onFailed(BaseInterstitial ad) {
                HLog.d(TAG, "OnFailed: " + ad.toString());
            }

            @Override
            public void onOpened(BaseInterstitial ad) {
                HLog.d(TAG, "onOpened: " + ad.toString());
            }

            @Override
            public void onClosed(BaseInterstitial ad) {
                HLog.d(TAG, "onClosed: " + ad.toString());
            }

            @Override
            public void onLoaded(BaseInterstitial ad) {
                // Shows each ad as soon as it finishes loading, which is how an ad still loading
                // during showAd gets displayed.
                ad.show();
                HLog.d(TAG, "onLoaded: " + ad.toString());
            }
        };

        this.platformFactory = new AdsPlatformFactory(activity, listener);
    }

    private void showAd(AdsEvent event, String platform) {
        HLog.d(TAG, "show interstitial. Event: " + event.toString() + " ,platrform: " + platform);

        // An empty platform means no network is configured for the event, so nothing is requested.
        if (!TextUtils.isEmpty(platform)) {
            BaseInterstitial ad = getInterstitial(event, platform);
            if (ad != null && ad.isLoaded()) {
                ad.show();
            }
        }
    }

    private BaseInterstitial getInterstitial(AdsEvent event, String platformName) {
        IAdsPlatform platform = platformFactory.getPlatform(platformName);
        if (platform != null) {
            return platform.getInterstitialAds(event);
        }

        return null;
    }

    public void showInterstitial(AdsEvent event) {
        HLog.d(TAG, "show: " + event.toString());
        String platform = interstitialSettings.hasEvents() ? interstitialSettings.getPlatform(event) : "";
        showAd(event, platform);
    }

    private void updateSettings(Interstitial interstitialSettings) {
        if (interstitialSettings != null) {
            this.interstitialSettings = interstitialSettings;
        }
    }


    public void setInterstitialSetting(String settings) {
        Interstitial interstitial = null;
        try {
            // Only the interstitial section is kept. An empty or null string yields null, which
            // leaves the previous settings in place.
            interstitial = !TextUtils.isEmpty(settings) ? new Gson().fromJson(settings, Settings.class).interstitial : null;
        } catch (Exception ex) {
            // Any parse failure, including JSON that yields no Settings object, is reported to
            // Crashlytics, and the existing settings stay unchanged.
            Crashlytics.logException(ex);
        }

        if (interstitial != null) {
            updateSettings(interstitial);
        }
    }
}
