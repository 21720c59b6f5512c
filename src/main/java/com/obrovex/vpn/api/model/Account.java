/*
 * Holds a user name and password and persists them as Gson JSON under the key "account" in the
 * app's private shared preferences file. save reports whether the synchronous write succeeded.
 * load never returns null: it falls back to an empty Account when nothing is stored or the JSON
 * parses to null.
 */
package com.obrovex.vpn.api.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class Account {

	public String userName = "";
	public String password = "";
    public boolean isRegister = false;

	public Account() {
	}

	public Account(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	static public boolean save(Context context, Account account) {
		if (context == null || account == null) return false;

		SharedPreferences pref = context.getSharedPreferences("hideninja.shared", Context.MODE_PRIVATE);
	    Gson gson = new Gson();
	    // commit writes synchronously and returns success, which is why this save can return a
	    // boolean while Config and Profile use apply.
	    return pref.edit().putString("account", gson.toJson(account)).commit();
	}
	
	static public Account load(Context context) {
		Account account = new Account();
		
		SharedPreferences pref = context.getSharedPreferences("hideninja.shared", Context.MODE_PRIVATE);
		String json = pref.getString("account", "");
	    if(!TextUtils.isEmpty(json)) {
	    	Gson gson = new Gson();
	    	// Gson builds the object through the no-arg constructor, so fields missing from the
	    	// JSON keep their "" and false defaults.
	    	account = gson.fromJson(json, Account.class);
	    	if (account == null) {
	    		account = new Account();
	    	}
	    }
	    
	    return account;
	}
	
	/**
	 * True when either field is null or empty, so an account that has only a user name still
	 * counts as empty.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(userName) || TextUtils.isEmpty(password);
	}

}
