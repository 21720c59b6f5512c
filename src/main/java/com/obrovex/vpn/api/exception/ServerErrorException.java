/*
 * Wraps a RetrofitError as a ServerException subtype, and lets callers test whether a
 * RetrofitError carries one as its cause.
 */
package com.obrovex.vpn.api.exception;

import retrofit.RetrofitError;

public class ServerErrorException extends ServerException {

	public ServerErrorException(RetrofitError error) {
		super(error);
	}

	/**
	 * A static overload, not an override of Object.equals; a null cause gives false.
	 */
	public static boolean equals(RetrofitError error) {
		if (error.getCause() != null)
			return error.getCause() instanceof ServerErrorException;
		return false;
	}
}
