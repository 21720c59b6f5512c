/*
 * Turns incoming GCM push messages into app actions based on a numeric "type" extra.
 * onMessageReceived logs the message and passes the bundle to dispatchMessage, which parses the
 * "data" extra with Gson. Type 0 yields a title and text that showNotification posts as a
 * notification that opens MainActivity when tapped. Type 1 yields a Config that is passed to
 * Config.save and then to the application data manager. Any exception thrown while dispatching is
 * printed and swallowed, so a bad payload drops only that message.
 */
package com.dorbevex.client.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;
import com.obrovex.vpn.api.model.Config;
import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.gcm.model.SimpleMessage;

public class MyGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The "data" extra is read here only for logging; dispatchMessage reads it again from the
        // bundle itself.
        String message = data.getString("data");
        Log.d("GCM_Service", "From: " + from);
        Log.d("GCM_Service", "Message: " + message);
        // A missing or malformed payload throws inside dispatchMessage, for example when Gson
        // cannot parse the JSON; the trace is printed and the callback returns normally.
        try {
            dispatchMessage(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // type 0: simple notification message, type 1: new config
    private void dispatchMessage(Bundle data) {
        String typeString = data.getString("type");
        // -1 matches neither branch, so a missing "type" (Integer.parseInt throws
        // NumberFormatException on null) or a non-numeric one such as "x" leaves the message
        // ignored after the printed trace.
        int type = -1;
        try {
            type = Integer.parseInt(typeString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String json = data.getString("data");
        // For example, type "0" with data {"title":"Hi","text":"Ready"} posts a notification
        // titled "Hi" with text "Ready".
        if (type == 0) {
            SimpleMessage message = new Gson().fromJson(json, SimpleMessage.class);
            showNotification(message.title, message.text);
        } else if (type == 1) {
            Config cfg = new Gson().fromJson(json, Config.class);
            // The config is handed to Config.save first and only then applied to the data manager
            // with the flag true.
            Config.save(this, cfg);
            DorbevexApplication.api().dataManager().setConfig(cfg, true);
        }
    }

    private void showNotification(String title, String text) {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task has the activities above it cleared
        // instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 and FLAG_ONE_SHOT: the pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Every notification uses id 0, so a new message replaces the one already shown instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
