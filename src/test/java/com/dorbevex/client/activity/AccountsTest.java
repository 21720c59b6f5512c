package com.dorbevex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.R;
import com.obrovex.vpn.api.DataManager;
import com.obrovex.vpn.api.response.LoginResponse;
import com.obrovex.vpn.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The account screens built alone against the in-process API stand-in: sign in, sign up from the
 * guest account, password recovery.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    static final String EMAIL = "me@mail.example";
    static final String PASSWORD = "secret";

    private ApiServer server;
    private DataManager data;

    @Before
    public void setUp() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4");
        server = new ApiServer().start(0);
        DorbevexApplication.api().updateEndPoint(server.url());
        data = DorbevexApplication.api().dataManager();
    }

    @After
    public void tearDown() {
        // Runs the re-enabling that a click posts: ButterKnife's debounce flag is static and would
        // otherwise swallow the next test's clicks.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void signInWithRegisteredAccount() throws IOException {
        seedAccount();
        guestLogin();
        final LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        enter(activity, R.id.emailText_lf, EMAIL);
        enter(activity, R.id.passwordText_lf, PASSWORD);
        activity.findViewById(R.id.loginButton).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(EMAIL, data.getUserName());
        assertTrue(data.getProfile().isRegisterUser());
    }

    @Test
    public void wrongPasswordShowsItsMessage() throws IOException {
        seedAccount();
        guestLogin();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        enter(activity, R.id.emailText_lf, EMAIL);
        enter(activity, R.id.passwordText_lf, "wrong");
        activity.findViewById(R.id.loginButton).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error_account_wrong_pass), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(data.getProfile().isRegisterUser());
    }

    /** Enter on the password field submits once per press, not once for its down and again for its up. */
    @Test
    public void enterSubmitsOnce() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        enter(activity, R.id.emailText_lf, "not an email");
        EditText password = activity.findViewById(R.id.passwordText_lf);
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerFromGuestAccount() {
        guestLogin();
        final RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        enter(activity, R.id.email, EMAIL);
        enter(activity, R.id.account_signup_password_field, PASSWORD);
        activity.findViewById(R.id.account_signup_button).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(EMAIL, data.getUserName());
        assertTrue(data.getProfile().isRegisterUser());
    }

    @Test
    public void recoveryOfKnownEmail() throws IOException {
        seedAccount();
        RecoveryActivity activity = Robolectric.setupActivity(RecoveryActivity.class);
        enter(activity, R.id.email, EMAIL);
        activity.findViewById(R.id.send).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.recover_user_success), ShadowToast.getTextOfLatestToast());
    }

    private static void enter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The app's start: the guest account the sign-in and sign-up screens begin from. */
    private void guestLogin() {
        final boolean[] done = {false};
        DorbevexApplication.api().login(new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                done[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                throw new AssertionError(error);
            }
        });
        await(() -> done[0]);
    }

    /** A registered account made on another device, straight through the API. */
    private void seedAccount() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/api/v1/user/register").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("email=" + EMAIL + "&password=" + PASSWORD + "&device_id=other&device_name=other&device_type=1")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    /** Idles the main looper, where Retrofit delivers, until the condition holds (10 s at most). */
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
        assertTrue("not reached in time", condition.getAsBoolean());
    }
}
