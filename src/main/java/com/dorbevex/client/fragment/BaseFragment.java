/*
 * Base fragment that reports analytics through the application's Google Analytics tracker.
 * sendEvent sends event hits, and each resume sends a screen-view hit; subclasses can rename that
 * screen through screenName or turn it off through needAutoTrackingShowScreen.
 */
package com.dorbevex.client.fragment;

import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorbevex.client.DorbevexApplication;

public class BaseFragment extends Fragment {
    protected void sendEvent(String category, String action, String label) {
        Tracker t = DorbevexApplication.getTracker();
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory(category).setAction(action).setLabel(label);
        t.send(eventBuilder.build());
    }

    protected void showScreen(String screenName) {
        Tracker t = DorbevexApplication.getTracker();
        // The screen name is set on the shared tracker before the view hit is sent, so that hit,
        // and later hits from the same tracker, carry it.
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needAutoTrackingShowScreen()) {
            showScreen(screenName());
        }
    }

    protected String screenName() {
        return this.getClass().getSimpleName();
    }

    protected boolean needAutoTrackingShowScreen() {
        return true;
    }
}
