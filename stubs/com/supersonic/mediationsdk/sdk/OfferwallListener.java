/*
 * Stand-in for Supersonic's OfferwallListener (com.supersonic.mediationsdk.sdk), with the callbacks
 * the app implements.
 */
package com.supersonic.mediationsdk.sdk;

import com.supersonic.mediationsdk.logger.SupersonicError;

public interface OfferwallListener {

    void onOfferwallInitSuccess();

    void onOfferwallInitFail(SupersonicError error);

    void onOfferwallOpened();

    void onOfferwallShowFail(SupersonicError error);

    /** Returns true when the credits were taken, so they are not reported again. */
    boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

    void onGetOfferwallCreditsFail(SupersonicError error);

    void onOfferwallClosed();
}
