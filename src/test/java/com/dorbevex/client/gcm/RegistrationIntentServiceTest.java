package com.dorbevex.client.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.obrovex.vpn.api.ApiFacade;
import com.obrovex.vpn.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Push registration against the API stand-in: the token reaches the device's record once, and
 * again only after a token refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {
    private static final String DEVICE = "d1e2v3";

    private ApiServer server;
    private ApiFacade api;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        server = new ApiServer().start(0);
        api = DorbevexApplication.api();
        api.updateEndPoint(server.url());
        Done login = new Done();
        api.login(login);
        login.await();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tokenSentOnceUntilRefreshed() throws Exception {
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

        register(new Intent(app, RegistrationIntentService.class));
        idleUntilSent(preferences);
        assertEquals(token, pushId());

        // Another id on record: a second run must leave it, the token counts as sent.
        Done other = new Done();
        api.pushRegister("other", other);
        other.await();
        register(new Intent(app, RegistrationIntentService.class));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("other", pushId());

        // A token refresh sends it again.
        Robolectric.buildService(MyInstanceIDListenerService.class).create().get().onTokenRefresh();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        register(started);
        idleUntilSent(preferences);
        assertEquals(token, pushId());
    }

    /** Runs the service's work for one start, as its worker thread does. */
    private static void register(Intent intent) {
        Robolectric.buildService(RegistrationIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    private String pushId() {
        return server.registeredPushId(api.dataManager().getUserName(), DEVICE);
    }

    /** Idles the main looper, where the service's callback sets the flag, until it is set. */
    private static void idleUntilSent(SharedPreferences preferences) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!preferences.getBoolean("sentTokenToServer", false) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("token not sent in time", preferences.getBoolean("sentTokenToServer", false));
    }

    /** A successful answer, waited for on the main looper where Retrofit delivers it. */
    static class Done implements Callback {
        boolean done;

        @Override
        public void success(Object value, Response response) {
            done = true;
        }

        @Override
        public void failure(RetrofitError error) {
            throw new AssertionError(error);
        }

        void await() {
            long deadline = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            assertTrue("no answer in time", done);
        }
    }
}
