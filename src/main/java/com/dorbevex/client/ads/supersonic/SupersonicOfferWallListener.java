/*
 * Turns offerwall credits reported by the Supersonic SDK into account time. Each credited unit is
 * sent to the server as 3600 seconds, and a successful response stores the returned balance and
 * posts a notification. onResume registers this object as the SDK's offerwall listener, asks for
 * pending credits and resends any seconds whose earlier request failed. onOfferwallInitSuccess
 * runs that same path once the SDK is ready. unsentSeconds is the only state kept between calls:
 * failed requests add to it and the next resume drains it. The remaining callbacks only log.
 */
package com.dorbevex.client.ads.supersonic;

import android.app.Activity;

import com.obrovex.vpn.api.model.Balance;
import com.obrovex.vpn.api.response.BalanceResponse;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.HLog;
import com.dorbevex.client.helpers.HideninjaNotificationManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SupersonicOfferWallListener implements OfferwallListener {


    /**
     * The same id is passed for every bonus notification this listener posts.
     */
    private final int notificationId = 15;
    private Activity activity;
    private Supersonic supersonic;
    /** Seconds of credits whose balance change failed; sent again on the next resume. */
    private int unsentSeconds;

    public SupersonicOfferWallListener(Activity activity, Supersonic supersonic) {
        this.activity = activity;
        this.supersonic = supersonic;
    }


    public void onResume() {
        HLog.d("BonusActivity_l", "onResume");
        supersonic.setOfferwallListener(this);
        supersonic.getOfferwallCredits();
        // The counter is cleared before the new request, so a failure of that request adds back
        // only its own amount. For example, 7200 pending seconds are reset to 0 and sent; if that
        // send fails, failure() restores exactly 7200.
        if (unsentSeconds > 0) {
            int seconds = unsentSeconds;
            unsentSeconds = 0;
            changeBalance(seconds);
        }
    }


    @Override
    public void onOfferwallInitSuccess() {
        onResume();
        HLog.d("BonusActivity_l", "onOfferwallInitSuccess");
    }


    @Override
    public void onOfferwallInitFail(SupersonicError supersonicError) {
        HLog.d("BonusActivity_l", "onOfferwallInitFail: " + supersonicError.getErrorMessage());
    }


    @Override
    public void onOfferwallOpened() {
        HLog.d("BonusActivity_l", "onOfferwallInitSuccess");
    }

    @Override
    public void onOfferwallShowFail(SupersonicError supersonicError) {
        HLog.d("BonusActivity_l", "onOfferwallShowFail: " + supersonicError.getErrorMessage());
    }


    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        HLog.d("BonusActivity_l", String.format("onOfferwallAdCredited credits: %s, totalCredits: %s, totalCreditsFlag: %s ",
                credits, totalCredits, totalCreditsFlag));
        // One credit counts as one hour: 2 credits become 7200 seconds. Zero or negative credits
        // send nothing, yet the method still returns true.
        if (credits > 0) {
            this.changeBalance(credits * 3600);
        }
        return true;
    }

    private void changeBalance(final int amount) {
        DorbevexApplication.api().changeBalance(amount, new Callback<BalanceResponse>() {
            @Override
            public void failure(RetrofitError error) {
                // Failed amounts pile up here until the next onResume resends them as one request.
                unsentSeconds += amount;
            }

            @Override
            public void success(BalanceResponse result, Response response) {
                onBalanceChanged(result, response);
            }


            public void onBalanceChanged(BalanceResponse result, Response r) {
                // The notification reports the amount that was requested, not the balance the
                // server returned; that balance is stored right after.
                showGetTimeBonusDialog(amount);
                final Balance balance = result.getResponse().balance;
                DorbevexApplication.api().dataManager().setBalance(balance);
            }
        });
    }


    final void showGetTimeBonusDialog(int bonusSeconds) {
        HLog.d("BonusActivity_l", "showGetTimeBonusDialog: " + bonusSeconds);
        // Without an activity there is no context for strings, so no notification is posted; the
        // balance is still stored by the caller.
        if (activity != null) {
            // Seconds become fractional hours for the message, e.g. 5400 becomes 1.5.
            float hours = bonusSeconds / 3600F;

            String message = activity.getString(R.string.notification_bonus_got, hours);
            HideninjaNotificationManager
                    .showNotificationFromActivity(
                            activity, activity.getString(R.string.notification_title),
                            message,
                            notificationId);
        }
    }


    @Override
    public void onGetOfferwallCreditsFail(SupersonicError supersonicError) {
        HLog.d("BonusActivity_l", "onGetOfferwallCreditsFail: " + supersonicError.getErrorMessage());
    }


    @Override
    public void onOfferwallClosed() {

        HLog.d("BonusActivity_l", "onOfferwallClosed");
    }
}
