/*
 * Wraps a RetrofitError as a ServerException subtype, and lets callers test whether a
 * RetrofitError's cause is of this type.
 */
package com.obrovex.vpn.api.exception;

import retrofit.RetrofitError;

public class NotAccessibleServerException extends ServerException {

	public NotAccessibleServerException(RetrofitError error) {
		super(error);
	}

	/**
	 * A static overload, not an override of Object.equals; it is false when the error has no
	 * cause.
	 */
	public static boolean equals(RetrofitError error) {
		if (error.getCause() != null)
			return error.getCause() instanceof NotAccessibleServerException;
		return false;
	}

}
