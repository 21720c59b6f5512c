/*
 * Hosts the registration fragment in the inherited toolbar layout, with an up arrow that finishes
 * without a result. Any tab selection from the fragment, with or without data, ends the screen
 * with RESULT_OK, which a caller that used startForResult receives.
 */
package com.dorbevex.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.fragment.RegisterFragment;
import com.dorbevex.client.listeners.TabListener;

public class RegisterActivity extends ToolBarActivity implements TabListener {

    public static final int REQUEST_CODE = 881;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RegisterActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no null check here, so this relies on ToolBarActivity having already installed
        // the support action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        // Only a fresh start adds the fragment, so a restored one is not duplicated.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, RegisterFragment.newInstance()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(Tabs tab) {
        // It delegates with null data so that both callbacks end the same way; the tab value
        // itself is ignored.
        onTabSelected(tab,null);
    }

    @Override
    public void onTabSelected(Tabs tab, Bundle data) {
        setResult(Activity.RESULT_OK);
        finish();
    }

}
