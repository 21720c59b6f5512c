/*
 * Keeps the account credentials, server config and user profile, loading each from storage when
 * constructed and saving each again whenever it is replaced. Setters for config, profile and
 * balance also notify registered observers with the new value. Config parameters are flattened
 * into a key-to-value map that is rebuilt on every config change, and timer, preloader and hourly
 * sync decisions are derived from that map and from the stored sync times.
 */
package com.obrovex.vpn.api;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.obrovex.vpn.api.model.Account;
import com.obrovex.vpn.api.model.Balance;
import com.obrovex.vpn.api.model.Config;
import com.obrovex.vpn.api.model.Param;
import com.obrovex.vpn.api.model.Profile;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class DataManager extends Observable {

    private Context context;
    private Config config;
    private Account account;
    private Profile profile;
    private String emailDomain;
    /**
     * Holds the config's parameters by key; if a key repeats, the last parameter wins, because
     * later puts overwrite earlier ones.
     */
    private Map<String, String> appConfigs = new HashMap<>();

    public DataManager(Context context, String emailDomain) {
        this.context = context;
        this.emailDomain = emailDomain;
        this.config = Config.load(context);
        // Must run after the config is loaded, since it reads that config's parameters.
        loadAppConfigs(this.config);
        this.account = Account.load(context);
        this.profile = Profile.load(context);
    }

    public String getUserName() {
        // An empty or null stored name falls back to a generated address, which is returned but
        // not saved.
        return !TextUtils.isEmpty(account.userName)
                ? account.userName
                : autoGenerationLogin();
    }

    public void setUserName(String userName) {
        this.account.userName = userName;
        Account.save(context, this.account);
    }

    public String getPassword() {
        return !TextUtils.isEmpty(account.password)
                ? account.password
                : autoGenerationPassword();
    }

    public void setPassword(String password) {
        this.account.password = password;
        Account.save(context, this.account);
    }

    public Config getConfig() {
        return this.config;
    }

    public void setConfig(Config config) {
        setConfig(config, false);
    }

    public String autoGenerationLogin() {
        return generateUserEmail();
    }

    /**
     * The optional server sync runs before storing, and the map is rebuilt before observers hear
     * of the change, so they see matching values.
     */
    public void setConfig(Config config, boolean needSync) {
        if (needSync) {
            config.syncServer();
        }
        if (ApiFacade.WITH_LOG) {
            Log.d("DataManager", "set config: " + config.toString());
        }
        this.config = config;
        Config.save(context, this.config);
        loadAppConfigs(this.config);
        notifyObservers(this.config);
    }

    private void loadAppConfigs(Config config) {
        appConfigs.clear();
        for (Param param: config.getAppConfigs()) {
            appConfigs.put(param.getKey(), param.getValue());
        }
    }

    public Map<String, String> configs() {
        return appConfigs;
    }

    protected String generateUserEmail() {
        //in debug mode each request will create new user
        String emailLabel = ApiFacade.DEBUG
                ? "TEST_" + System.currentTimeMillis()
                : getDeviceId();
        // In debug mode the label is built from the current time, so each call produces a
        // different address.
        return String.format("%s@" + emailDomain, emailLabel);
    }

    public String getDeviceId() {
        return Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public void registerAccount(String userName, String password) {
        this.account.userName = userName;
        this.account.password = password;
        this.account.isRegister = true;
        Account.save(context, this.account);
    }

    protected void logout() {
        this.account.userName = "";
        this.account.password = "";
        this.account.isRegister = false;
        Account.save(context, this.account);
        // Replacing config and profile with new objects goes through the setters, so both are
        // saved and observers are notified twice.
        setConfig(new Config());
        setProfile(new Profile());
    }


    public boolean isRegisterUser() {
        return profile.isRegisterUser();
    }

    public void setProfile(Profile profile) {
        setProfile(profile, false);
    }

    public void setProfile(Profile profile, boolean needSync) {
        if (needSync) {
            profile.syncServer();
        }
        this.profile = profile;
        Profile.save(context, this.profile);
        notifyObservers(this.profile);
    }

    @Override
    public void notifyObservers(Object observable) {
        // Observable only delivers when the changed flag is set, so setting it here makes every
        // call reach observers.
        setChanged();
        super.notifyObservers(observable);
    }

    public Profile getProfile() {
        return this.profile;
    }

    public void setBalance(Balance balance) {
        this.profile.setBalance(balance);
        // Observers get the balance first, and then the whole profile from setProfile, which also
        // saves it.
        this.notifyObservers(this.profile.getBalance());
        setProfile(this.profile);
    }

    /**
     * A missing key yields an empty string rather than null, so parsing callers fall into their
     * NumberFormatException path.
     */
    public String getConfig(String key) {
        String result = "";
        Map<String, String> configs = configs();
        if (configs != null) {
            result = configs.get(key);
            if (result == null) result = "";
        }
        return result;
    }

    public int getTimerValue() {
        // The timer is capped by the balance: with a balance of 900 and no valid "timer_value",
        // the default of 1800 applies and 900 is returned.
        int currentBalance = getProfile().getBalance().current;

        int timerValue = 30 * 60;
        String timerAppConfig = getConfig("timer_value");
        try {
            timerValue = Integer.parseInt(timerAppConfig);
        } catch (NumberFormatException ignored) {
        }

        return currentBalance < timerValue
                ? currentBalance
                : timerValue;
    }

    /**
     * Unlike getTimerValue, a missing or non-numeric value counts as 0 here, so the timer is off
     * even though getTimerValue would use 1800.
     */
    public boolean enableTimer() {
        boolean enableTimer = false;
        String timerAppConfig = getConfig("timer_value");
        int timerValue = 0;
        try {
            timerValue = Integer.parseInt(timerAppConfig);
        } catch (NumberFormatException ignored) {
        }
        if (timerValue > 0)
            enableTimer = true;
        return enableTimer;
    }

    public boolean needShowPreLoader() {
        // A last sync time of zero or less means that part has never synced.
        return profile.lastSync() <= 0 || config.lastSync() <= 0;
    }

    /**
     * Outside debug mode, this is true once an hour has passed since the last profile sync, and
     * also when lastSync is 0.
     */
    public boolean needSyncProfile() {
        // In DEBUG this is always true.
        return ApiFacade.DEBUG || profile.lastSync() + DateUtils.HOUR_IN_MILLIS < System.currentTimeMillis();
    }

    public boolean needSyncConfig() {
        return ApiFacade.DEBUG || config.lastSync() + DateUtils.HOUR_IN_MILLIS < System.currentTimeMillis();
    }

    public boolean isAuthorization() {
        // Authorization depends on the profile's email, not on the stored account credentials.
        return !TextUtils.isEmpty(profile.getEmail());
    }

    public String autoGenerationPassword() {
        // Uses the same generated address as the login, so an unset name and an unset password
        // come out identical.
        return generateUserEmail();
    }
}
