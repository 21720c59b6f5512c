/*
 * Stand-in for Google Cloud Messaging's GcmListenerService (com.google.android.gms.gcm). Started with
 * a received push (action com.google.android.c2dm.intent.RECEIVE, extras "from" and the data), it
 * hands a plain message to onMessageReceived(from, data) and stops for that start. Nothing here
 * listens to a push server: a test or the start sends the intent.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String type = GoogleCloudMessaging.getInstance(this).getMessageType(intent);
        // Only plain messages reach the app here; the SDK also calls onDeletedMessages and send
        // callbacks, which this stub lacks.
        if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(type)) {
            Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
            String from = data.getString("from");
            data.remove("from");
            data.remove("message_type");
            onMessageReceived(from, data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
