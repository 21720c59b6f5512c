/*
 * Tests the bonus screen as the guest's drawer opens it. setUp starts the main screen, picks the
 * bonus item, takes the intent that main started for a result and builds BonusActivity from it, so
 * each test begins on a fresh bonus list. The tests tap rows through clickRow, which finds a bonus
 * by type, scrolls it into view and clicks its row. They then wait on the AppHost rule for the
 * server's reply and compare the balance that balance() reads from the stored profile.
 */
package com.dorbevex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorbevex.client.AppHost;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.adapter.BonusAdapter;
import com.dorbevex.client.view.DailyBonusView;
import com.obrovex.vpn.api.model.Bonus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bonus screen as the guest's drawer opens it, against the in-process API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BonusActivityTest {
    @Rule
    public final AppHost host = new AppHost();
    private MainActivity main;
    /**
     * Kept so that a result from the bonus screen can be fed back to main under the request that
     * opened it.
     */
    private ShadowActivity.IntentForResult started;
    private BonusActivity activity;

    /** The guest's main screen, and its drawer's bonus item. */
    @Before
    public void setUp() throws Exception {
        main = host.startMain();
        host.pick(main, Tabs.BONUS);
        started = shadowOf(main).getNextStartedActivityForResult();
        // The bonus screen opens for a result under request code 30.
        assertEquals(30, started.requestCode);
        activity = Robolectric.buildActivity(BonusActivity.class, started.intent).setup().get();
    }


    /** The sign-up bonus hands its tab back to the main screen, which opens the sign-up form. */
    @Test
    public void signUpBonusOpensSignUpFromMain() {
        // Passes type 0 to clickRow; the bonus screen finishing, not any claim, is what this row
        // does.
        clickRow(0);
        assertTrue(activity.isFinishing());
        // Hands the bonus screen's result to main as the system would; the activity main then
        // starts is read from the application's shadow.
        shadowOf(main).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(RegisterActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Daily bonus: the first tap adds its hour, the second shows the wait the server tells. */
    @Test
    public void dailyBonusOnceThenTheWait() throws Exception {
        // The balance in seconds before the tap, as the base for the added hour.
        int before = balance();
        activity.findViewById(R.id.daily_bonus).performClick();
        // Waits for the exact "hours added" toast, so an earlier toast cannot end the wait.
        host.waitFor(() -> activity.getString(R.string.new_bonus_hours_added).equals(ShadowToast.getTextOfLatestToast()));
        // 3600 seconds: one hour is added to a balance kept in seconds.
        assertEquals(before + 3600, balance());
        // The availability check now reports false, so the next tap is refused.
        assertFalse(DailyBonusView.isDailyBonusAvailable(activity));

        activity.findViewById(R.id.daily_bonus).performClick();
        // A day less the seconds since the first tap
        host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("Bonus will be available in (23h 59|24h 0)min "));
        // The refused second tap leaves the balance as it was.
        assertEquals(before + 3600, balance());
    }

    /** A share bonus is claimed when shared: its value is added and it is marked complete. */
    @Test
    public void shareBonusAddsItsValue() throws Exception {
        int before = balance();
        // clickRow returns the adapter's own Bonus object, so the claim's setting of isComplete is
        // visible here.
        final Bonus bonus = clickRow(Bonus.TYPE_SOCIAL_FACEBOOK);
        host.waitFor(() -> bonus.isComplete);
        // 1800 seconds, half an hour, is what this share bonus adds.
        assertEquals(before + 1800, balance());
        // contains compares by equals, between the adapter's object and the stored profile's
        // completed list.
        assertTrue(DorbevexApplication.api().dataManager().getProfile().getCompleteBonus().contains(bonus));
    }

    /** The Twitter bonus waits for the tweet composer (request 100) and is claimed once it comes back OK. */
    @Test
    public void twitterBonusClaimedWhenTheTweetIsSent() throws Exception {
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        twitter.applicationInfo = new ApplicationInfo();
        twitter.applicationInfo.packageName = twitter.packageName;
        // A package with that name is installed in the shadow package manager before the tap, so
        // the bonus finds it.
        shadowOf(activity.getPackageManager()).installPackage(twitter);
        int before = balance();

        final Bonus bonus = clickRow(Bonus.TYPE_SOCIAL_TWITTER);
        ShadowActivity.IntentForResult tweet = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, tweet.requestCode);
        // Starting the composer claims nothing yet; only the OK result below does.
        assertFalse(bonus.isComplete);

        // Returns RESULT_OK with no data for the request that started the composer.
        shadowOf(activity).receiveResult(tweet.intent, Activity.RESULT_OK, null);
        host.waitFor(() -> bonus.isComplete);
        assertEquals(before + 1800, balance());
    }

    /** Verify: the dialog sends the typed email, and the server's answer closes it. */
    @Test
    public void verifySendsTheEmail() throws Exception {
        clickRow(Bonus.TYPE_GENERAL_VERIFIED_EMAIL);
        // The verify row opens a MaterialDialog; the latest dialog shown is taken to be that one.
        final MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.et_email)).setText("me@mail.example");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        host.waitFor(() -> activity.getString(R.string.verify_dialog_success_info).equals(ShadowToast.getTextOfLatestToast()));
        // The dialog is closed only after the success toast, by the server's answer.
        assertFalse(dialog.isShowing());
    }

    /** Taps the row of the bonus of this type, as the user would, and gives that bonus. */
    private Bonus clickRow(int type) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        BonusAdapter adapter = (BonusAdapter) list.getAdapter();
        // Positions start at 1, so the row at position 0 is never searched.
        for (int position = 1; position < adapter.getItemCount(); position++) {
            Bonus bonus = adapter.getBonus(position);
            if (bonus.type == type) {
                // A row needs a bound view holder before it can be clicked. Scrolling to it and
                // then idling the main looper lets the RecyclerView lay it out.
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
                return bonus;
            }
        }
        // Fails the test when no row has that type, so callers never receive null.
        throw new AssertionError("no bonus of type " + type);
    }

    private static int balance() {
        // The current balance of the stored profile, in seconds.
        return DorbevexApplication.api().dataManager().getProfile().getBalance().current;
    }
}
