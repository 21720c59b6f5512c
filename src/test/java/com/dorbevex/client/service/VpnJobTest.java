/*
 * Runs the main screen's VPN flows through the test host. It covers connect and disconnect from
 * the timer view and the notification panel, the end of free time, and server refusals. It also
 * covers a disconnect reaching a fresh service before its engine binds, and auto-connect on open
 * Wi-Fi. Connection state is read from the main screen's state string, CONNECTED or NOPROCESS, and
 * from the timer view's state. The helpers connect from the main screen, tap the panel button as
 * the notification renders it, and simulate joining a Wi-Fi network.
 */
package com.dorbevex.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorbevex.client.AppHost;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.helpers.HideninjaNotificationManager;
import com.dorbevex.client.view.TimerView;
import com.obrovex.vpn.api.response.BalanceResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.List;

import de.blinkt.openvpn.api.ExternalOpenVPNService;

/**
 * The VPN from the main screen, as a free guest uses it: the timer view is the connect button, the
 * engine stand-in brings the tunnel up, a free session lasts min(balance, timer_value).
 */
@RunWith(RobolectricTestRunner.class)
public class VpnJobTest {
    @Rule
    public final AppHost host = new AppHost();



    /** Connect and disconnect with the timer view, then with the notification panel's button. */
    @Test
    public void connectThenDisconnectFromMainScreenAndPanel() throws Exception {
        MainActivity main = connectFromMainScreen();
        TimerView timer = main.findViewById(R.id.timer);
        // A second click on the connected timer disconnects, dropping the state string to
        // NOPROCESS.
        timer.performClick();
        host.waitFor(() -> timer.getCurrentState() == TimerView.State.Disconnected);
        assertEquals("NOPROCESS", main.getStateConnection());

        // While disconnected the panel button sends COMMAND_CONNECT, and once connected it sends
        // COMMAND_DISCONNECT, so the button follows the current state.
        assertEquals(VpnConnectorService.COMMAND_CONNECT, tapPanelButton());
        host.waitFor(() -> timer.getCurrentState() == TimerView.State.Timer);
        assertEquals("CONNECTED", main.getStateConnection());
        assertEquals(VpnConnectorService.COMMAND_DISCONNECT, tapPanelButton());
        host.waitFor(() -> timer.getCurrentState() == TimerView.State.Disconnected);
        assertEquals("NOPROCESS", main.getStateConnection());
    }

    /** A free user with 3 s of balance: the timer view counts them down, then the VPN goes off. */
    @Test
    public void freeTimeEndDisconnects() throws Exception {
        MainActivity main = host.startMain();
        // Spends 3597 of the balance through the API, leaving 3 seconds; setBalance copies the
        // server's new balance into the local data manager that the timer counts from.
        BalanceResponse balance = host.call(cb -> DorbevexApplication.api().changeBalance(-3597, cb));
        DorbevexApplication.api().dataManager().setBalance(balance.getResponse().balance);
        TimerView timer = main.findViewById(R.id.timer);
        timer.performClick();
        host.waitFor(() -> "CONNECTED".equals(main.getStateConnection()));

        // Main-looper time is advanced by hand: after 2.5 of the 3 seconds the display still reads
        // 00:00:01 and the state is Timer, and one more second runs the time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(((TextView) timer.findViewById(R.id.timer_view)).getText().toString().contains("00:00:01"));
        assertEquals(TimerView.State.Timer, timer.getCurrentState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The disconnect after the time-out goes through the service, so it is waited for rather
        // than asserted at once.
        host.waitFor(() -> "NOPROCESS".equals(main.getStateConnection()));
        assertEquals(TimerView.State.Disconnected, timer.getCurrentState());
        // The time-out is reported in the notification under NOTIFICATION_ID, with the
        // timer_is_over text.
        Notification over = shadowOf(notifications()).getNotification(HideninjaNotificationManager.NOTIFICATION_ID);
        assertEquals(main.getString(R.string.timer_is_over), shadowOf(over).getContentText());

        // A reconnect after the end resumes no spent time: the timer starts again from the config.
        host.app.startService(new Intent(host.app, TimerConnectionService.class).setAction(TimerConnectionService.ON_RECONNECT_TIMER_ACTION));
        host.pump();
        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        assertTrue(sent.get(sent.size() - 1).getLongExtra(TimerConnectionService.ON_TICK_DATA, 0) > 2000);
    }

    /** The server refuses the credentials with code 28: the user is told the balance is spent. */
    @Test
    public void noBalanceShowsBalanceMessage() throws Exception {
        MainActivity main = host.startMain();
        // Spending all 3600 leaves a zero balance, so the connect attempt ends at Disconnected
        // with the insufficient-balance toast.
        host.<BalanceResponse>call(cb -> DorbevexApplication.api().changeBalance(-3600, cb));
        TimerView timer = main.findViewById(R.id.timer);
        timer.performClick();
        host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.error_insufficient_balance), ShadowToast.getTextOfLatestToast());
        assertEquals(TimerView.State.Disconnected, timer.getCurrentState());
    }

    /** A 5xx answer to the credentials call ends the attempt as an unknown server error. */
    @Test
    public void serverErrorShowsUnknownServerError() throws Exception {
        MainActivity main = host.startMain();
        // From here on every request answers 500 with an empty body, including the credentials
        // call that the click makes.
        host.answerEvery(500, "");
        main.findViewById(R.id.timer).performClick();
        host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.error_server_unknown), ShadowToast.getTextOfLatestToast());
    }

    /** A disconnect reaching a new service instance before its engine is bound still ends the tunnel. */
    @Test
    public void disconnectBeforeEngineIsBoundTearsDown() throws Exception {
        connectFromMainScreen();
        ComponentName engine = new ComponentName(host.app, ExternalOpenVPNService.class);
        // The engine's binder is taken from the running engine service so it can be handed to the
        // new connector instance by hand.
        IBinder engineBinder = host.service(ExternalOpenVPNService.class).onBind(null);
        // With null registered for the engine intent, the second instance's bind is not served the
        // real engine; the test connects it by hand only after the disconnect was issued.
        shadowOf(host.app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(host.app, ExternalOpenVPNService.class), engine, null);
        // A second instance, apart from the one running the tunnel, receives COMMAND_DISCONNECT
        // before any engine is connected to it.
        VpnConnectorService second = Robolectric.buildService(VpnConnectorService.class).create().get();
        second.onStartCommand(new Intent().putExtra(VpnConnectorService.ARG_COMMAND,
                VpnConnectorService.COMMAND_DISCONNECT), 0, 1);
        host.pump();
        List<ServiceConnection> connections = shadowOf(host.app).getBoundServiceConnections();
        // The last bound connection belongs to the second instance; connecting it only now means
        // the queued disconnect must still bring its state to NOPROCESS.
        connections.get(connections.size() - 1).onServiceConnected(engine, engineBinder);
        host.waitFor(() -> "NOPROCESS".equals(second.getLastState()));
    }

    /** With start_on_unsecure on, joining an open Wi-Fi connects the VPN; a secured one does not. */
    @Test
    public void openWifiConnectsWithStartOnUnsecure() {
        // commit writes synchronously, and pump runs pending work before the first Wi-Fi event.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("start_on_unsecure", true).commit();
        host.pump();
        joinWifi(WifiConfiguration.KeyMgmt.WPA_PSK);
        // A WPA-PSK network is secured, so no service start follows.
        assertNull(shadowOf(host.app).getNextStartedService());
        joinWifi(WifiConfiguration.KeyMgmt.NONE);
        // An open network, key management NONE, starts VpnConnectorService with COMMAND_CONNECT.
        Intent started = shadowOf(host.app).getNextStartedService();
        assertEquals(VpnConnectorService.class.getName(), started.getComponent().getClassName());
        assertEquals(VpnConnectorService.COMMAND_CONNECT, started.getIntExtra(VpnConnectorService.ARG_COMMAND, 0));
    }

    private MainActivity connectFromMainScreen() throws Exception {
        MainActivity main = host.startMain();
        TimerView timer = main.findViewById(R.id.timer);
        timer.performClick();
        host.waitFor(() -> timer.getCurrentState() == TimerView.State.Timer);
        assertEquals("CONNECTED", main.getStateConnection());
        return main;
    }

    /** Taps the button of the notification panel, as shown, and returns the command it sent. */
    private int tapPanelButton() {
        // The panel is looked up under notification id 2.
        Notification panel = shadowOf(notifications()).getNotification(2);
        assertNotNull(panel);
        // The remote views are inflated into a throwaway FrameLayout so the button can be clicked
        // as shown; its click starts the connector service with a command.
        panel.contentView.apply(host.app, new FrameLayout(host.app)).findViewById(R.id.notif_connect_btn).performClick();
        Intent sent = shadowOf(host.app).peekNextStartedService();
        assertEquals(VpnConnectorService.class.getName(), sent.getComponent().getClassName());
        return sent.getIntExtra(VpnConnectorService.ARG_COMMAND, 0);
    }

    private NotificationManager notifications() {
        return (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The device joins a Wi-Fi network with this key management, and the system tells the app. */
    private void joinWifi(int keyManagement) {
        WifiManager wifi = (WifiManager) host.app.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration network = new WifiConfiguration();
        // The configuration SSID carries quotes, as Android stores them, while the WifiInfo gets
        // the bare name.
        network.SSID = "\"cafe\"";
        network.allowedKeyManagement.set(keyManagement);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("cafe");
        // The id returned by addNetwork ties the connection info to the configuration whose key
        // management is under test.
        shadowOf(info).setNetworkId(wifi.addNetwork(network));
        shadowOf(wifi).setConnectionInfo(info);
        // A connectivity-change broadcast is what makes the app inspect the current network, and
        // idling the main looper delivers it.
        host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

}
