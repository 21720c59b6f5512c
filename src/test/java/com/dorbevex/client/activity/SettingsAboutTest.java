package com.dorbevex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.widget.TextView;

import com.dorbevex.client.AppHost;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;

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
     * Opening the settings keeps the values the receivers and services read by default; ticking
     * "start on boot" turns on what BootReceiver reads.
     */
    @Test
    public void settingsWriteWhatReceiversRead() throws Exception {
        Intent intent = host.pick(host.startMain(), Tabs.SETTINGS);
        SettingsActivity2 activity = Robolectric.buildActivity(SettingsActivity2.class, intent).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        for (String key : new String[]{"start_on_boot", "start_on_unsecure", "show_shield", "auto_update"}) {
            assertNotNull(key, fragment.findPreference(key));
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertFalse(preferences.getBoolean("start_on_boot", false));
        assertFalse(preferences.getBoolean("start_on_unsecure", false));
        assertTrue(preferences.getBoolean("show_shield", true));
        assertTrue(preferences.getBoolean("auto_update", true));

        ((TwoStatePreference) fragment.findPreference("start_on_boot")).setChecked(true);
        assertTrue(preferences.getBoolean("start_on_boot", false));
    }

    @Test
    public void aboutShowsVersion() throws Exception {
        Intent intent = host.pick(host.startMain(), Tabs.ABOUT);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
    }
}
