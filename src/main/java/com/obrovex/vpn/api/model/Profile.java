/*
 * Holds the user's state read from JSON: registration and paid status codes, id, email, devices,
 * purchases, bonuses, balance and referrals, plus a local last-sync timestamp. It is persisted as
 * JSON under the key "profile" in the preferences file that Account and Config share. load returns
 * a fresh Profile with empty collections when nothing is stored. The bonus helpers delegate to the
 * nested Bonus.Bonuses, and obtainBonus moves a bonus from available to complete.
 */
package com.obrovex.vpn.api.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Profile {
	public static final int STATUS_GUEST = 0;
	public static final int STATUS_REGISTERED = 1;

    /**
     * Paid codes: 0 free, 1 paid, 2 trial; isPro and isPaid differ only on trial.
     */
    public static final int PAID_STATUS_FREE = 0;
    public static final int PAID_STATUS_PAID = 1;
    public static final int PAID_STATUS_TRIAL = 2;

	@SerializedName("registration_status")
	private int registrationStatus;

    @SerializedName("paid_status")
    private int paidStatus;

	@SerializedName("id")
	private String userId;

	@SerializedName("email")
	private String email;

	@SerializedName("devices")
	private List<Device> devices = new ArrayList<>();

    @SerializedName("purchases")
	private PurchaseInfo.PurchaseList purchases = new PurchaseInfo.PurchaseList();

	@SerializedName("bonuses")
	private Bonus.Bonuses bonuses = new Bonus.Bonuses();

	@SerializedName("balance")
	private Balance balance = new Balance();

	@SerializedName("referrals")
	private List<Referral> referrals = new ArrayList<>();
    /**
     * Local sync time in milliseconds. It has no annotation, so Gson stores it under its field
     * name, and 0 means never synced.
     */
    private long lastSyncTime = 0;

    public Profile() {

	}

	public List<Device> getDevices() {
		return devices;
	}

	public String getEmail() {
		return email;
	}

	public Balance getBalance() {
		return balance;
	}

	public Bonus.Bonuses getBonuses() {
		return bonuses;
	}

	public List<Bonus> getAllBonuses() {
		return bonuses.getAllBonuses();
	}

	public List<Bonus> getAvailableBonus() {
		return bonuses.available;
	}

	public List<Bonus> getCompleteBonus() {
		return bonuses.complete;
	}

	public void setBonuses(Bonus.Bonuses bonuses) {
		this.bonuses = bonuses;
	}

	/**
	 * Returns silently for a null context or profile; apply writes asynchronously and reports no
	 * success.
	 */
	public static void save(Context context, Profile profile) {
		if (context == null || profile == null) return;

		SharedPreferences pref = context.getSharedPreferences("hideninja.shared", Context.MODE_PRIVATE);
	    Gson gson = new Gson();
	    pref.edit().putString("profile", gson.toJson(profile)).apply();
	}

	public String getId() {
		return userId;
	}

	static public Profile load(Context context) {
		Profile profile = new Profile();
		
		SharedPreferences pref = context.getSharedPreferences("hideninja.shared", Context.MODE_PRIVATE);
		String json = pref.getString("profile", "");
	    if(!TextUtils.isEmpty(json)) {
	    	Gson gson = new Gson();
	    	// JSON null parses to null, hence the fallback to a new Profile.
	    	profile = gson.fromJson(json, Profile.class);
	    	if (profile == null) {
	    		profile = new Profile();
	    	}
	    }
	    
	    return profile;
	}

	public void setBalance(Balance balance) {
		this.balance = balance;
	}

	/**
	 * Trial counts as pro but not as paid: codes 1 and 2 give true here, while isPaid is true only
	 * for 1.
	 */
	public boolean isPro() {
		return paidStatus == PAID_STATUS_PAID || paidStatus == PAID_STATUS_TRIAL;
	}

	public boolean isPaid() {
		return paidStatus == PAID_STATUS_PAID;
	}

    public void syncServer() {
        lastSyncTime = System.currentTimeMillis();
        Log.d("HideninjaApplication", "last_sync: " + lastSyncTime);
    }

	public int getStatus() {
		// Packs both codes into one number, with paid status in the tens and registration in the
		// units; a registered trial user gives 1 + 2 * 10 = 21, and a free guest gives 0.
		return registrationStatus + paidStatus * 10;
	}

	public boolean isRegisterUser() {
		// 1 is the value of STATUS_REGISTERED.
		return registrationStatus == 1;
	}

	public PurchaseInfo.PurchaseList getPurchases() {
		return purchases;
	}

	public void obtainBonus(Bonus bonus) {
		// Removal matches by Bonus id, so a copy with the same id removes the stored entry. The
		// object passed in, not the stored one, goes into the complete list, and it is added even
		// when nothing was removed.
		getAvailableBonus().remove(bonus);
		getCompleteBonus().add(bonus);
	}

	public int getPaidStatus() {
		return paidStatus;
	}

	public void setPaidStatus(int paidStatus) {
		this.paidStatus = paidStatus;
	}

	/**
	 * Collects the inapp_id of each purchase in list order, keeping nulls and duplicates.
	 */
	public List<String> getInapps() {
		List<String> inapps = new ArrayList<String>();
		for (PurchaseInfo purchaseInfo : purchases) {
			inapps.add(purchaseInfo.inapp_id);
		}
		return inapps;
	}

	public int getRegistrationStatus() {
		return registrationStatus;
	}

    public long lastSync() {
        return lastSyncTime;
    }

}
