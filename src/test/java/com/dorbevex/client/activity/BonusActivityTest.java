package com.dorbevex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.R;
import com.dorbevex.client.adapter.BonusAdapter;
import com.dorbevex.client.view.DailyBonusView;
import com.obrovex.vpn.api.model.Bonus;
import com.obrovex.vpn.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The bonus screen built alone against the in-process API stand-in, signed in as a guest.
 */
@RunWith(RobolectricTestRunner.class)
public class BonusActivityTest {
    private ApiServer server;
    private BonusActivity activity;

    @Before
    public void setUp() throws Exception {
        DorbevexApplication app = (DorbevexApplication) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "b0b1b2b3");
        server = new ApiServer().start(0);
        DorbevexApplication.api().updateEndPoint(server.url());
        final boolean[] done = {false};
        DorbevexApplication.api().login(new Callback() {
            @Override
            public void success(Object o, Response response) {
                done[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                throw new AssertionError("guest login failed", error);
            }
        });
        await(() -> done[0]);
        activity = Robolectric.buildActivity(BonusActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Daily bonus: the first tap adds its hour, the second shows the wait the server tells. */
    @Test
    public void dailyBonusOnceThenTheWait() {
        int before = balance();
        activity.findViewById(R.id.daily_bonus).performClick();
        await(() -> activity.getString(R.string.new_bonus_hours_added).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 3600, balance());
        assertFalse(DailyBonusView.isDailyBonusAvailable(activity));

        activity.findViewById(R.id.daily_bonus).performClick();
        // A day less the seconds since the first tap
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("Bonus will be available in (23h 59|24h 0)min "));
        assertEquals(before + 3600, balance());
    }

    /** A share bonus is claimed when shared: its value is added and it is marked complete. */
    @Test
    public void shareBonusAddsItsValue() {
        int before = balance();
        final Bonus bonus = clickRow(Bonus.TYPE_SOCIAL_FACEBOOK);
        await(() -> bonus.isComplete);
        assertEquals(before + 1800, balance());
        assertTrue(DorbevexApplication.api().dataManager().getProfile().getCompleteBonus().contains(bonus));
    }

    /** The Twitter bonus waits for the tweet composer (request 100) and is claimed once it comes back OK. */
    @Test
    public void twitterBonusClaimedWhenTheTweetIsSent() {
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        twitter.applicationInfo = new ApplicationInfo();
        twitter.applicationInfo.packageName = twitter.packageName;
        shadowOf(activity.getPackageManager()).installPackage(twitter);
        int before = balance();

        final Bonus bonus = clickRow(Bonus.TYPE_SOCIAL_TWITTER);
        ShadowActivity.IntentForResult tweet = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, tweet.requestCode);
        assertFalse(bonus.isComplete);

        shadowOf(activity).receiveResult(tweet.intent, Activity.RESULT_OK, null);
        await(() -> bonus.isComplete);
        assertEquals(before + 1800, balance());
    }

    /** Verify: the dialog sends the typed email, and the server's answer closes it. */
    @Test
    public void verifySendsTheEmail() {
        clickRow(Bonus.TYPE_GENERAL_VERIFIED_EMAIL);
        final MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.et_email)).setText("me@mail.example");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> activity.getString(R.string.verify_dialog_success_info).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    /** Taps the row of the bonus of this type, as the user would, and gives that bonus. */
    private Bonus clickRow(int type) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        BonusAdapter adapter = (BonusAdapter) list.getAdapter();
        for (int position = 1; position < adapter.getItemCount(); position++) {
            Bonus bonus = adapter.getBonus(position);
            if (bonus.type == type) {
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
                return bonus;
            }
        }
        throw new AssertionError("no bonus of type " + type);
    }

    private static int balance() {
        return DorbevexApplication.api().dataManager().getProfile().getBalance().current;
    }

    /** Idles the main looper, where Retrofit answers, until the condition holds (10 s at most). */
    private static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not in time", condition.getAsBoolean());
    }
}
