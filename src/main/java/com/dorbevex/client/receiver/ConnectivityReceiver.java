/*
 * Refreshes profile and config through the API when connectivity returns and the API reports that
 * an update is needed. The receiver registers itself for connectivity changes. The first broadcast
 * it gets after construction never triggers a refresh.
 */
package com.dorbevex.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.Utils;

public class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utils.isOnline(context)) {
            if (DorbevexApplication.api().isNeedUpdate() && !firstReceive) {
                DorbevexApplication.api().updateProfile(null);
                DorbevexApplication.api().updateConfig(null);
            }
        }
        // Cleared after every broadcast, online or not, so only the very first one is skipped.
        firstReceive = false;
    }

    boolean firstReceive = true;

    public ConnectivityReceiver() {

    }

    public void register(Context context) {
        IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, connectivityFilter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

}
