/*
 * Checks that PersistentCookieStore keeps cookies beyond a single instance. Each step uses a fresh
 * store on the same Application: one to add, one to read back and remove, and one to confirm the
 * removal.
 */
package com.obrovex.vpn.api.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersistentCookieStoreTest {

    /** The session cookie survives a restart (a new store); removeAll, as on login, clears it for good. */
    @Test
    public void cookiesSurviveRestartUntilRemoveAll() {
        Application app = RuntimeEnvironment.getApplication();
        URI uri = URI.create("http://api.example/api/v1/user/login");
        HttpCookie cookie = new HttpCookie("session", "s1");
        cookie.setPath("/");
        // A positive max age of 3600 seconds keeps the cookie unexpired while the test runs.
        cookie.setMaxAge(3600);
        new PersistentCookieStore(app).add(uri, cookie);

        PersistentCookieStore restarted = new PersistentCookieStore(app);
        // The lookup uses a different path than the add, so the cookie's path "/" must cover
        // /api/v1/app/config for it to be found.
        List<HttpCookie> cookies = restarted.get(URI.create("http://api.example/api/v1/app/config"));
        assertEquals(1, cookies.size());
        assertEquals("s1", cookies.get(0).getValue());

        restarted.removeAll();
        // A third store checks that removeAll cleared what was kept for later stores, not only the
        // second store's own list.
        assertTrue(new PersistentCookieStore(app).get(uri).isEmpty());
    }
}
