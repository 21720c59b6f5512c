/*
 * Stand-in for Supersonic's mediation agent (com.supersonic.mediationsdk.sdk.Supersonic): offerwall
 * and rewarded video. It shows no offers and asks no server. initOfferwall reports success (or a
 * failure without an app key or user id) to the offerwall listener through the main looper;
 * getOfferwallCredits reports credits only when some were earned, and here only a test's own call
 * to creditForTest earns them. showOfferwall opens and closes an empty offer wall (a show failure
 * before the offerwall was initialised); no rewarded video is ever available.
 */
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.supersonic.mediationsdk.logger.SupersonicError;

public class Supersonic {

    private static final String TAG = "Supersonic";

    private OfferwallListener offerwallListener;
    private boolean offerwallReady;
    private int pendingCredits;
    private int totalCredits;

    Supersonic() {
    }

    public void initOfferwall(Activity activity, String appKey, String userId) {
        // Here the only failure is an empty key or user id, while Supersonic's agent contacts its
        // servers to set up the offerwall.
        final boolean valid = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(userId);
        post(new Runnable() {
            @Override
            public void run() {
                offerwallReady = valid;
                if (offerwallListener == null) {
                    return;
                }
                if (valid) {
                    offerwallListener.onOfferwallInitSuccess();
                } else {
                    offerwallListener.onOfferwallInitFail(new SupersonicError("missing app key or user id"));
                }
            }
        });
    }

    /** No rewarded videos are served here; the call is only logged. */
    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        Log.d(TAG, "initRewardedVideo for user " + userId);
    }

    /** No videos are served, so none is available. */
    public boolean isRewardedVideoAvailable() {
        return false;
    }

    public void showRewardedVideo() {
        Log.d(TAG, "showRewardedVideo: no rewarded video served");
    }

    public void showOfferwall() {
        post(new Runnable() {
            @Override
            public void run() {
                if (offerwallListener == null) {
                    return;
                }
                if (!offerwallReady) {
                    offerwallListener.onOfferwallShowFail(new SupersonicError("offerwall not initialised"));
                } else {
                    offerwallListener.onOfferwallOpened();
                    offerwallListener.onOfferwallClosed();
                }
            }
        });
    }

    public void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public void getOfferwallCredits() {
        post(new Runnable() {
            @Override
            public void run() {
                if (offerwallListener == null) {
                    return;
                }
                if (!offerwallReady) {
                    offerwallListener.onGetOfferwallCreditsFail(new SupersonicError("offerwall not initialised"));
                } else if (pendingCredits > 0) {
                    if (offerwallListener.onOfferwallAdCredited(pendingCredits, totalCredits, false)) {
                        pendingCredits = 0;
                    }
                }
            }
        });
    }

    /** Not an SDK member: a test's own call earns offerwall credits; nothing in the app calls it. */
    public void creditForTest(int credits) {
        pendingCredits += credits;
        totalCredits += credits;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
