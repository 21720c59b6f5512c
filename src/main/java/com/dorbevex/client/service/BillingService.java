/*
 * Each check drives a chain of asynchronous purchaseStatus requests whose callbacks report to one
 * ValidateListener. The attempts counter is instance state. It is reset by checkPurchase and
 * bumped as each request is sent, so it counts requests across the whole chain.
 */
package com.dorbevex.client.service;

import android.util.Log;

import com.obrovex.vpn.api.model.Status;
import com.obrovex.vpn.api.response.ResponseError;
import com.obrovex.vpn.api.response.StatusResponse;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.HLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Checks a purchase's status on the server, asking again while it is still in progress
 * (at most 10 requests per check).
 */
public class BillingService {
    int attempts = 0;

    final void validatePurchase(final int purchaseId, final ValidateListener listener) {
        Log.e("MainActivity", "validatePurchase: offset " + attempts);
        // Counting runs from 0 to 9 for the ten requests; the next call, with attempts at 10,
        // reports onProgress instead of asking again.
        if(attempts < 10) {
            DorbevexApplication.api().purchaseStatus(purchaseId, new Callback<StatusResponse>() {
                @Override
                public void success(StatusResponse statusResponse, Response response) {
                    handleStatus(statusResponse, response);
                }

                private void handleStatus(StatusResponse response, Response httpResponse) {
                    Status  status = response.getResponse();
                    // Statuses other than the three handled produce no callback at all.
                    switch(status.status) {
                        case STATUS_VALID:
                            listener.onValid(purchaseId);
                            break;
                        case STATUS_INVALID:
                            listener.onInvalid(purchaseId);
                            break;
                        case STATUS_IN_PROGRESS:
                            // This call runs from the response callback, after ++attempts below
                            // has already counted the request that answered.
                            validatePurchase(purchaseId, listener);
                            break;
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    ResponseError responseError = ResponseError.from(error);
                    if(responseError != null) HLog.d("RESPONSE", responseError.message);
                    // A network or HTTP error ends the chain, and responseError is passed on even
                    // when null.
                    listener.onError(responseError);
                }
            });
            ++ attempts;
        } else {
            listener.onProgress(purchaseId);
        }
    }

    public void checkPurchase(int purchaseId, ValidateListener listener) {
        this.attempts = 0;
        validatePurchase(purchaseId, listener);
    }

    public interface ValidateListener {
        void onError(ResponseError error);
        void onValid(int purchaseId);
        void onInvalid(int purchaseId);
        void onProgress(int purchaseId);
    }
}
