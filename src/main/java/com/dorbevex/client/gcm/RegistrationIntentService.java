/*
 * Fetches a GCM registration token for the configured sender ID on the IntentService worker thread
 * and, unless default shared preferences record that a token was already sent, submits it through
 * the application API's pushRegister call. The "sentTokenToServer" flag turns true only in the
 * asynchronous success callback and is reset to false on any exception, so a later run tries
 * again. Each run ends with a local "registrationComplete" broadcast, which is sent without
 * waiting for the server's reply.
 */
package com.dorbevex.client.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.obrovex.vpn.api.response.EmptyResponse;
import com.obrovex.vpn.api.response.ResponseError;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.HLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegistrationIntentService extends IntentService {
    private static final String[] topics = {"global"};
    private static final String TAG="GCM_RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try {

            // Locking on the constant TAG string makes concurrent runs in this process fetch the
            // token and check the flag one at a time.
            synchronized (TAG) {
                InstanceID instanceID = InstanceID.getInstance(this);
                // getToken blocks while it contacts the server, which is why it runs here on the
                // worker thread rather than on the main thread.
                String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                HLog.d(TAG, "GCM Registration Token received");

                boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
                HLog.d(TAG, "sent_token " + sentToken);
                // Once the flag is true, later runs only fetch the token and never send it again
                // until something clears the flag, as MyInstanceIDListenerService does on refresh.
                if (!sentToken) {
                    registerWithServer(token);
                }
            }

        } catch (Exception e) {

            HLog.d(TAG, "Failed to complete token refresh" + e.getLocalizedMessage());
            // If an exception happened while fetching the new token or updating our registration data
            // on a third-party server, this ensures that we'll attempt the update at a later time.
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // Sent on both the success and exception paths, before any pushRegister callback has
        // arrived, so a receiver cannot learn the outcome from it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void registerWithServer(String token) {
        // pushRegister is asynchronous: onHandleIntent continues and may return before either
        // callback runs.
        DorbevexApplication.api().pushRegister(token, new Callback<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse, Response response) {
                HLog.d(TAG, "push register success");
                // The only place the flag becomes true, so the token counts as sent only after the
                // server accepted it.
                PreferenceManager.getDefaultSharedPreferences(RegistrationIntentService.this).edit()
                        .putBoolean("sentTokenToServer", true).apply();
            }

            @Override
            public void failure(RetrofitError error) {
                // ResponseError.from can return null, which the branch handles; either way the
                // flag is left as it was, false, so the next run resends.
                ResponseError err = ResponseError.from(error);
                if (err != null) {
                    HLog.d(TAG, "error send regid: " + err.code);
                } else {
                    HLog.d(TAG, "unknown server  error send regid: ");
                }
            }
        });
    }
}
