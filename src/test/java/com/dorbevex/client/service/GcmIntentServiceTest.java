/*
 * Follows a push broadcast into GcmIntentService. After the main looper runs the receiver, the
 * next started service must be GcmIntentService, still carrying the original action and type
 * extra. The most recent wake lock must be held at that point. Calling onHandleIntent directly on
 * a built service with that same intent then has to release the lock.
 */
package com.dorbevex.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    /**
     * A push broadcast reaches GcmIntentService through GcmBroadcastReceiver, action and extras
     * kept, under a wake lock that handling it releases.
     */
    @Test
    public void pushBroadcastIsHandledUnderWakeLock() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("type", "0"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.google.android.c2dm.intent.RECEIVE", started.getAction());
        assertEquals("0", started.getStringExtra("type"));
        // getLatestWakeLock gives the most recently created wake lock, here the one taken when the
        // receiver started the service.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        Robolectric.buildService(GcmIntentService.class, started).create().get().onHandleIntent(started);
        assertFalse(lock.isHeld());
    }
}
