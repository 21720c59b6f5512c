package com.dorbevex.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.fragment.BonusFragment;
import com.dorbevex.client.helpers.Utils;
import com.dorbevex.client.listeners.TabListener;

/**
 * Hosts the bonus list. A tab that a bonus asks for (sign up) goes back to the caller under
 * TAB_ARG with RESULT_OK; the offer wall and the rewarded video are Supersonic's, initialised by
 * MainActivity.
 */
public class BonusActivity extends NoScrollActivity implements TabListener, BonusFragment.BonusListener {

    public static final String TAB_ARG = "tab_arg";

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BonusActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bonus);
        // Skipped on recreation so the restored fragment is not duplicated.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, BonusFragment.newInstance()).commit();
        }
    }


    /**
     * ShareCommand starts the tweet composer with request 100; a tweet that was sent claims the
     * Twitter bonus.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            BonusFragment fragment = (BonusFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null) {
                fragment.onTweetSent();
            }
        }
    }

    @Override
    public void onTabSelected(Tabs tab) {
        onTabSelected(tab, null);
    }

    @Override
    public void onTabSelected(Tabs tab, Bundle extras) {
        Intent data = new Intent();
        data.putExtra(TAB_ARG, tab.id);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onOfferWallBySonic() {
        SupersonicFactory.getInstance().showOfferwall();
    }

    @Override
    public void onRewardVideo() {
        Supersonic supersonic = SupersonicFactory.getInstance();
        if (supersonic.isRewardedVideoAvailable()) {
            supersonic.showRewardedVideo();
        } else {
            Utils.showToast(this, getString(R.string.bonus_video_unavailable));
        }
    }
}
