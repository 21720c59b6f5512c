package com.obrovex.vpn.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.obrovex.vpn.api.model.Credential;
import com.obrovex.vpn.api.model.Profile;
import com.obrovex.vpn.api.model.PurchaseData;
import com.obrovex.vpn.api.model.Status;
import com.obrovex.vpn.api.response.DailyBonusResponseError;
import com.obrovex.vpn.api.response.LocationResponse;
import com.obrovex.vpn.api.response.PurchaseResponse;
import com.obrovex.vpn.api.response.ResponseError;
import com.obrovex.vpn.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;

/**
 * ApiFacade against the in-process API stand-in, as the app's jobs use it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiFacadeTest {
    static final String DOMAIN = "guest.example";

    private ApiServer server;
    private ApiFacade api;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        server = new ApiServer().start(0);
        api = new ApiFacade(app, server.url(), DOMAIN, false, false, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** App start: a guest login makes the account, then the config comes with its locations. */
    @Test
    public void guestLoginThenConfig() {
        Result<Object> login = new Result<>();
        api.login(login);
        login.await();
        DataManager data = api.dataManager();
        assertEquals("a1b2c3d4@" + DOMAIN, data.getUserName());
        Profile profile = data.getProfile();
        assertEquals(Profile.STATUS_GUEST, profile.getRegistrationStatus());
        assertEquals("a1b2c3d4", profile.getDevices().get(0).getId());
        assertEquals(3600, profile.getBalance().current);
        assertTrue(profile.lastSync() > 0);

        Result<Object> config = new Result<>();
        api.updateConfig(config);
        config.await();
        assertEquals(3, data.getConfig().getLocations().size());
        assertEquals("de", data.getConfig().getLocations().get(0).getCode());
        assertEquals(1800, data.getTimerValue());
        assertTrue(!api.isNeedUpdate() && !data.needShowPreLoader());
    }

    /** Sign-up turns the guest into an account; the profile then comes with the new credentials. */
    @Test
    public void registerThenProfile() {
        login();
        Result<Object> register = new Result<>();
        api.register("me@mail.example", "secret", register);
        register.await();
        assertEquals("me@mail.example", api.dataManager().getUserName());
        assertEquals("secret", api.dataManager().getPassword());

        Result<Object> profile = new Result<>();
        api.updateProfile(profile);
        profile.await();
        assertTrue(api.dataManager().isRegisterUser());
        assertEquals("me@mail.example", api.dataManager().getProfile().getEmail());
    }

    /** Login form with a wrong password: the error body reaches the caller as code 4. */
    @Test
    public void wrongPasswordGivesCode4() {
        login();
        Result<Object> register = new Result<>();
        api.register("me@mail.example", "secret", register);
        register.await();

        Result<Object> result = new Result<>();
        api.login("me@mail.example", "wrong", "", Collections.<String>emptyList(), result);
        result.await();
        assertEquals(4, ResponseError.from(result.error).code);
    }

    /** VPN connect: credentials for a free location; a premium one is code 34 for a free user. */
    @Test
    public void credentialsFreeAndPremium() {
        login();
        Result<LocationResponse> free = new Result<>();
        api.credentials(1, free);
        Credential credential = free.await().getResponse();
        assertTrue(credential.isValid());
        assertEquals("127.0.0.1", credential.getIp());

        Result<LocationResponse> premium = new Result<>();
        api.credentials(3, premium);
        premium.await();
        assertEquals(34, ResponseError.from(premium.error).code);
    }

    /** Store: a registered purchase makes the user paid, and the premium location opens. */
    @Test
    public void purchaseOpensPremiumLocation() {
        login();
        PurchaseData data = new PurchaseData();
        server.validateOrderForTest("GPA.1");
        data.setOrderId("GPA.1");
        data.setProductId(ApiServer.PRODUCTS[0]);
        data.setPurchaseToken("token-1");
        data.setItemType("subs");
        Result<PurchaseResponse> purchase = new Result<>();
        api.checkPurchase(data, purchase);
        assertEquals(Status.State.STATUS_VALID, purchase.await().getResponse().status);

        Result<Object> profile = new Result<>();
        api.updateProfile(profile);
        profile.await();
        assertTrue(api.dataManager().getProfile().isPaid());
        Result<LocationResponse> premium = new Result<>();
        api.credentials(3, premium);
        assertTrue(premium.await().getResponse().isValid());
    }

    /** Daily bonus: a second try the same day is code 20 with the seconds left in its details. */
    @Test
    public void dailyBonusOnceADay() {
        login();
        Result<Object> first = new Result<>();
        api.obtainDailyBonus(first);
        first.await();
        Result<Object> second = new Result<>();
        api.obtainDailyBonus(second);
        second.await();
        assertEquals(20, ResponseError.from(second.error).code);
        DailyBonusResponseError error = (DailyBonusResponseError) second.error.getBodyAs(DailyBonusResponseError.class);
        assertTrue(error.getDetails().seconds_left > 0);
    }

    /**
     * No usable error body (no server answering, or a page that is not JSON) gives null, which
     * callers take for a network failure.
     */
    @Test
    public void noUsableBodyGivesNoResponseError() {
        server.stop();
        Result<LocationResponse> result = new Result<>();
        api.credentials(1, result);
        result.await();
        assertNull(ResponseError.from(result.error));

        Response page = new Response("http://api", 502, "Bad Gateway", Collections.<Header>emptyList(),
                new TypedString("<html>Bad Gateway</html>"));
        assertNull(ResponseError.from(RetrofitError.httpError("http://api", page, new GsonConverter(new Gson()), null)));
    }

    private void login() {
        Result<Object> login = new Result<>();
        api.login(login);
        login.await();
    }

    /** Callback that the test waits on, idling the main looper where Retrofit delivers. */
    static class Result<T> implements Callback {
        T value;
        RetrofitError error;
        boolean done;

        @Override
        @SuppressWarnings("unchecked")
        public void success(Object value, Response response) {
            this.value = (T) value;
            done = true;
        }

        @Override
        public void failure(RetrofitError error) {
            this.error = error;
            done = true;
        }

        T await() {
            long deadline = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("no answer in time", done);
            return value;
        }
    }
}
