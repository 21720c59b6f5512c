package com.dorbevex.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.fragment.ProfileFragment;
import com.dorbevex.client.listeners.TabListener;

/**
 * Hosts the profile. Its sign-up and premium items close it with RESULT_OK and "command" 2 or 1,
 * which the caller opens; PROTECT (after a log-out) just closes it.
 */
public class AccountActivity extends NoScrollActivity implements TabListener {

    public static final String COMMAND = "command";

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AccountActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation so the restored fragment is not duplicated.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, ProfileFragment.newInstance()).commit();
        }
    }


    @Override
    public void onTabSelected(Tabs tab) {
        onTabSelected(tab, null);
    }

    @Override
    public void onTabSelected(Tabs tab, Bundle extras) {
        switch (tab) {
            case SIGN_UP:
                finishWithCommand(2);
                break;
            case PREMIUM:
                finishWithCommand(1);
                break;
            case PROTECT:
                finish();
                break;
        }
    }

    private void finishWithCommand(int command) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(COMMAND, command));
        finish();
    }
}
