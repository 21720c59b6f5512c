/*
 * Holds app parameters and locations read from the JSON fields app_configs and locations, plus a
 * local last-sync timestamp. The whole object is persisted as JSON under the key "config" in the
 * same preferences file that Account and Profile use. load returns a fresh, empty Config when
 * nothing is stored. syncServer stamps the time only in memory; the stamp reaches storage on the
 * next save.
 */
package com.obrovex.vpn.api.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Config {
    @SerializedName("app_configs")
	private List<Param> appConfigs = new ArrayList<>();

    @SerializedName("locations")
	private List<Location> locations = new ArrayList<>();
    /**
     * Has no annotation, so Gson writes it under its field name; it is stored and restored along
     * with the rest of the config.
     */
    private long lastSyncTime = 0;

    public List<Param> getAppConfigs() {
		return appConfigs;
	}

	public List<Location> getLocations() {
		return locations;
	}

	public static void save(Context context, Config config) {

	    SharedPreferences pref = context.getSharedPreferences("hideninja.shared", Context.MODE_PRIVATE);
	    Gson gson = new Gson();
	    // apply queues the write asynchronously and reports no result, unlike Account.save.
	    pref.edit().putString("config", gson.toJson(config)).apply();
    }

	@Override
	public String toString() {
		return "Config{" +
				"app_configs=" + appConfigs +
				", locations=" + locations +
                ", last_sync=" + lastSyncTime +
				'}';
	}

	static public Config load(Context context) {
		Config config = new Config();
		SharedPreferences pref = context.getSharedPreferences("hideninja.shared", Context.MODE_PRIVATE);
		String json = pref.getString("config", "");
	    if(!TextUtils.isEmpty(json)) {
	    	Gson gson = new Gson();
	    	// Stored text that parses to JSON null yields null here, hence the fallback on the
	    	// next line.
	    	config = gson.fromJson(json, Config.class);
	    	if (config == null) config = new Config();
	    }
	    
	    return config;
	}

    /**
     * Records wall-clock milliseconds, read back through lastSync, where 0 means never synced.
     */
    public void syncServer() {
        lastSyncTime = System.currentTimeMillis();
    }

    public long lastSync() {
        return lastSyncTime;
    }
}
