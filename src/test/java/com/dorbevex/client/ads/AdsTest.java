/*
 * Checks ads as the running main screen shows them. The AppHost rule records each interstitial
 * opened as platform_event, and the tests read that list after connecting and disconnecting
 * through tapConnect. Paid status comes from purchases the server is first told to validate, made
 * through buy. The offerwall test has the host answer with 500 until one failure is counted,
 * points the API back at the server, and resumes the main screen until the credited hours land.
 */
package com.dorbevex.client.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevex.client.AppHost;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.service.VpnConnectorService;
import com.google.android.gms.ads.AdView;
import com.obrovex.vpn.api.model.Profile;
import com.obrovex.vpn.api.model.PurchaseData;
import com.obrovex.vpn.api.response.LoginResponse;
import com.obrovex.vpn.api.response.PurchaseResponse;
import com.obrovex.vpn.server.ApiServer;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import de.blinkt.openvpn.core.VpnStatus.ConnectionStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The ads of the main screen as the app runs them: the interstitials the server's config picks
 * (AdMob at start and connect) and the AdMob banner for a free user, gone when they turn paid,
 * none for a paid one, and the offerwall's credit read when the main screen comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public final AppHost host = new AppHost();

    /** Taps the connect button and waits for the VPN to reach the given level. */
    private void tapConnect(final MainActivity main, final ConnectionStatus level) throws Exception {
        // One click on the timer view moves the VPN to its next state; the wait polls the level
        // derived from the main screen's connection state.
        main.findViewById(R.id.timer).performClick();
        host.waitFor(() -> VpnConnectorService.getLevel(main.getStateConnection()) == level);
    }

    @Test
    public void freeUserSeesTheInterstitialsTheConfigPicks() throws Exception {
        MainActivity main = host.startMain();
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.banner_container);
        // For a free user, the banner container's first child is the AdMob view.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The banner is a strip under the content, which keeps its room.
        assertTrue(main.findViewById(R.id.container).getHeight() > 0);
        // Both heights need to be positive; 0 would mean the banner took their room.
        assertTrue(main.findViewById(R.id.timer).getHeight() > 0);
        // The start interstitial opens asynchronously after startMain, so the test waits for it.
        host.waitFor(() -> AppHost.adsOpened().contains("admob_AdOnStart"));
        tapConnect(main, ConnectionStatus.LEVEL_CONNECTED);
        host.waitFor(() -> AppHost.adsOpened().contains("admob_AdOnConnect"));
        // The config has no AdOnDisconnect.
        tapConnect(main, ConnectionStatus.LEVEL_NOTCONNECTED);
        // Comparing the list's text checks both which ads opened and in what order.
        assertEquals("[admob_AdOnStart, admob_AdOnConnect]", AppHost.adsOpened().toString());

        // A validated purchase while the screen is open: the app's VALID path sets paid status 1.
        buy("GPA.4402");
        Profile profile = DorbevexApplication.api().dataManager().getProfile();
        profile.setPaidStatus(1);
        // The banner container must be empty right after the paid profile is saved, with no wait.
        DorbevexApplication.api().dataManager().setProfile(profile);
        assertEquals(0, banner.getChildCount());
    }

    /** Registers a subscription order that the API stand-in validates. */
    private void buy(String orderId) throws Exception {
        // Registers the order id with the server, so that its check answers valid.
        host.server.validateOrderForTest(orderId);
        PurchaseData purchase = new PurchaseData();
        purchase.setOrderId(orderId);
        purchase.setProductId(ApiServer.PRODUCTS[2]);
        purchase.setPurchaseToken("token-" + orderId);
        purchase.setItemType("subs");
        host.<PurchaseResponse>call(cb -> DorbevexApplication.api().checkPurchase(purchase, cb));
    }

    @Test
    public void paidUserSeesNone() throws Exception {
        // Logs in before buying, so the purchase belongs to a profile that exists before the main
        // screen starts.
        host.<LoginResponse>call(cb -> DorbevexApplication.api().login(cb));
        buy("GPA.4401");

        MainActivity main = host.startMain();
        // Paid from the start, so the banner container never gets a child.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.banner_container)).getChildCount());
        tapConnect(main, ConnectionStatus.LEVEL_CONNECTED);
        tapConnect(main, ConnectionStatus.LEVEL_NOTCONNECTED);
        // Neither connect nor disconnect opened an interstitial.
        assertEquals("[]", AppHost.adsOpened().toString());
    }

    @Test
    public void offerwallCreditAddsItsHoursWhenTheMainScreenComesBack() throws Exception {
        MainActivity main = host.startMain();
        final int before = DorbevexApplication.api().dataManager().getProfile().getBalance().current;
        // Credits 2 through the offerwall SDK; the main screen reads the credit when it resumes.
        SupersonicFactory.getInstance().creditForTest(2);
        // The server fails the first balance change: a later resume sends the hours again.
        AtomicInteger failed = host.answerEvery(500, "");
        // Pausing and then resuming the main screen sends the first balance change, which meets
        // the 500 answer.
        host.mainController.pause().resume();
        host.waitFor(() -> failed.get() > 0);
        // Points the API back at the server, so later balance changes can succeed.
        DorbevexApplication.api().updateEndPoint(host.server.url());
        // Each poll resumes again and so resends the credit, until the stored balance moves off
        // its starting value.
        host.waitFor(() -> {
            host.mainController.pause().resume();
            return DorbevexApplication.api().dataManager().getProfile().getBalance().current != before;
        });

        // 2 credits become 2 * 3600 seconds, added exactly once despite the repeated resumes.
        assertEquals(before + 2 * 3600, DorbevexApplication.api().dataManager().getProfile().getBalance().current);
        // total_hours shows whole hours by integer division; for example, 10800 seconds + 7200
        // gives 18000 / 3600 = 5.
        assertEquals(String.valueOf((before + 2 * 3600) / 3600),
                ((TextView) main.findViewById(R.id.total_hours)).getText().toString());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification must have been posted under id 15.
        assertNotNull(shadowOf(notifications).getNotification(15));
    }
}
