package com.dorbevex.client.activity;

import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.dorbevex.client.fragment.UpdateVersionDialog;
import com.dorbevex.client.fragment.UpdateVersionDialog.UpdateVersionDialogListener;
import com.dorbevex.client.helpers.Utils;

/**
 * Base of the preloader and the main screen.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Offers the update when the config's current_version is a newer version code than this
     * build's, unless the user has turned the offer off in the dialog ("auto_update").
     */
    public void checkVersion(String currentVersion) {
        int version;
        try {
            version = Integer.parseInt(currentVersion);
        } catch (NumberFormatException e) {
            return;
        }
        if (version <= Utils.getVersionCode(this) || isFinishing()
                || !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("auto_update", true)) {
            return;
        }
        UpdateVersionDialog dialog = UpdateVersionDialog.newInstance(UpdateVersionDialog.STATE_UPDATE);
        dialog.setListener(new UpdateVersionDialogListener() {
            @Override
            public void onGoPlay() {
                Utils.goOnGooglePlay(BaseActivity.this);
            }

            @Override
            public void onDownload() {
                Utils.openSite(BaseActivity.this, Utils.getGooglePlayUrl(BaseActivity.this));
            }

            @Override
            public void onCancel(int state) {
            }
        });
        dialog.show(getFragmentManager(), "update_version");
    }
}
