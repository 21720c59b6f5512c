package com.dorbevex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.R;
import com.obrovex.vpn.api.model.Location;
import com.obrovex.vpn.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The location screen after the app's start (guest login, then the config with the stand-in's
 * locations: 1 and 2 free, 3 premium).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    private ApiServer server;
    private LocationActivity activity;

    @Before
    public void setUp() throws Exception {
        DorbevexApplication app = DorbevexApplication.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        server = new ApiServer().start(0);
        DorbevexApplication.api().updateEndPoint(server.url());
        Wait login = new Wait();
        DorbevexApplication.api().login(login);
        login.await();
        Wait config = new Wait();
        DorbevexApplication.api().updateConfig(config);
        config.await();
        activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A free location becomes the current one, and the caller is told to reconnect. */
    @Test
    public void freeLocationBecomesCurrentAndReconnects() {
        assertEquals(1, DorbevexApplication.getInstance().getCurrentLocation().getId());
        choose(2);
        assertEquals(2, DorbevexApplication.getInstance().getCurrentLocation().getId());
        assertResult(2);
    }

    /** A premium location for a free user opens the store and keeps the current location. */
    @Test
    public void premiumLocationForFreeUserOpensStore() {
        choose(3);
        assertEquals(1, DorbevexApplication.getInstance().getCurrentLocation().getId());
        assertResult(1);
    }

    /** Clicks the row of the location with this id, as the list shows it. */
    private void choose(int id) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((Location) adapter.getItem(i)).getId() == id) {
                list.performItemClick(adapter.getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row for location " + id);
    }

    private void assertResult(int command) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(command, shadow.getResultIntent().getIntExtra("command", 0));
    }

    /** Callback that the test waits on, idling the main looper where Retrofit delivers. */
    static class Wait implements Callback {
        boolean done;
        RetrofitError error;

        @Override
        public void success(Object value, Response response) {
            done = true;
        }

        @Override
        public void failure(RetrofitError error) {
            this.error = error;
            done = true;
        }

        void await() {
            long deadline = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("no answer in time", done);
            assertNull(error);
        }
    }
}
