/*
 * Base checked exception that holds the RetrofitError it wraps and takes that error's cause as its
 * own cause.
 */
package com.obrovex.vpn.api.exception;

import retrofit.RetrofitError;

public class ServerException extends Exception {

	RetrofitError error;

	public ServerException(RetrofitError error) {
		super(error.getCause());
		this.error = error;
	}

	@Override
	public String getMessage() {
		// Joins the request URL and the error message with a newline, e.g. "u\nm".
		return error.getUrl() + "\n" + error.getMessage();
	}
}
