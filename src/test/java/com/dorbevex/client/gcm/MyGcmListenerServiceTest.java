/*
 * Drives the push path end to end by sending the same broadcast the system delivers for a cloud
 * message, then pumping the host so the listener's work finishes before anything is asserted. The
 * push helper carries a type extra and a JSON data extra. Type "0" is handled as a message and "1"
 * as a config, as the two tests show. Both tests work through the rule's application, API facade
 * and server. Config state saved by one push is still there for the pushes that follow it in the
 * same test.
 */
package com.dorbevex.client.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dorbevex.client.AppHost;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.fragment.UpdateVersionDialog;
import com.obrovex.vpn.api.model.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Push broadcasts as the system sends them, which Play services' GcmReceiver hands to
 * MyGcmListenerService: a message shows a notification, a config
 * replaces the app's and, on the main screen, offers a newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {
    /**
     * JUnit builds a new test instance for every test, so each test gets its own rule and host;
     * the app, the API server and pump are all reached through it.
     */
    @Rule
    public final AppHost host = new AppHost();



    @Test
    public void messagePushShowsNotification() {
        push("0", "{\"title\":\"Hello\",\"text\":\"Free hours are waiting\"}");
        // The message lands under notification id 0, and its title and text come straight from the
        // title and text fields of the data JSON.
        Notification n = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Hello", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Free hours are waiting", n.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification must open the main screen, so the pending intent's saved intent
        // has to name MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** A config push with a newer current_version offers the update until "don't ask again". */
    @Test
    public void configPushReplacesConfigAndOffersUpdate() throws Exception {
        MainActivity main = host.startMain();
        // With current_version "1" the config is stored both in the live data manager and in the
        // saved copy (location id 9 in each), yet no dialog is offered.
        push("1", config("1"));
        assertEquals(9, DorbevexApplication.api().dataManager().getConfig().getLocations().get(0).getId());
        assertEquals(9, Config.load(host.app).getLocations().get(0).getId());
        assertNull(dialog(main));

        // Version "7" reaches the app config and makes the main screen attach the dialog under tag
        // update_version.
        push("1", config("7"));
        assertEquals("7", DorbevexApplication.getConfig("current_version"));
        UpdateVersionDialog dialog = dialog(main);
        assertTrue(dialog.getDialog().isShowing());
        // Checking the box before cancelling is what records "don't ask again"; pump lets the
        // dismissal finish so the fragment is detached before the lookup.
        dialog.getDialog().findViewById(R.id.checkBox).performClick();
        dialog.getDialog().findViewById(R.id.btnCancel).performClick();
        host.pump();
        assertNull(dialog(main));

        // An even newer version now gets no dialog, which shows the choice persisted.
        push("1", config("8"));
        assertNull(dialog(main));
    }

    /**
     * Builds a minimal config: one app_configs entry carrying current_version and one free
     * location with id 9, which the first assertions read back.
     */
    private static String config(String version) {
        return "{\"app_configs\":[{\"key\":\"current_version\",\"value\":\"" + version + "\"}],"
                + "\"locations\":[{\"id\":9,\"name\":\"Oslo\",\"is_premium\":false}]}";
    }

    private static UpdateVersionDialog dialog(MainActivity main) {
        // Returns null when no fragment with that tag is attached, which the tests take to mean
        // nothing was offered.
        return (UpdateVersionDialog) main.getFragmentManager().findFragmentByTag("update_version");
    }

    private void push(String type, String data) {
        // setPackage limits delivery to this app's receivers; from, type and data are the extras
        // read downstream, and pump runs the resulting work before returning.
        host.app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(host.app.getPackageName())
                .putExtra("from", "sender").putExtra("type", type).putExtra("data", data));
        host.pump();
    }
}
