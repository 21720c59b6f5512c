/*
 * Stand-in for Google Play services' GcmReceiver (com.google.android.gms.gcm), declared in the app's
 * manifest for the push broadcast (com.google.android.c2dm.intent.RECEIVE). It hands the received
 * intent, action and extras kept, to the app's service that declares that action (its
 * GcmListenerService), found through the package manager.
 */
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(intent.getAction()).setPackage(context.getPackageName()), 0);
        if (!services.isEmpty()) {
            // Starts the service without the wake lock that the SDK's receiver, a
            // WakefulBroadcastReceiver, holds meanwhile.
            context.startService(new Intent(intent).setComponent(new ComponentName(context.getPackageName(),
                    services.get(0).serviceInfo.name)));
        }
    }
}
