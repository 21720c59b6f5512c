/*
 * Opens the store screen: it sets up its own toolbar with an up arrow, reads a slide index from
 * the launching intent and hosts a StoreFragment built from it. When the fragment reports a
 * purchase through onBuy, the argument goes back to the caller under INNAP_ARG with RESULT_OK and
 * the screen closes. The welcome-screen callback does nothing.
 */
package com.dorbevex.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorbevex.client.R;
import com.dorbevex.client.fragment.StoreFragment;
import com.dorbevex.client.listeners.OnBuyListener;

public class StoreActivity extends AppCompatActivity implements WelcomeListener, OnBuyListener {

    /**
     * This is the extra key under which onBuy hands the purchase argument back to the caller.
     */
    public static final String INNAP_ARG = "innap_arg";
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tollbar_2);
        ButterKnife.inject(this);
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbarTextColor));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        // Slide 0 is used when the intent has no slide_id; for example, startForResult with a null
        // bundle gives 0.
        int slideId = 0 ;
        if (getIntent() != null) {
            slideId = getIntent().getIntExtra("slide_id", 0);
        }
        // The fragment is added only on a fresh start, so recreation keeps the restored fragment
        // and slide.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, StoreFragment.newInstance(slideId)).commit();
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
    public void goScreen(WelcomeActivity.SCREEN s) {

    }

    public static void start(Context context, Bundle data) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    public void onBuy(String arg) {
        Intent intent = new Intent();
        intent.putExtra(INNAP_ARG, arg);
        // The argument reaches a caller only if the screen was started for a result; otherwise the
        // activity just finishes.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    public static void startForResult(Activity activity, Bundle data, int requestCode) {
        Intent intent = new Intent(activity, StoreActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
