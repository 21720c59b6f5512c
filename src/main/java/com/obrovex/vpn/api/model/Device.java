/*
 * Read-only holder for a device's string id, name and integer type, filled from JSON fields of the
 * same names; it has no setters, so values arrive through deserialization.
 */
package com.obrovex.vpn.api.model;

import com.google.gson.annotations.SerializedName;

public class Device {
	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("type")
	private int type;

	public Device() {
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	public int getType() {
		return type;
	}

	@Override
	public String toString() {
		return "Device{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", type=" + type +
				'}';
	}
}
