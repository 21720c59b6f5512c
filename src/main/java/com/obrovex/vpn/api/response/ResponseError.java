/*
 * Models the server's error body and turns a RetrofitError into one. It returns null whenever no
 * usable body exists, so callers can tell network failures apart.
 */
package com.obrovex.vpn.api.response;

import retrofit.RetrofitError;

/**
 * Error body the server sends with a non-2xx status: {"code": 4, "message": "..."}.
 */
public class ResponseError {
    public int code;
    public String message;

    /**
     * The error body read as a ResponseError, or null when there is none to read: no response
     * (network failure), an empty body, a body that is not JSON, or one without a code. Callers
     * take null for a network failure.
     */
    public static ResponseError from(RetrofitError error) {
        if (error == null || error.getResponse() == null) return null;
        try {
            ResponseError responseError = (ResponseError) error.getBodyAs(ResponseError.class);
            // A code of 0 counts as no error body. For example, a parsed "{}" gives null, as does
            // a body that the converter turns into null.
            return responseError != null && responseError.code != 0 ? responseError : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
