package com.dorbevex.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.obrovex.vpn.api.ApiFacade;
import com.obrovex.vpn.api.exception.NotAccessibleServerException;
import com.obrovex.vpn.api.exception.ServerErrorException;
import com.obrovex.vpn.api.exception.UnAccessiblePointException;
import com.obrovex.vpn.api.model.Location;
import com.dorbevex.client.model.InventoryModel;
import com.dorbevex.client.util.Purchase;

import java.util.ArrayList;
import java.util.List;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Builds the API facade once, from the base URL and email domain settings, and holds what the
 * screens share: the analytics tracker, the store inventory, the chosen location and the open
 * activities.
 */
public class DorbevexApplication extends Application {
    private static DorbevexApplication instance;
    private static ApiFacade api;
    private static Tracker tracker;

    private final List<Activity> activities = new ArrayList<>();
    private final InventoryModel inventoryModel = new InventoryModel();
    private boolean stopInterstitialAllowed = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        api = new ApiFacade(this, getString(R.string.api_base_url), getString(R.string.api_email_domain),
                false, false, new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        // Time-outs step the time-out ladder up and retry; when it is exhausted
                        // the server counts as unreachable. Client errors (4xx) keep their
                        // response, which the callers read.
                        if (UnAccessiblePointException.isSocketError(cause)) {
                            return api.upTimeOut() ? new UnAccessiblePointException(cause)
                                    : new NotAccessibleServerException(cause);
                        }
                        if (cause.getResponse() != null && cause.getResponse().getStatus() >= 500) {
                            return new ServerErrorException(cause);
                        }
                        return cause;
                    }
                });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static DorbevexApplication getInstance() {
        return instance;
    }

    public static ApiFacade api() {
        return api;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    /**
     * A value of the config's app_configs, "" when the key is missing.
     */
    public static String getConfig(String key) {
        return api.dataManager().getConfig(key);
    }

    public static boolean isPro() {
        return api.dataManager().getProfile().isPro();
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(instance.activities)) {
            activity.finish();
        }
    }

    /**
     * The next stop of the main screen is the user's own leaving for an opened link, not an exit:
     * it shows no interstitial.
     */
    public static void dontShowInterstitialStop() {
        instance.stopInterstitialAllowed = false;
    }

    public boolean needStopInterstitialShow() {
        boolean allowed = stopInterstitialAllowed;
        stopInterstitialAllowed = true;
        return allowed;
    }

    public InventoryModel getInventoryModel() {
        return inventoryModel;
    }

    public void trackingPurchase(Purchase purchase) {
        sendEvent("purchase", purchase.getSku(), String.valueOf(inventoryModel.getPrice(purchase)));
    }

    public void sendEvent(String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    /**
     * The location chosen by the user, kept across restarts; until one is chosen, or when the
     * config no longer lists it, the config's first location, and Location.EMPTY without a config.
     */
    public Location getCurrentLocation() {
        int id = getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", Context.MODE_PRIVATE).getInt("location_id", -1);
        List<Location> locations = api.dataManager().getConfig().getLocations();
        for (Location location : locations) {
            if (location.getId() == id) {
                return location;
            }
        }
        return locations.isEmpty() ? Location.EMPTY : locations.get(0);
    }

    public void setCurrentLocation(Location location) {
        getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", Context.MODE_PRIVATE).edit()
                .putInt("location_id", location.getId()).apply();
    }
}
