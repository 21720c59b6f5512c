/*
 * Data holder for a country's id, code and name, read from JSON fields of the same names and
 * settable one by one.
 */
package com.obrovex.vpn.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Country {
	@SerializedName("id")
	private int id;

	@SerializedName("code")
	private String code;

	@SerializedName("name")
	private String name;

	public Country() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Needs both name and code to be non-empty; the id plays no part, so id 0 with a name and a
	 * code is still valid.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(code);
	}

	@Override
	public String toString() {
		return "Country{" +
				"id=" + id +
				", code='" + code + '\'' +
				", name='" + name + '\'' +
				'}';
	}
}
