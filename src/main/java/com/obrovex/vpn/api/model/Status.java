/*
 * Wraps a State enum whose constants Gson maps from the JSON strings "0", "1" and "2"; getStatus
 * returns the matching number as an int.
 */
package com.obrovex.vpn.api.model;

import com.google.gson.annotations.SerializedName;

public class Status {
	public State status;

	public enum State {
		/**
		 * SerializedName makes Gson read and write these constants by the listed strings rather
		 * than by constant name.
		 */
		@SerializedName("0")
		STATUS_IN_PROGRESS(0),

		@SerializedName("1")
		STATUS_VALID(1),

		@SerializedName("2")
		STATUS_INVALID(2);

		private final int statusCode;

		State(int statusCode) {
			this.statusCode = statusCode;
		}

		public int getStatus() {
			return statusCode;
		}
	}
}
