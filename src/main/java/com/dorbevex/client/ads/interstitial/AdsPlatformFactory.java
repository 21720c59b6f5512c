/*
 * Lazily creates one ad-network object per name and caches it, so repeated lookups for a name
 * return the same instance. Every network is built with the activity and listener given at
 * construction.
 */
package com.dorbevex.client.ads.interstitial;

import android.app.Activity;

import com.dorbevex.client.ads.Constants;
import com.dorbevex.client.ads.interstitial.admob.AdMobPlatform;
import com.dorbevex.client.ads.interstitial.appnext.AppNextPlatform;
import com.dorbevex.client.ads.interstitial.mopub.MoPubPlatform;

import java.util.HashMap;

public class AdsPlatformFactory implements Constants {
    private Activity activity;

    private HashMap<String, IAdsPlatform> platforms = new HashMap<>();
    private OnInterstitialListener listener;

    public AdsPlatformFactory(Activity activity, OnInterstitialListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * A name with no case below caches nothing and returns null, so each later lookup for that
     * name runs the switch again.
     */
    public IAdsPlatform getPlatform(String name) {
        if (platforms.get(name) == null) {
            switch (name) {
                case "admob":
                    // AdMob receives the application context, while the other networks receive the
                    // activity itself.
                    platforms.put("admob", new AdMobPlatform(activity.getApplicationContext(), listener));
                    break;
                case "mopub":
                    platforms.put("mopub", new MoPubPlatform(activity, listener));
                    break;

                case "appnext":
                    platforms.put("appnext", new AppNextPlatform(activity, listener));

                default:
                    break;
            }
        }

        return platforms.get(name);
    }
}
