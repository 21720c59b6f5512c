/*
 * When the instance ID token is refreshed, clears the "sentTokenToServer" flag in default shared
 * preferences and starts RegistrationIntentService, which then fetches the new token and registers
 * it because the flag reads false.
 */
package com.dorbevex.client.gcm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * @see com.google.android.gms.iid.InstanceIDListenerService
 */
public class MyInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The flag must be cleared before the service starts; left true, the service would fetch
        // the new token but skip sending it.
        sharedPreferences.edit().putBoolean("sentTokenToServer", false).commit();
        // Refresh token
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
