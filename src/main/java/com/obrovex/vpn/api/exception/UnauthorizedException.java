/*
 * A ServerException subtype that only wraps a RetrofitError and adds no behaviour.
 */
package com.obrovex.vpn.api.exception;

import retrofit.RetrofitError;

public class UnauthorizedException extends ServerException {

	public UnauthorizedException(RetrofitError error) {
		super(error);
	}
}
