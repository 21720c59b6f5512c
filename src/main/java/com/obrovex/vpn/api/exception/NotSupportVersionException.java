/*
 * A ServerException subtype that only wraps a RetrofitError and adds no behaviour of its own.
 */
package com.obrovex.vpn.api.exception;

import retrofit.RetrofitError;

public class NotSupportVersionException extends ServerException{

    public NotSupportVersionException(RetrofitError error) {
        super(error);
    }

}
