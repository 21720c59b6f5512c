package com.dorbevex.client.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorbevex.client.R;
import com.dorbevex.client.fragment.UpdateVersionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The version check the config's current_version runs (this build is version code 1).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void newerVersionOpensUpdateDialog() {
        BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);
        activity.checkVersion("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(activity));

        activity.checkVersion("2");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog(activity).getDialog().isShowing());
    }

    @Test
    public void dontAskAgainStopsTheOffer() {
        BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);
        activity.checkVersion("2");
        shadowOf(Looper.getMainLooper()).idle();
        UpdateVersionDialog dialog = dialog(activity);
        dialog.getDialog().findViewById(R.id.checkBox).performClick();
        dialog.getDialog().findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(activity));

        activity.checkVersion("3");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(activity));
    }

    private static UpdateVersionDialog dialog(BaseActivity activity) {
        return (UpdateVersionDialog) activity.getFragmentManager().findFragmentByTag("update_version");
    }
}
