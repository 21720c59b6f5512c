/*
 * Hosts the password-recovery fragment in the toolbar layout inherited from ToolBarActivity, with
 * an up arrow that closes the screen. It can be started plainly or for a result. As a TabListener
 * it closes when asked for the sign-in tab and ignores other tabs, and its two-argument variant
 * does nothing.
 */
package com.dorbevex.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.fragment.ForgotPasswordFragment;
import com.dorbevex.client.listeners.TabListener;

public class RecoveryActivity extends ToolBarActivity implements TabListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecoveryActivity.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RecoveryActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is checked for null before its up arrow is styled.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        }
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container,
                            ForgotPasswordFragment.newInstance(R.layout.fragment_recovery))
                    .commit();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow reports android.R.id.home and just finishes, with no result
            // set.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onTabSelected(Tabs tab) {
        if (tab == Tabs.SIGN_IN) {
            finish();
        }
    }

    @Override
    public void onTabSelected(Tabs tab, Bundle data) {

    }
}
