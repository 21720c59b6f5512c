/*
 * Drives the account screens from start to finish. Each test starts the main screen through the
 * AppHost rule, builds the next screen from the intent that a drawer item yields, fills its fields
 * and clicks its buttons. It then waits on the rule until the server's reply has landed. Accounts
 * that must already exist are made with a raw HTTP POST to the rule's server. The drawer's
 * contents are read back as a list of Tabs to show which menu the profile gets.
 */
package com.dorbevex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbevex.client.AppHost;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obrovex.vpn.api.model.Profile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The account jobs from the main screen's drawer: sign in, sign up from the guest account,
 * password recovery, log out from the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * The credentials that seedAccount registers on the server and that the sign-in and sign-up
     * forms type in.
     */
    static final String EMAIL = "me@mail.example";
    static final String PASSWORD = "secret";
    /**
     * The expected guest drawer, top to bottom; menu() keeps only items with a positive
     * identifier, so only these Tabs appear.
     */
    static final List<Tabs> GUEST_MENU = Arrays.asList(Tabs.SIGN_IN, Tabs.SIGN_UP, Tabs.PROFILE, Tabs.PREMIUM,
            Tabs.BONUS, Tabs.LOCATION, Tabs.SETTINGS, Tabs.SUPPORT, Tabs.ABOUT);
    /**
     * The expected drawer once registered: sign in and sign up are gone, and premium and bonus sit
     * above profile.
     */
    static final List<Tabs> REGISTERED_MENU = Arrays.asList(Tabs.PREMIUM, Tabs.BONUS, Tabs.PROFILE,
            Tabs.LOCATION, Tabs.SETTINGS, Tabs.SUPPORT, Tabs.ABOUT);

    /**
     * Supplies the app, the server (host.server), startMain, pick and waitFor used throughout.
     */
    @Rule
    public final AppHost host = new AppHost();



    /** A mistyped password shows its message and keeps the form; the right one signs in. */
    @Test
    public void signInFromTheDrawer() throws Exception {
        // Registered first, so that both the wrong and the right password are tried against an
        // account the server knows.
        seedAccount();
        MainActivity main = host.startMain();
        // pick returns the intent the drawer item would start, so LoginActivity is built with what
        // the main screen passes it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, host.pick(main, Tabs.SIGN_IN)).setup().get();
        enter(login, R.id.emailText_lf, EMAIL);
        enter(login, R.id.passwordText_lf, "wrong");
        login.findViewById(R.id.loginButton).performClick();
        // The login reply comes back asynchronously, so the test waits for any toast to exist
        // before it reads one.
        host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.error_account_wrong_pass), ShadowToast.getTextOfLatestToast());
        // A failed attempt leaves the form open, which lets the same activity take the second try.
        assertFalse(login.isFinishing());

        enter(login, R.id.passwordText_lf, PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        // Finishing is the sign of a successful login; the drawer is checked right after, with no
        // further wait.
        host.waitFor(login::isFinishing);
        assertEquals(REGISTERED_MENU, menu(main));
        // accountResult is the main screen's copy of the login result; its first profile carries
        // the email that signed in.
        assertEquals(EMAIL, main.accountResult.getProfiles().get(0).getEmail());
    }

    /** Enter on a password field submits once per press, not once for its down and again for its up. */
    @Test
    public void enterSubmitsOnce() {
        // Built with no intent. The email check answers at once, so the toast counts below need no
        // waitFor.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        enter(activity, R.id.emailText_lf, "not an email");
        pressEnter(activity.findViewById(R.id.passwordText_lf));
        // Counts every toast so far; an Enter handled on both its down and its up event would make
        // this 2.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());

        // The sign-up form's password field likewise.
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        enter(register, R.id.email, "not an email");
        pressEnter(register.findViewById(R.id.account_signup_password_field));
        // The toast count carries over from the login form, so 2 here means exactly one more
        // toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(register.getString(R.string.sign_in_incorrect_email), ShadowToast.getTextOfLatestToast());
    }

    /** The guest account becomes the registered one, balance kept, and the drawer follows. */
    @Test
    public void registerFromGuestAccount() throws Exception {
        MainActivity main = host.startMain();
        // The guest's balance, read after startMain has set up the guest account, as the base for
        // the sign-up bonus.
        int balance = DorbevexApplication.api().dataManager().getProfile().getBalance().current;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, host.pick(main, Tabs.SIGN_UP)).setup().get();
        enter(register, R.id.email, EMAIL);
        enter(register, R.id.account_signup_password_field, PASSWORD);
        register.findViewById(R.id.account_signup_button).performClick();
        // The sign-up form finishes only after the server has accepted the registration.
        host.waitFor(register::isFinishing);
        assertEquals(REGISTERED_MENU, menu(main));
        // The stored user name switches from the guest to the registered email.
        assertEquals(EMAIL, DorbevexApplication.api().dataManager().getUserName());
        // The sign-up bonus is the server's, on top of the guest's hours.
        assertEquals(balance + 3600, DorbevexApplication.api().dataManager().getProfile().getBalance().current);
        // The next start keeps the account.
        assertEquals(REGISTERED_MENU, menu(host.startMain()));
    }

    /** Sign in's "forgot" opens the recovery, which mails a known address and goes back. */
    @Test
    public void recoveryOfKnownEmail() throws Exception {
        // Makes the account the recovery request names, so the server can answer with success.
        seedAccount();
        MainActivity main = host.startMain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, host.pick(main, Tabs.SIGN_IN)).setup().get();
        login.findViewById(R.id.forgotButton).performClick();
        // The forgot button queues a RecoveryActivity intent on the shadow, and the test builds
        // that activity from it by hand.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RecoveryActivity.class.getName(), next.getComponent().getClassName());
        // Runs the main-looper tasks the click left pending before the next activity is created.
        shadowOf(Looper.getMainLooper()).idle();

        RecoveryActivity recovery = Robolectric.buildActivity(RecoveryActivity.class, next).setup().get();
        enter(recovery, R.id.email, EMAIL);
        recovery.findViewById(R.id.send).performClick();
        // The recovery reply is asynchronous; any toast ends the wait, and the assertion then
        // checks which one it is.
        host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(recovery.getString(R.string.recover_user_success), ShadowToast.getTextOfLatestToast());
        // Runs whatever the success reply queued on the main looper before Back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        recovery.findViewById(R.id.back).performClick();
        assertTrue(recovery.isFinishing());
    }

    /** Log out on the profile closes it and the main screen is a guest's again; a trial guest's drawer follows. */
    @Test
    public void logOutFromProfile() throws Exception {
        // The account that the direct login below signs in to.
        seedAccount();
        // Signed in and synced on an earlier run: the start skips the preloader's guest login.
        Done login = new Done(), config = new Done();
        // The direct API login and the config refresh, each awaited through its Done flag, leave
        // the stored state of a user who signed in before.
        DorbevexApplication.api().login(EMAIL, PASSWORD, "", new ArrayList<String>(), login);
        host.waitFor(() -> login.done);
        DorbevexApplication.api().updateConfig(config);
        host.waitFor(() -> config.done);
        // Started only after both calls have finished, so the first drawer already shows the
        // registered menu.
        MainActivity main = host.startMain();
        assertEquals(REGISTERED_MENU, menu(main));

        host.pick(main, Tabs.PROFILE);
        ShadowActivity.IntentForResult profile = shadowOf(main).getNextStartedActivityForResult();
        // The profile opens for a result under request code 28; receiveResult below hands the
        // account screen's result back under that same intent.
        assertEquals(28, profile.requestCode);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, profile.intent).setup().get();
        assertEquals(EMAIL, ((TextView) account.findViewById(R.id.email)).getText().toString());
        account.findViewById(R.id.logout_btn).performClick();
        assertTrue(account.isFinishing());
        // Delivers AccountActivity's result code and intent to the main screen, as the system
        // would after the account screen finishes.
        shadowOf(main).receiveResult(profile.intent, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        // The new guest profile arrives asynchronously; the wait ends once the stored profile has
        // an id.
        host.waitFor(() -> DorbevexApplication.api().dataManager().getProfile().getId() != null);
        assertEquals(GUEST_MENU, menu(main));
        assertFalse(DorbevexApplication.api().dataManager().isRegisterUser());

        // A guest on a trial (paid status 2) gets the guest menu without premium and bonus.
        Profile trial = DorbevexApplication.api().dataManager().getProfile();
        // The changed profile is saved through setProfile, and the drawer is read straight after,
        // with no wait.
        trial.setPaidStatus(2);
        DorbevexApplication.api().dataManager().setProfile(trial);
        assertEquals(Arrays.asList(Tabs.SIGN_IN, Tabs.SIGN_UP, Tabs.PROFILE, Tabs.LOCATION, Tabs.SETTINGS,
                Tabs.SUPPORT, Tabs.ABOUT), menu(main));
    }

    /**
     * Walks the drawer items in display order and turns each positive identifier into its Tabs
     * value. Items with an identifier of 0 or less are skipped.
     */
    private static List<Tabs> menu(MainActivity main) {
        List<Tabs> tabs = new ArrayList<>();
        for (IDrawerItem item : main.navigationDrawer.getDrawerItems()) {
            if (item.getIdentifier() > 0) {
                tabs.add(Tabs.fromValue(item.getIdentifier()));
            }
        }
        return tabs;
    }

    /** One press of a hardware Enter key: its down, then its up event. */
    private static void pressEnter(View field) {
        // Down, then up, as one key press delivers them; a handler that acted on both would submit
        // twice.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Sets the text directly, with no key events, so no Enter listener fires while the form is
     * filled.
     */
    private static void enter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A registered account made on another device, straight through the API. */
    private void seedAccount() throws IOException {
        // Posts a form-encoded registration with another device's id straight to the rule's
        // server. The account then exists on the server without the app ever having signed in.
        HttpURLConnection connection = (HttpURLConnection) new URL(host.server.url() + "/api/v1/user/register").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("email=" + EMAIL + "&password=" + PASSWORD + "&device_id=other&device_name=other&device_type=1")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 fails the test before it opens a screen.
        assertEquals(200, connection.getResponseCode());
    }

    /**
     * A Retrofit callback that sets done on success, for waitFor to poll, and throws an
     * AssertionError carrying the error on failure.
     */
    static class Done implements Callback {
        boolean done;

        @Override
        public void success(Object o, Response response) {
            done = true;
        }

        @Override
        public void failure(RetrofitError error) {
            throw new AssertionError(error);
        }
    }
}
