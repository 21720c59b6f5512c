package com.dorbevex.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.fragment.LoginFragment;
import com.dorbevex.client.listeners.TabListener;

/**
 * Hosts the sign-in form under the shared toolbar. A successful sign-in closes it with RESULT_OK;
 * the form's "forgot" tab opens the password recovery.
 */
public class LoginActivity extends NoScrollActivity implements LoginFragment.LoginListener, TabListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation so the restored fragment is not duplicated.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, LoginFragment.newInstance(R.layout.fragment_login)).commit();
        }
    }


    @Override
    public void onLogin() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onTabSelected(Tabs tab) {
        onTabSelected(tab, null);
    }

    @Override
    public void onTabSelected(Tabs tab, Bundle extras) {
        if (tab == Tabs.FORGOT) {
            RecoveryActivity.start(this);
        }
    }
}
