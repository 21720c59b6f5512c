/*
 * Runs the Appnext ad client against an AdNetworkServer on port 80, started before each test and
 * stopped after it, with a plain Robolectric activity as its context. Each test sets a zone with
 * setAppID, which starts the load, then waits through the AppHost rule's waitFor on flags set by
 * the load and no-ads callbacks. The server records every request by endpoint, so the tests check
 * which configuration, impression, click and newsletter calls arrived and with which parameters.
 * Apps are registered as installed through the shadow package manager before loading, which steers
 * which ad is picked.
 */
package com.appnext.appnextsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.appnext.server.AdNetworkServer;
import com.dorbevex.client.AppHost;
import com.dorbevex.client.HttpClientRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The appnext files against the ad network stand-in on the host they name: the configuration
 * fetch, the impression and the click.
 */
@RunWith(HttpClientRunner.class)
// The JDK's TLS reads each start's trust store (AdNetworkServer); Conscrypt keeps, for the whole
// JVM, the default trust it first made.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppnextTest {
    @Rule
    public final AppHost host = new AppHost();

    private AdNetworkServer server;
    private Activity activity;
    private Appnext appnext;
    /**
     * The load and no-ads callbacks set these to true, and the tests poll them in their waitFor
     * conditions.
     */
    private final boolean[] loaded = new boolean[1];
    private final boolean[] noAds = new boolean[1];

    @Before
    public void setUp() throws Exception {
        // A fresh server for every test, so received() lists only this test's requests.
        server = new AdNetworkServer().start(80);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        appnext = new Appnext(activity);
        appnext.setAdLoadInterface(new OnAdLoadInterface() {
            @Override
            public void adLoaded() {
                loaded[0] = true;
            }
        });
        appnext.setNoAdsInterface(new NoAdsInterface() {
            @Override
            public void noAds() {
                noAds[0] = true;
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void emptyAnswerReportsNoAds() throws Exception {
        // No ads are registered for this zone, so only the no-ads callback fires and isReady stays
        // false.
        appnext.setAppID("zone-without-ads");
        host.waitFor(() -> noAds[0]);
        assertFalse(loaded[0]);
        assertFalse(appnext.isReady());
    }

    /** An ad for an app already installed is skipped and the next one asked for. */
    @Test
    public void adOfAnInstalledAppIsSkipped() throws Exception {
        // The package is registered before setAppID, so it is already installed when the first ad
        // comes back.
        install("org.example.installed");
        server.addAd("zone", new AdNetworkServer.Ad("b1", "c1", "Old", "Have it", "org.example.installed"))
                .addAd("zone", new AdNetworkServer.Ad("b2", "c2", "New", "Get it", "org.example.new"));

        appnext.setAppID("zone");
        host.waitFor(() -> loaded[0]);
        // Two configuration requests: the first returned the installed app's ad, which was
        // skipped, and the second returned b2.
        assertEquals(2, server.received("configuration.aspx").size());
        appnext.showBubble();
        // The impression (lg.php) goes out only after showBubble. Its bannerid shows that the
        // second ad is the one displayed.
        host.waitFor(() -> !server.received("lg.php").isEmpty());
        assertEquals("b2", server.received("lg.php").get(0).get("bannerid"));
        assertFalse(noAds[0]);
    }

    /** Only installed apps: one retry, then no ads. */
    @Test
    public void onlyInstalledAppsEndInNoAdsAfterOneRetry() throws Exception {
        install("org.example.installed");
        server.addAd("zone", new AdNetworkServer.Ad("b1", "c1", "Old", "Have it", "org.example.installed"));

        appnext.setAppID("zone");
        host.waitFor(() -> noAds[0]);
        // Two requests for one ad: the retry asks once more, gets the installed app again, and
        // then gives up with noAds instead of asking a third time.
        assertEquals(2, server.received("configuration.aspx").size());
        assertFalse(loaded[0]);
    }

    /**
     * Registers a minimal PackageInfo, with the package name on both it and its ApplicationInfo,
     * through Robolectric's package manager shadow, so the app sees the package as installed.
     */
    private void install(String packageName) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(installed);
    }

    /**
     * A click reports the parsed ad's ids, pings the click beacon, opens the app's store page and
     * subscribes to the newsletter over TLS.
     */
    @Test
    public void clickIsReportedAndOpensTheStore() throws Exception {
        server.addAd("zone", new AdNetworkServer.Ad("b7", "c3", "Notes", "Write things down", "org.example.notes"));
        appnext.setAppID("zone");
        host.waitFor(() -> loaded[0]);
        appnext.showBubble();
        // The bubble is a Dialog, found as the latest one Robolectric recorded.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());

        // The first Button found depth-first in the popup's decor view is the one clicked. This
        // test takes it to be the one that opens the store.
        button(popup.getWindow().getDecorView()).performClick();
        host.waitFor(() -> !server.received("ck.php").isEmpty());
        // SetClickV1 carries the ids twice: bId and zId hold the banner and zone, while bPa holds
        // the campaign id c3 and zPa the zone again.
        Map<String, String> click = server.received("SetClickV1").get(0);
        assertEquals("b7", click.get("bId"));
        assertEquals("zone", click.get("zId"));
        assertEquals("c3", click.get("bPa"));
        assertEquals("zone", click.get("zPa"));
        assertEquals("b7", server.received("ck.php").get(0).get("bannerid"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The package id must come right before the referrer. The message argument prints the
        // actual URI if the check fails.
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id=org.example.notes&referrer="));
        // The store referrer carries the click id, not the click answer.
        assertTrue(store.getDataString(), store.getDataString().matches(".*utm_content%3D[0-9a-f-]{36}"));
        // The click also dismisses the popup.
        assertFalse(popup.isShowing());
        host.waitFor(() -> !server.received("InsertNewsLetter").isEmpty());
        // Checks the newsletter request's transport, not only that the request arrived.
        assertTrue("newsletter not over TLS", server.receivedOverTls("InsertNewsLetter"));
    }

    /**
     * Searches the view tree depth-first for the first Button and returns null when there is none.
     * The caller then fails with a NullPointerException.
     */
    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
