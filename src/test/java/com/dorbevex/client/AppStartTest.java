/*
 * Drives the app's launch under the AppHost rule. A PreloaderActivity is built and the test waits
 * for it either to finish or to show its retry control. When it finishes, the MainActivity it
 * started is built from its intent. The cases are: a normal start with the guest drawer, a server
 * that is down, no network with a return from the settings, an answer missing its payload, and a
 * restart after the app's preferences are deleted. The first test prints each screen it reaches,
 * with the server's address.
 */
package com.dorbevex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dorbevex.client.activity.PreloaderActivity;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's start, as the launcher runs it: the preloader signs in and loads the config, then the
 * main screen opens with its drawer. Its output names the screens reached, so it is also the start
 * command (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final AppHost host = new AppHost();



    @Test
    public void startOpensMainScreenWithGuestDrawer() throws Exception {
        final PreloaderActivity preloader = Robolectric.buildActivity(PreloaderActivity.class).setup().get();
        System.out.println("Screen: PreloaderActivity (API stand-in at " + host.server.url() + ")");
        // The preloader finishing marks the end of sign-in and config loading, and the next
        // started activity must then be the main screen.
        host.waitFor(() -> preloader.isFinishing());
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // pump delivers whatever the main screen's setup posted before the drawer is read.
        host.pump();
        List<Tabs> tabs = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (IDrawerItem item : main.navigationDrawer.getDrawerItems()) {
            // Only Nameable items carry a name, so the tab and name lists hold just those items,
            // in drawer order.
            if (item instanceof Nameable) {
                Nameable nameable = (Nameable) item;
                tabs.add(Tabs.fromValue(item.getIdentifier()));
                // A name set as text wins; otherwise the item's string resource id is resolved.
                names.add(nameable.getName() != null ? nameable.getName() : main.getString(nameable.getNameRes()));
            }
        }
        System.out.println("Screen: MainActivity, drawer " + names);
        // The exact order a guest sees: sign-in and sign-up first, then the rest of the tabs
        // through About.
        assertEquals(java.util.Arrays.asList(Tabs.SIGN_IN, Tabs.SIGN_UP, Tabs.PROFILE, Tabs.PREMIUM, Tabs.BONUS,
                Tabs.LOCATION, Tabs.SETTINGS, Tabs.SUPPORT, Tabs.ABOUT), tabs);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.dorbevex.client.fragment.MainFragment);
    }

    @Test
    public void serverDownShowsErrorAndRetry() throws Exception {
        // Stopping the server before the preloader is built makes its first request fail, and the
        // error_server_unknown text is expected with the retry control.
        host.server.stop();
        final PreloaderActivity preloader = Robolectric.buildActivity(PreloaderActivity.class).setup().get();
        final View retry = preloader.findViewById(R.id.try_again);
        host.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(host.app.getString(R.string.error_server_unknown),
                ((TextView) preloader.findViewById(R.id.status_label)).getText().toString());
    }

    /** Offline at the start: the dialog's try-again opens the settings, and back from them online, it signs in. */
    @Test
    public void offlineStartSignsInBackFromTheSettings() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline. The original network is kept so it
        // can be restored later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final PreloaderActivity preloader = Robolectric.buildActivity(PreloaderActivity.class).setup().get();
        // The dialog's positive button is try-again, which here starts the system settings screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.pump();
        Intent settings = shadowOf(preloader).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Coming back from settings with RESULT_CANCELED and the network restored, the preloader
        // is expected to sign in and finish.
        shadowOf(preloader).receiveResult(settings, Activity.RESULT_CANCELED, null);
        host.waitFor(preloader::isFinishing);
    }

    /** An answer without its payload ends the login with the retry button, after one request. */
    @Test
    public void emptyAnswerShowsErrorAndRetry() throws Exception {
        // Status 200 with "{}" is a success that lacks the "response" payload. The request count
        // shows the preloader made no retry of its own.
        AtomicInteger requests = host.answerEvery(200, "{}");
        final PreloaderActivity preloader = Robolectric.buildActivity(PreloaderActivity.class).setup().get();
        final View retry = preloader.findViewById(R.id.try_again);
        host.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(1, requests.get());
    }

    /**
     * The app's data cleared (Settings' "Clear storage" or a reinstall, which also starts a new
     * process): the next start signs the phone's guest in again, on the same account.
     */
    @Test
    public void startAfterClearedDataSignsTheSameGuestIn() throws Exception {
        host.startMain();
        String profileId = DorbevexApplication.api().dataManager().getProfile().getId();
        // Deletes every preferences file the app wrote, by its name without the .xml suffix.
        for (String prefs : new File(host.app.getDataDir(), "shared_prefs").list()) {
            host.app.deleteSharedPreferences(prefs.replace(".xml", ""));
        }
        // Calling onCreate again plays a new process's start, and the API end point is pointed
        // back at the server right after it.
        host.app.onCreate();
        DorbevexApplication.api().updateEndPoint(host.server.url());
        host.startMain();
        // Getting the same profile id after the second sign-in shows the guest account is reached
        // again without any stored preferences.
        assertEquals(profileId, DorbevexApplication.api().dataManager().getProfile().getId());
    }
}
