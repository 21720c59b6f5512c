package com.dorbevex.client.ads.supersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.dorbevex.client.DorbevexApplication;
import com.obrovex.vpn.api.DataManager;
import com.obrovex.vpn.server.ApiServer;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The offerwall as the main screen sets it up: credits earned there add their hours to the
 * balance through the API server.
 */
@RunWith(RobolectricTestRunner.class)
public class SupersonicOfferWallListenerTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer().start(0);
        DorbevexApplication.api().updateEndPoint(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void offerwallCreditAddsItsHours() throws Exception {
        final boolean[] loggedIn = new boolean[1];
        DorbevexApplication.api().login(new Callback() {
            @Override
            public void success(Object o, Response response) {
                loggedIn[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                throw new AssertionError(error);
            }
        });
        await(loggedIn);
        DataManager data = DorbevexApplication.api().dataManager();
        final int before = data.getProfile().getBalance().current;

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Supersonic supersonic = SupersonicFactory.getInstance();
        supersonic.initOfferwall(activity, "app-key", "user-1");
        supersonic.setOfferwallListener(new SupersonicOfferWallListener(activity, supersonic));
        supersonic.creditForTest(2);

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        long deadline = System.currentTimeMillis() + 30000;
        while (data.getProfile().getBalance().current == before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(before + 2 * 3600, data.getProfile().getBalance().current);
        assertNotNull(shadowOf(notifications).getNotification(15));
    }

    private static void await(boolean[] done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no answer in time", done[0]);
    }
}
