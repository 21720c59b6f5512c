/*
 * Stand-in for Google's InstanceIDListenerService (com.google.android.gms.iid). Started with the
 * action com.google.android.gms.iid.InstanceID it calls onTokenRefresh(); nothing here refreshes
 * tokens by itself, so only a test or the start sends that intent.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.android.gms.iid.InstanceID".equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
