/*
 * Handles the install referrer broadcast by saving the referrer extra under the referrer key in
 * the app's private preferences. It then passes the same intent to Google Analytics'
 * CampaignTrackingReceiver so campaign tracking still receives it.
 */
package com.dorbevex.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.dorbevex.client.helpers.HLog;

public class InstallReceiver extends BroadcastReceiver {
    public static final String REFERRER_PARAM = "referrer";
    public InstallReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String referrer = bundle.getString(REFERRER_PARAM);
        HLog.d("referrer", referrer);
        context.getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", Context.MODE_PRIVATE).edit()
                .putString(REFERRER_PARAM,referrer).apply();
        new CampaignTrackingReceiver().onReceive(context, intent);
    }
}
