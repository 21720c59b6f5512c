/*
 * A key-value pair with an id, read from the JSON fields id, key and value; Config keeps a list of
 * these, and toString omits the id.
 */
package com.obrovex.vpn.api.model;

import com.google.gson.annotations.SerializedName;

public class Param {
    @SerializedName("id")
    private int id;

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public Param() {
	}

	public int getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	@Override
	public String toString() {
		return "Param{" +
				"key='" + key + '\'' +
				", value='" + value + '\'' +
				'}';
	}

	public String getValue() {
		return value;
	}

}
