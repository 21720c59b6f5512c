package com.dorbevex.client.ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appnext.server.AdNetworkServer;
import com.dorbevex.client.DorbevexApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * A platform the config weighs in: appnext, which the API server's config doesn't pick (AdsTest
 * runs that config through the app), loads its ad from the ad network and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    private AdNetworkServer adServer;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        adServer = new AdNetworkServer().start(80);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        adServer.stop();
    }

    /** A weight of 1 for appnext: its ad is fetched from the ad network, shown, and its impression logged. */
    @Test
    public void connectShowsTheAppnextAdWhenTheConfigPicksIt() throws Exception {
        adServer.addAd("appnext-connect-0000",
                new AdNetworkServer.Ad("b7", "c3", "Notes", "Write things down", "org.example.notes"));
        InterstitialManager manager = new InterstitialManager(activity);
        manager.setInterstitialSetting("{\"interstitial\":{\"events\":[{\"event\":\"AdOnConnect\",\"platforms\":["
                + "{\"id\":1,\"name\":\"admob\",\"probability\":0.0},"
                + "{\"id\":2,\"name\":\"appnext\",\"probability\":1.0}]}]}}");

        manager.showInterstitial(AdsEvent.CONNECT);
        await(() -> !adServer.received("lg.php").isEmpty());
        Map<String, String> impression = adServer.received("lg.php").get(0);
        assertEquals("b7", impression.get("bannerid"));
        assertEquals("c3", impression.get("campaignid"));
        assertEquals("appnext-connect-0000", impression.get("zoneid"));
        assertEquals("[appnext_AdOnConnect]", opened().toString());
    }

    private static List<String> opened() {
        List<String> opened = new ArrayList<>();
        for (Map<String, String> hit : DorbevexApplication.getTracker().getSentHits()) {
            if ("AdOpened".equals(hit.get("&ea"))) {
                opened.add(hit.get("&ec") + "_" + hit.get("&el"));
            }
        }
        return opened;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("not in time", condition.call());
    }
}
