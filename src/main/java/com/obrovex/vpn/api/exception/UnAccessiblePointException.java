/*
 * Wraps a RetrofitError as a ServerException subtype, with two static tests on a RetrofitError:
 * whether its cause is this type, and whether its cause is a socket failure.
 */
package com.obrovex.vpn.api.exception;

import java.net.SocketTimeoutException;

import retrofit.RetrofitError;

public class UnAccessiblePointException extends ServerException {

	public UnAccessiblePointException(RetrofitError error) {
		super(error);
	}

	/**
	 * A static overload of equals with a RetrofitError parameter; it is false when there is no
	 * cause.
	 */
	public static boolean equals(RetrofitError error) {
		if (error.getCause() != null)
			return error.getCause() instanceof UnAccessiblePointException;
		return false;
	}

    /**
     * Returns false for a null error or a null cause.
     */
    public static boolean isSocketError(RetrofitError error) {
        boolean ret = false;
        if (error != null && error.getCause() != null) {
            if (error.getCause() instanceof SocketTimeoutException) {
                ret = true;
            } else if (error.getCause().getClass() != null && error.getCause().getClass().getSimpleName().equals("SocketException")) {
                ret = true;
            }
        }
        return ret;
    }
}
