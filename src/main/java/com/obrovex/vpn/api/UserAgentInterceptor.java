/*
 * An OkHttp interceptor that rebuilds each request with its User-Agent header set to the string
 * given at construction, then passes the request down the chain.
 */
package com.obrovex.vpn.api;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Network interceptor that sends the given User-Agent in place of OkHttp's own.
 */
public class UserAgentInterceptor implements Interceptor {
    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already on the request rather than adding a second one.
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
