package com.dorbevex.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorbevex.client.R;
import com.dorbevex.client.fragment.LocationsFragment;

/**
 * Hosts the location list under the shared toolbar and tells the caller (request 1001) what to do
 * next in the "command" extra: reconnect with the newly chosen location, or open the store.
 */
public class LocationActivity extends NoScrollActivity implements LocationsFragment.LocationListener {

    public static final int REQUEST_CODE = 1001;
    public static final String COMMAND = "command";
    public static final int COMMAND_STORE = 1;
    public static final int COMMAND_RECONNECT = 2;

    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LocationActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.select_location);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, LocationsFragment.newInstance())
                    .commit();
        }
    }


    @Override
    public void showStore() {
        finishWith(COMMAND_STORE);
    }

    @Override
    public void changeLocation() {
        finishWith(COMMAND_RECONNECT);
    }

    private void finishWith(int command) {
        Intent data = new Intent();
        data.putExtra(COMMAND, command);
        setResult(RESULT_OK, data);
        finish();
    }
}
