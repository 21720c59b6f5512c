/*
 * Sends the store's install-referrer broadcast to this app and drains the main looper so the
 * receiver runs. It then checks two effects: the raw referrer saved under key referrer in the
 * app's shared preferences, and the first CampaignTracking log line echoing it.
 */
package com.dorbevex.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {

    /**
     * The store's install broadcast reaches the manifest's receiver, which keeps the referrer and
     * hands it on to Google Analytics' campaign receiver.
     */
    @Test
    public void installReferrerIsKeptAndHandedOn() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=friend"));
        // Broadcasts are delivered on the main looper, so idling it is what runs the receiver
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=friend", app.getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN",
                Context.MODE_PRIVATE).getString("referrer", null));
        assertEquals("referrer: utm_source=friend", ShadowLog.getLogsForTag("CampaignTracking").get(0).msg);
    }
}
