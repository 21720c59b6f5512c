/*
 * Turns app actions such as login, registration, config, balance, purchase and push registration
 * into asynchronous REST calls on one Retrofit adapter backed by one OkHttp client. The
 * constructor wires that client with persistent cookies, a user-agent interceptor, a
 * client-version header and the shortest timeout; the endpoint and timeouts can be changed later
 * and apply to the requests that follow. Most calls send a Basic header built from the name and
 * password held in DataManager, and many first fill in generated credentials when none are stored.
 * Where an answer is kept in DataManager (profile, config, account), it is stored before the
 * caller's callback runs, and each retry re-enters the same public method with the same arguments.
 */
package com.obrovex.vpn.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.dorbevex.client.helpers.Utils;
import com.obrovex.vpn.api.cookie.PersistentCookieStore;
import com.obrovex.vpn.api.exception.UnAccessiblePointException;
import com.obrovex.vpn.api.model.PurchaseData;
import com.obrovex.vpn.api.response.BalanceResponse;
import com.obrovex.vpn.api.response.ConfigResponse;
import com.obrovex.vpn.api.response.EmptyResponse;
import com.obrovex.vpn.api.response.LocationResponse;
import com.obrovex.vpn.api.response.LoginResponse;
import com.obrovex.vpn.api.response.PurchaseResponse;
import com.obrovex.vpn.api.response.SearchResponse;
import com.obrovex.vpn.api.response.StatusResponse;
import com.squareup.okhttp.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit.Callback;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Wraps the generated Retrofit Api. Every call is asynchronous and reports through a Callback.
 * Most calls repeat the same request when the error matches UnAccessiblePointException, and there
 * is no retry limit; an answer without its payload reaches the caller as a failure.
 */
public class ApiFacade {
    /**
     * Static, so each new ApiFacade overwrites the value for the whole process.
     */
    public static boolean DEBUG = false;
    public static boolean WITH_LOG = false;
    /**
     * Index into timeouts, static and so shared by every instance, while each instance has its own
     * httpClient; only upTimeOut, setTimeoutIndex and resetTimeouts move it.
     */
    private static AtomicInteger timeoutIndex = new AtomicInteger();
    /**
     * Connect and read timeouts in seconds, tried from shortest to longest; upTimeOut stops
     * growing at the last one.
     */
    private static final int[] timeouts = new int[]{2, 3, 5, 10};
    /**
     * Shared by every request this facade makes, so a timeout change made for one call also
     * applies to all later ones.
     */
    private final OkHttpClient httpClient;
    private final Api api;
    final DataManager dataManager;
    final CookieManager cookieManager;
    /**
     * Kept as a field so updateEndPoint can change the base URL after the adapter is built.
     */
    private final OverrideEndpoint endpoint;
    /**
     * Starts true and turns false only after updateConfig stores a config.
     */
    boolean needUpdate = true;
    /**
     * Guards the step from reading timeoutIndex to applying its timeouts, so two threads cannot
     * both advance past the last entry.
     */
    private Object lock = new Object();
    /**
     * Set only by logout and read through isNeedLoginForm.
     */
    boolean needLoginForm = false;

    /**
     * The httpClient must exist before resetTimeouts, the cookie handler and the interceptor touch
     * it, so it is created first.
     */
    public ApiFacade(final Context context, String baseApi, String configName, boolean debug, boolean withLog, ErrorHandler errorHandler) {
        DEBUG = debug;
        WITH_LOG = withLog;
        dataManager = new DataManager(context, configName);
        endpoint = new OverrideEndpoint(baseApi);

        httpClient = new OkHttpClient();
        RestAdapter.LogLevel logLevel = withLog ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE;

        // Sets both timeouts to the first entry, 2 seconds.
        resetTimeouts();

        httpClient.setRetryOnConnectionFailure(true);
        // Cookies are kept through PersistentCookieStore and every cookie is accepted; login and
        // logout clear this store.
        cookieManager = new CookieManager(new PersistentCookieStore(context), CookiePolicy.ACCEPT_ALL);
        httpClient.setCookieHandler(cookieManager);
        httpClient.networkInterceptors().add(new UserAgentInterceptor(buildUserAgent(context)));
        // A null handler falls back to Retrofit's default, which passes errors on unchanged.
        if (errorHandler == null)
            errorHandler = ErrorHandler.DEFAULT;

        api = new RestAdapter.Builder().setEndpoint(endpoint)
                .setErrorHandler(errorHandler)
                .setClient(new OkClient(httpClient))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // With TYPE_ANDROID equal to 1 and version code 42, each request carries
                        // ClientVersion "1-42".
                        request.addHeader("ClientVersion", Constants.TYPE_ANDROID + "-" + Utils.getVersionCode(context));
                    }
                })
                .setLogLevel(logLevel).build().create(Api.class);
    }

    /**
     * Joins a fixed prefix, the app version, getAndroidVersion's text and the package name,
     * separated by single spaces.
     */
    private String buildUserAgent(Context context) {
        return "Hideninja Android " + Utils.getVersion(context) + " " + getAndroidVersion() + " " + context.getPackageName();
    }

    /**
     * For SDK level 30 with release "11" this gives "Android SDK: 30 (11)".
     */
    public String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        return "Android SDK: " + sdkVersion + " (" + release + ")";
    }

    /**
     * Only requests sent after this call use the new URL.
     */
    public void updateEndPoint(final String endPoint) {
        endpoint.setUrl(endPoint);
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }


    /**
     * Logs in with no push id and no aliases, using the generated login and password.
     */
    public void login(Callback<LoginResponse> callback) {
        login("", Collections.<String>emptyList(), callback);
    }

    /**
     * Takes the login and password from DataManager's generators rather than from the stored
     * account.
     */
    public void login(String push, List<String> aliases, Callback<LoginResponse> callback) {
        login(dataManager.autoGenerationLogin(), dataManager.autoGenerationPassword(), push, aliases, callback);
    }

    /**
     * Fills in this device's id and name from DataManager.
     */
    public void login(String authEmail, String authPass, String push, List<String> aliases, Callback<LoginResponse> callback) {
        login(authEmail, authPass, dataManager.getDeviceId(),
                dataManager.getDeviceName(),
                push, aliases, callback);
    }

    public void login(final String authEmail, final String authPass,
                      final String androidId, final String deviceName, final String push, final List<String> aliases,
                      final Callback<LoginResponse> callback) {
        // Old cookies are dropped before the request, so the previous session does not carry over
        // and the cookies of the login's answer stay.
        cookieManager.getCookieStore().removeAll();
        api.login(authEmail, authPass, androidId, deviceName, Constants.TYPE_ANDROID,
                push,
                aliases, new Callback<LoginResponse>() {
                    @Override
                    public void success(LoginResponse loginResponse, Response response) {
                        // A null body or payload is no usable answer: the caller gets a failure.
                        if (loginResponse == null || loginResponse.getResponse() == null) {
                            failure(noPayload(response));
                            return;
                        }
                        // Name and password are saved only after a usable answer, so a failed
                        // login leaves the stored account as it was.
                        dataManager.setUserName(authEmail);
                        dataManager.setPassword(authPass);
                        dataManager.setProfile(loginResponse.getResponse(), true);
                        if (callback != null)
                            callback.success(loginResponse, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The retry runs the full login again, which clears cookies once more
                        // before resending.
                        if (UnAccessiblePointException.equals(error)) {
                            login(authEmail, authPass, androidId, deviceName, push, aliases, callback);
                        }
                        if (callback != null)
                            callback.failure(error);
                    }
                });

    }

    /**
     * With a null callback, the new config is only stored and any error goes nowhere.
     */
    final void syncConfigIfNeeded() {
        if (dataManager.needSyncConfig()) {
            updateConfig(null);
        }

    }

    /**
     * Each call moves to the next longer timeout and returns true; for example, from 2 seconds,
     * three calls give 3, 5 and 10 seconds, and a fourth resets to 2 and returns false.
     */
    public boolean upTimeOut() {
        synchronized (lock) {
            if (timeoutIndex.get() < timeouts.length - 1) {
                timeoutIndex.addAndGet(1);
                httpClient.setConnectTimeout(timeouts[timeoutIndex.get()], TimeUnit.SECONDS);
                httpClient.setReadTimeout(timeouts[timeoutIndex.get()], TimeUnit.SECONDS);
                return true;
            }
        }
        // Reached only once the last timeout is already in use, so the cycle starts over at the
        // shortest value.
        resetTimeouts();
        return false;
    }

    private void setTimeoutIndex(int index) {
        // Indexes outside 0..3 are ignored and the current timeouts stay as they are.
        if (index >= 0 && index < timeouts.length) {
            synchronized (lock) {
                timeoutIndex.set(index);
                httpClient.setConnectTimeout(timeouts[timeoutIndex.get()], TimeUnit.SECONDS);
                httpClient.setReadTimeout(timeouts[timeoutIndex.get()], TimeUnit.SECONDS);
            }
        }
    }

    private void resetTimeouts() {
        timeoutIndex.set(0);
        httpClient.setConnectTimeout(timeouts[timeoutIndex.get()], TimeUnit.SECONDS);
        httpClient.setReadTimeout(timeouts[timeoutIndex.get()], TimeUnit.SECONDS);
    }

    /**
     * The caller's callback goes straight to Retrofit, so this call has no retry and no payload
     * check.
     */
    public void verify(String code, final Callback<EmptyResponse> callback) {
        ensureCredentials();
        api.user_verify(authorizationHeader(), code, callback);
    }

    /**
     * Stores the fetched config and clears needUpdate; a null callback is allowed.
     */
    public void updateConfig(final Callback<ConfigResponse> callback) {
        Callback<ConfigResponse> configCallback = new Callback<ConfigResponse>() {

            @Override
            public void success(ConfigResponse configResponse, Response response) {
                if (configResponse == null || configResponse.getResponse() == null) {
                    failure(noPayload(response));
                    return;
                }
                // The config is stored before the caller is told, so the callback can read it from
                // DataManager.
                dataManager.setConfig(configResponse.getResponse(), true);
                needUpdate = false;
                if (callback != null)
                    callback.success(configResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (UnAccessiblePointException.equals(error))
                    updateConfig(callback);
                if (callback != null)
                    callback.failure(error);
            }
        };
        // fetchConfig builds the auth header itself, after ensureCredentials has run.
        fetchConfig(configCallback);
    }

    /**
     * Registers without a push id.
     */
    public void register(String authPass, String email, Callback<LoginResponse> callback) {
        register(authPass, email, "", callback);
    }

    /**
     * The stored user name authenticates the request, while email is the address being registered.
     */
    public void register(String authPass, String email, String push, Callback<LoginResponse> callback) {
        register(dataManager.getUserName(), authPass, email, dataManager.getDeviceId(),
                dataManager.getDeviceName(), push, callback);
    }

    /**
     * Unlike login, this keeps the existing cookies.
     */
    public void register(final String authEmail, final String authPass,
                         final String email, final String androidId, final String deviceName,
                         final String push, final Callback<LoginResponse> callback) {
        api.register(authEmail, authPass, email, androidId, deviceName, Constants.TYPE_ANDROID, push, new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                handleSuccess(loginResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleSuccess(LoginResponse loginResponse, Response response) {
                if (loginResponse == null || loginResponse.getResponse() == null) {
                    handleError(noPayload(response));
                    return;
                }
                // Order matters. The account and profile are saved before the callback runs, and
                // the config sync follows, so the caller sees the stored profile immediately. The
                // profile is fresh from the server, so the next start skips the preloader's guest
                // login.
                dataManager.registerAccount(authPass, email);
                dataManager.setProfile(loginResponse.getResponse(), true);
                callback.success(loginResponse, response);
                syncConfigIfNeeded();

            }

            public void handleError(RetrofitError error) {
                // The retry is sent even when callback is null; the caller is told of other errors
                // only.
                if (UnAccessiblePointException.equals(error)) {
                    register(authEmail, authPass, email, androidId, deviceName, push, callback);
                } else if (callback != null) {
                    callback.failure(error);
                }
            }
        });
    }

    /**
     * ensureCredentials must run before authorizationHeader, or the header could be built from
     * empty values.
     */
    private void fetchConfig(Callback<ConfigResponse> callback) {
        ensureCredentials();
        api.config(authorizationHeader(), Constants.TYPE_ANDROID, callback);
    }

    /**
     * Asks the server for the details of the location with this proxyId.
     */
    public void credentials(final int proxyId, final Callback<LocationResponse> callback) {
        ensureCredentials();
        Callback<LocationResponse> findLocationCallback = new Callback<LocationResponse>() {
            @Override
            public void success(LocationResponse locationResponse, Response response) {
                if (locationResponse == null || locationResponse.getResponse() == null) {
                    failure(noPayload(response));
                    return;
                }
                if (callback != null)
                    callback.success(locationResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (UnAccessiblePointException.equals(error))
                    credentials(proxyId, callback);
                else if (callback != null)
                    callback.failure(error);
            }
        };
        // The header is built here, after ensureCredentials above, and a retry builds it again
        // from whatever is stored then.
        api.credentials(authorizationHeader(), proxyId, Constants.TYPE_ANDROID, findLocationCallback);
    }


    /**
     * Sends cost to the balance endpoint and hands the answer to the caller unchanged.
     */
    public void changeBalance(final int cost, final Callback<BalanceResponse> callback) {
        ensureCredentials();
        Callback<BalanceResponse> balanceCallback = new Callback<BalanceResponse>() {
            @Override
            public void success(final BalanceResponse balanceResponse, final Response response) {
                if (balanceResponse == null || balanceResponse.getResponse() == null) {
                    failure(noPayload(response));
                    return;
                }
                if (callback != null)
                    callback.success(balanceResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (UnAccessiblePointException.equals(error))
                    changeBalance(cost, callback);
                else if (callback != null)
                    callback.failure(error);
            }
        };
        api.balance_change(authorizationHeader(), cost, balanceCallback);
    }

    /**
     * Fills in generated credentials only when the name or the password is empty, so a stored
     * account is never replaced.
     */
    private void ensureCredentials() {
        if (TextUtils.isEmpty(dataManager.getUserName()) || TextUtils.isEmpty(dataManager.getPassword())) {
            if (dataManager().isAuthorization()) {
                dataManager.setUserName(dataManager.generateUserEmail());
                dataManager.setPassword(dataManager.generateUserEmail());
            } else {
                dataManager.setUserName(dataManager.generateUserEmail());
                dataManager.setPassword(dataManager.generateUserEmail());
            }
        }
    }


    /**
     * Unlike most calls, a null body here is passed to the caller as a success, not a failure.
     */
    public void obtain_bonus(final int bonusType, final Callback<BalanceResponse> callback) {

        Callback<BalanceResponse> cb = new Callback<BalanceResponse>() {
            @Override
            public void success(final BalanceResponse balanceResponse, final Response response) {
                if (callback != null)
                    callback.success(balanceResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (UnAccessiblePointException.equals(error))
                    obtain_bonus(bonusType, callback);
                else if (callback != null)
                    callback.failure(error);
            }
        };
        // Uses the stored name and password as they are, without ensureCredentials.
        api.obtain_bonus(authorizationHeader(), bonusType, cb);
    }

    /**
     * For name "a" and pass "b" this returns "Basic YTpi".
     */
    private String buildBasicAuth(String name, String pass) {
        String credentials = name + ":" + pass;
        // NO_WRAP keeps the encoded text on one line, as a header value needs; getBytes uses the
        // platform's default charset.
        return "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }


    /**
     * Refetches the profile and stores it before the caller is told.
     */
    public void updateProfile(final Callback<LoginResponse> callback) {
        Callback<LoginResponse> logincb = new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                if (loginResponse == null || loginResponse.getResponse() == null) {
                    failure(noPayload(response));
                    return;
                }
                dataManager.setProfile(loginResponse.getResponse(), true);
                if (callback != null)
                    callback.success(loginResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (UnAccessiblePointException.equals(error))
                    updateProfile(callback);
                if (callback != null)
                    callback.failure(error);
            }
        };
        // Called after the callback is built but before authorizationHeader, so the header always
        // has credentials to encode.
        ensureCredentials();
        api.profile(authorizationHeader(), Constants.TYPE_ANDROID, logincb);

    }


    /**
     * As with obtain_bonus, a null body reaches the caller as a success, and the stored
     * credentials are used without ensureCredentials.
     */
    public void obtainDailyBonus(final Callback<BalanceResponse> callback) {
        Callback<BalanceResponse> cb = new Callback<BalanceResponse>() {
            @Override
            public void success(final BalanceResponse balanceResponse, final Response response) {
                if (callback != null)
                    callback.success(balanceResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (UnAccessiblePointException.equals(error))
                    obtainDailyBonus(callback);
                else if (callback != null)
                    callback.failure(error);
            }
        };
        // The second argument is always an empty string.
        api.obtain_daily_bonus(authorizationHeader(), "", cb);
    }

    /**
     * No retry and no payload check: the caller's callback goes straight to Retrofit.
     */
    public void obtainPromo(String promoCode, final Callback<BalanceResponse> callback) {
        api.obtain_promo(authorizationHeader(), promoCode, callback);
    }

    /**
     * After DataManager's logout and a cookie wipe, signs in again with generated credentials so
     * the facade is never left without a session.
     */
    public void logout(boolean needLoginForm) {
        this.needLoginForm = needLoginForm;
        dataManager.logout();
        cookieManager.getCookieStore().removeAll();
        // Only a successful re-login triggers a config refresh; a failure is dropped silently,
        // although login still retries on its own.
        login(new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                updateConfig(null);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    public void logout() {
        logout(false);
    }

    public boolean isNeedLoginForm() {
        return needLoginForm;
    }

    public DataManager dataManager() {
        return dataManager;
    }

    /**
     * Registers a store purchase with the server; data.getItemType() must not be null, since
     * equals is called on it.
     */
    public void checkPurchase(final PurchaseData data, final Callback<PurchaseResponse> callback) {
        ensureCredentials();
        // Switches this client to the third timeout, 5 seconds, and that value stays for all later
        // requests until upTimeOut or a reset changes it.
        if (timeoutIndex.get() != 2)
            setTimeoutIndex(2);
        final Callback<PurchaseResponse> purchaseResponseCallback = new Callback<PurchaseResponse>() {
            @Override
            public void success(PurchaseResponse purchaseResponse, Response response) {
                if (purchaseResponse == null || purchaseResponse.getResponse() == null) {
                    failure(noPayload(response));
                    return;
                }
                if (callback != null)
                    callback.success(purchaseResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (UnAccessiblePointException.equals(error))
                    checkPurchase(data, callback);
                else if (callback != null)
                    callback.failure(error);
            }
        };

        // The last argument is true only when the item type is exactly "subs".
        api.register_purchase(authorizationHeader(), data.getOrderId(),
                data.getPackageName(), data.getProductId(), data.getPurchaseToken(),
                data.getItemType().equals("subs"), purchaseResponseCallback);

    }

    /**
     * Built fresh on every call, so credentials changed by login or ensureCredentials apply to the
     * next request.
     */
    private String authorizationHeader() {
        return buildBasicAuth(dataManager.getUserName(), dataManager.getPassword());
    }

    /**
     * A null body reaches the caller as a success, since there is no payload check.
     */
    public void purchaseStatus(final int type, final Callback<StatusResponse> callback) {
        final Callback<StatusResponse> purchaseStatus = new Callback<StatusResponse>() {
            @Override
            public void success(StatusResponse statusResponse, Response response) {
                if (callback != null)
                    callback.success(statusResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (UnAccessiblePointException.equals(error))
                    purchaseStatus(type, callback);
                else if (callback != null)
                    callback.failure(error);
            }
        };
        ensureCredentials();
        api.purchase_status(authorizationHeader(), type, purchaseStatus);
    }

    /**
     * Sends no auth header and has no retry.
     */
    public void purchaseSearch(List<String> products, Callback<SearchResponse> callback) {
        api.purchase_search(products, callback);
    }

    /**
     * Sends no auth header, so it works without stored credentials.
     */
    public void recoverUser(final String userEmail, final Callback<EmptyResponse> callback) {
        Callback<EmptyResponse> cb = new Callback<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse, Response response) {
                if (callback != null)
                    callback.success(emptyResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (UnAccessiblePointException.equals(error))
                    recoverUser(userEmail, callback);
                else if (callback != null)
                    callback.failure(error);
            }
        };
        api.user_recovery(userEmail, cb);
    }

    /**
     * Sends an empty second argument, like obtainDailyBonus, and passes a null body on as a
     * success.
     */
    public void sessionExtend(final Callback<BalanceResponse> callback) {
        Callback<BalanceResponse> cb = new Callback<BalanceResponse>() {
            @Override
            public void success(BalanceResponse balanceResponse, Response response) {
                if (callback != null)
                    callback.success(balanceResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (UnAccessiblePointException.equals(error))
                    sessionExtend(callback);
                else if (callback != null)
                    callback.failure(error);
            }
        };
        api.session_extend(authorizationHeader(), "", cb);
    }

    /**
     * Registers pushId for this device's id under the stored credentials.
     */
    public void pushRegister(final String pushId, final Callback<EmptyResponse> callback) {
        Callback<EmptyResponse> cb = new Callback<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse, Response response) {
                callback.success(emptyResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (UnAccessiblePointException.equals(error))
                    pushRegister(pushId, callback);
                else if (callback != null)
                    callback.failure(error);
            }
        };
        api.push_id_register(authorizationHeader(), dataManager.getDeviceId(), pushId, cb);
    }

    /** The failure a caller gets for a 2xx answer without its payload. */
    private static RetrofitError noPayload(Response response) {
        return RetrofitError.unexpectedError(response.getUrl(), new IllegalStateException("no payload"));
    }

    /**
     * Returns the URL in use now, including any change from updateEndPoint.
     */
    public String getEndpoint() {
        return endpoint.getUrl();
    }
}
