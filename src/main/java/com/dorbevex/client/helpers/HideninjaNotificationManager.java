/*
 * Builds and posts status-bar notifications for the app. The public text-notification overloads
 * differ only in how the tap Intent is built and which id is used, and all of them end in
 * showNotificationWithIcon. The id decides replacement: posting again under NOTIFICATION_ID
 * replaces the earlier notification, and removeNotification cancels only that id.
 * showPanelNotification posts a separate custom-layout panel under id 2, whose buttons open the
 * activity or send a connect or disconnect command to VpnConnectorService according to the state
 * passed in.
 */
package com.dorbevex.client.helpers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.app.NotificationCompat.MediaStyle;
import android.view.View;
import android.widget.RemoteViews;

import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.service.VpnConnectorService;

public class HideninjaNotificationManager {
    private static final String TAG = HideninjaNotificationManager.class.getSimpleName();

    /**
     * Default id for text notifications; removeNotification cancels only this id, so notifications
     * posted under other ids, including the panel, stay visible.
     */
    public static final int NOTIFICATION_ID = 1638;

    /**
     * Private constructor, since every member is static.
     */
    private HideninjaNotificationManager() {
    }

    /**
     * A tap opens MainActivity as a launcher entry (ACTION_MAIN plus CATEGORY_LAUNCHER) and the
     * default app icon is used.
     */
    public static void showNotificationFromService(Context context, String title, String body) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        showNotification(context, title, body, intent, NOTIFICATION_ID);
    }

    /**
     * Same as the overload above, but with a caller-chosen small icon that must be a drawable
     * resource id.
     */
    public static void showNotificationFromService(Context context, int iconResId, String title, String body) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        showNotificationWithIcon(context, iconResId, title, body, intent, NOTIFICATION_ID);
    }

    public static void showNotificationFromActivity(Context context, String title, String body) {
        PackageManager pm = context.getPackageManager();
        // Taps reuse the app's launch intent; CLEAR_TOP together with SINGLE_TOP brings an
        // existing activity forward and hands it the intent instead of stacking a new copy.
        Intent notificationIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        showNotification(context, title, body, notificationIntent, NOTIFICATION_ID);
    }

    /**
     * Caller-chosen id, so this notification can sit beside the one under NOTIFICATION_ID instead
     * of replacing it.
     */
    public static void showNotificationFromActivity(Context context, String title, String body, int id) {
        PackageManager pm = context.getPackageManager();
        Intent notificationIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        showNotification(context, title, body, notificationIntent, id);
    }

    /**
     * Fixes the small icon to R.drawable.icon for the overloads that take none.
     */
    private static void showNotification(Context context, String title, String body, Intent intent, int id) {
        showNotificationWithIcon(context, R.drawable.icon, title, body, intent, id);
    }

    private static void showNotificationWithIcon(Context context, int iconResId, String title, String body, Intent intent, int id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(iconResId)
                .setContentTitle(title).setContentText(body);
        // Request code 0 with FLAG_UPDATE_CURRENT: an intent that filter-equals an earlier one
        // reuses that PendingIntent and overwrites its extras, so older notifications open with
        // the newest extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL makes the system remove the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // When the service is unavailable the notification is silently not shown, with no error to
        // the caller.
        if (notificationManager != null) {
            notificationManager.notify(id, notification);
        }
    }

    /**
     * Only clears the text notification under NOTIFICATION_ID; the panel under id 2 is left in
     * place.
     */
    public static void removeNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * The button icon, label and command are fixed when the panel is built, so call this again
     * after each connection change; reposting under id 2 replaces the old panel.
     */
    public static void showPanelNotification(Context context, boolean isConnected) {
            RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

            Intent enableIntent = new Intent(context, MainActivity.class);
            enableIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Distinct request codes 2, 3 and 4 keep each button's PendingIntent separate from the
            // others.
            notificationView.setOnClickPendingIntent(R.id.notif_connect_wrapper, PendingIntent.getActivity(context, 2, enableIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            // Pro users get the notif_free view hidden; its click intent carries only the
            // "no_action" action.
            if (DorbevexApplication.isPro()) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setAction("no_action");
                notificationView.setOnClickPendingIntent(R.id.notif_free, PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                notificationView.setViewVisibility(R.id.notif_free, View.GONE);
            } else {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Other users tap notif_free to open MainActivity with action "open_tab" and the
                // premium tab id in the "tab" extra; the activity side has to read both for the
                // tab to open.
                intent.setAction("open_tab");
                intent.putExtra("tab", Tabs.PREMIUM.id);
                notificationView.setOnClickPendingIntent(R.id.notif_free, PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            }

            // Application context is used for the service intent, which carries its command under
            // VpnConnectorService.ARG_COMMAND.
            Intent connectIntent = new Intent(context.getApplicationContext(), VpnConnectorService.class);

            // The command extra and the button follow the current state: disconnect with the off icon
            // while connected, connect with the on icon otherwise.
            if (isConnected) {
                notificationView.setImageViewResource(R.id.notif_connection_icon, R.drawable.main_button_off_state_icon);
                connectIntent.putExtra(VpnConnectorService.ARG_COMMAND, VpnConnectorService.COMMAND_DISCONNECT);
                notificationView.setTextViewText(R.id.notif_connection_text, context.getString(R.string.button_disconnect_short_title));
            } else {
                notificationView.setImageViewResource(R.id.notif_connection_icon, R.drawable.main_button_on_state_icon);
                notificationView.setTextViewText(R.id.notif_connection_text, context.getString(R.string.button_connect_title));
                connectIntent.putExtra(VpnConnectorService.ARG_COMMAND, VpnConnectorService.COMMAND_CONNECT);
            }
            // The service intents differ only in extras, so request code 4 with
            // FLAG_UPDATE_CURRENT swaps the command in place; after a repost with isConnected
            // true, the same button sends COMMAND_DISCONNECT.
            notificationView.setOnClickPendingIntent(R.id.notif_connect_btn, PendingIntent.getService(context, 4, connectIntent, PendingIntent.FLAG_UPDATE_CURRENT));


            mBuilder.setSmallIcon(R.drawable.icon);
            mBuilder.setContent(notificationView);
            // MediaStyle is wrapped around the builder that already holds the custom content view.
            mBuilder.setStyle(new MediaStyle(mBuilder));

            Notification notification = mBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            if (notificationManager != null) {
                // Fixed id 2 keeps the panel apart from the text notifications, and each repost
                // replaces the previous panel.
                notificationManager.notify(2, notification);
                HLog.d(TAG, "showPanelNotification");
            }
    }
}
