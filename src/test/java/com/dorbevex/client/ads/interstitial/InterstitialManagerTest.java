/*
 * Runs InterstitialManager on a bare Activity instead of the main screen, with a local ad server
 * serving appnext. The manager gets a settings JSON in which appnext holds all the weight for both
 * events. The test shows a connect ad and waits until AppHost records it. It then asks for a
 * disconnect ad while the first is still open and checks that cancelling the open dialog reports a
 * close for the connect ad only.
 */
package com.dorbevex.client.ads.interstitial;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.appnext.server.AdNetworkServer;
import com.dorbevex.client.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The config's weights pick the platform: appnext, which the API server's config doesn't weigh in
 * (AdsTest runs that config through the app), opens when it has all the weight, and its open ad
 * keeps its callbacks when another event asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
    @Rule
    public final AppHost host = new AppHost();
    private AdNetworkServer adServer;

    @Before
    public void setUp() throws Exception {
        // Started before each test and stopped after it, so every test gets its own ad server.
        adServer = new AdNetworkServer().start(80);
    }

    @After
    public void tearDown() {
        adServer.stop();
    }

    @Test
    public void connectOpensThePlatformTheConfigWeighs() throws Exception {
        // The one ad served under this key, with its fields passed as given.
        adServer.addAd("appnext-connect-0000",
                new AdNetworkServer.Ad("b7", "c3", "Notes", "Write things down", "org.example.notes"));
        InterstitialManager manager = new InterstitialManager(Robolectric.buildActivity(Activity.class).setup().get());
        // With admob at 0.0 and appnext at 1.0 the pick is certain, so the test never rests on
        // chance.
        manager.setInterstitialSetting("{\"interstitial\":{\"events\":[{\"event\":\"AdOnConnect\",\"platforms\":["
                + "{\"id\":1,\"name\":\"admob\",\"probability\":0.0},"
                + "{\"id\":2,\"name\":\"appnext\",\"probability\":1.0}]},"
                + "{\"event\":\"AdOnDisconnect\",\"platforms\":[{\"id\":2,\"name\":\"appnext\",\"probability\":1.0}]}]}}");

        manager.showInterstitial(AdsEvent.CONNECT);
        host.waitFor(() -> !AppHost.adsOpened().isEmpty());
        // Exactly one ad opened, appnext's for the connect event.
        assertEquals("[appnext_AdOnConnect]", AppHost.adsOpened().toString());

        // Another event's ad asked for while the first is open: closing the first is still the first's.
        manager.showInterstitial(AdsEvent.DISCONNECT);
        // Cancels the dialog still showing, the connect ad's.
        ShadowDialog.getLatestDialog().cancel();
        // Lets the cancel's callbacks run before the recorded closes are read.
        host.pump();
        // Only the connect event's close is recorded; a close under AdOnDisconnect would mean the
        // second request had taken over the open ad's callbacks.
        assertEquals("[appnext_AdOnConnect]", AppHost.ads("AdClosed").toString());
    }
}
