/*
 * Shows the user-profile preferences from an XML resource inside a platform PreferenceFragment,
 * which is placed in the R.id.container view.
 */
package com.dorbevex.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.dorbevex.client.R;

public class SettingsActivity2 extends NoScrollActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity2.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework fragment manager is used because PreferenceFragment is a platform
        // fragment, and replace runs on every creation, including after recreation.
        getFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment()).commit();
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.user_profile);
        }

    }
}
