/*
 * Drives the drawer's location choice the way a user does. chooseLocation opens LocationActivity
 * for a result, taps the matching row, feeds the result back to the main screen, and then pumps.
 * Each test starts from a fresh main screen whose current location is 1. The reconnect test reads
 * the credential field of the running VpnConnectorService. Usernames ending in -de and -nl mark
 * locations 1 and 2.
 */
package com.dorbevex.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorbevex.client.AppHost;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.activity.LocationActivity;
import com.dorbevex.client.activity.StoreActivity;
import com.dorbevex.client.view.TimerView;
import com.obrovex.vpn.api.model.Location;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The location item of the main screen's drawer, for a free guest (the stand-in's locations: 1 and
 * 2 free, 3 premium). In this package to read the credential the VPN service was given.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {
    @Rule
    public final AppHost host = new AppHost();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = host.startMain();
    }


    /** Another free location while connected: the VPN reconnects with that location's credentials. */
    @Test
    public void freeLocationReconnectsThere() throws Exception {
        // The timer view doubles as the connect button, so one click connects at the current
        // location 1.
        TimerView timer = main.findViewById(R.id.timer);
        timer.performClick();
        final VpnConnectorService service = host.service(VpnConnectorService.class);
        host.waitFor(() -> "CONNECTED".equals(main.getStateConnection()));
        assertTrue(service.credential.getUsername().endsWith("-de"));

        chooseLocation(2);
        // Waiting for the new username and CONNECTED together shows the VPN came back up at
        // location 2, not merely that new credentials were fetched.
        host.waitFor(() -> service.credential.getUsername().endsWith("-nl") && "CONNECTED".equals(main.getStateConnection()));
        assertEquals(2, DorbevexApplication.getInstance().getCurrentLocation().getId());
        // The timer keeps running through the switch instead of falling back to Disconnected.
        assertEquals(TimerView.State.Timer, timer.getCurrentState());
    }

    /** A premium location for a free user opens the store and keeps the current location. */
    @Test
    public void premiumLocationOpensStore() throws Exception {
        chooseLocation(3);
        // The store is started as a plain activity, so it is read from the application's
        // started-activity queue.
        assertEquals(StoreActivity.class.getName(),
                shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        // The premium pick leaves the current location at 1.
        assertEquals(1, DorbevexApplication.getInstance().getCurrentLocation().getId());
    }

    /** Opens the location screen from the drawer, taps the row of this location, hands the result back. */
    private void chooseLocation(int id) throws Exception {
        main.onTabSelected(Tabs.LOCATION);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), started.intent.getComponent().getClassName());
        // The main screen must ask for the location result with request code 1001.
        assertEquals(1001, started.requestCode);
        // The same start also sits in the plain started-activity queue; popping it here lets a
        // later getNextStartedActivity, as in the premium test, see the store instead of this
        // screen.
        shadowOf(host.app).getNextStartedActivity();
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class, started.intent).setup().get();
        ListView list = screen.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        // Scans every row and clicks the one whose Location has this id; if none matches, nothing
        // is clicked and the isFinishing assertion fails.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((Location) adapter.getItem(i)).getId() == id) {
                list.performItemClick(adapter.getView(i, null, list), i, i);
            }
        }
        assertTrue(screen.isFinishing());
        // Robolectric does not pass results between activities, so the screen's result code and
        // data are handed to the main screen here; pump then lets the reconnect run.
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        host.pump();
    }
}
