package com.dorbevex.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.fragment.WelcomeFragment;
import com.dorbevex.client.fragment.WelcomeRegistrationFragment;

/**
 * First-session screens: the promo pager, then registration (or going on unregistered) or the
 * sign-in form, and finally the main screen.
 */
public class WelcomeActivity extends AppCompatActivity implements WelcomeListener {

    static final int REQUEST_SIGN_IN = 1;

    public enum SCREEN {
        REGISTRATION,
        SIGN_IN,
        FINISH
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Skipped on recreation so the restored fragment is not duplicated.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, WelcomeFragment.newInstance()).commit();
        }
    }

    @Override
    public void goScreen(SCREEN s) {
        switch (s) {
            case REGISTRATION:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, WelcomeRegistrationFragment.newInstance())
                        .addToBackStack(null).commit();
                break;
            case SIGN_IN:
                startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_SIGN_IN);
                break;
            case FINISH:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SIGN_IN && resultCode == Activity.RESULT_OK) {
            goScreen(SCREEN.FINISH);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
