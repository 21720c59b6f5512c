/*
 * Opens the settings and about screens from the intents that the guest drawer yields and checks
 * what they show. The settings test reads the fragment's four switches against their expected
 * states. It then ticks start on boot and sends a boot broadcast to see the VPN service asked to
 * connect.
 */
package com.dorbevex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;
import android.widget.TextView;

import com.dorbevex.client.AppHost;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.service.VpnConnectorService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The drawer's settings and about items, from the guest's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * The settings show, unset, what their readers act on (BootReceiver, VpnConnectorService,
     * BaseActivity.checkVersion); ticking "start on boot" makes the next boot connect the VPN.
     */
    @Test
    public void settingsShowAndWriteWhatReadersUse() throws Exception {
        Intent intent = host.pick(host.startMain(), Tabs.SETTINGS);
        SettingsActivity2 activity = Robolectric.buildActivity(SettingsActivity2.class, intent).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        // Parallel arrays: keys[i] is expected to be checked exactly when readersTake[i] is true.
        // The key doubles as the assertion message, so a failure names the switch.
        String[] keys = {"start_on_boot", "start_on_unsecure", "show_shield", "auto_update"};
        boolean[] readersTake = {false, false, true, true};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], readersTake[i], ((TwoStatePreference) fragment.findPreference(keys[i])).isChecked());
        }

        ((TwoStatePreference) fragment.findPreference("start_on_boot")).setChecked(true);
        // Broadcast through the app after setChecked has stored the new value, so the app's boot
        // handling reads it.
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the broadcast's receiver on the main looper before the started service is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host.app).getNextStartedService();
        assertEquals(VpnConnectorService.class.getName(), started.getComponent().getClassName());
        // The command extra falls back to 0 when absent and must be the connect command.
        assertEquals(VpnConnectorService.COMMAND_CONNECT, started.getIntExtra(VpnConnectorService.ARG_COMMAND, 0));
    }

    @Test
    public void aboutShowsVersion() throws Exception {
        Intent intent = host.pick(host.startMain(), Tabs.ABOUT);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // The exact text shown in the version view.
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
    }
}
