/*
 * Retrofit endpoint that keeps the base URL in a mutable field: getUrl returns whatever setUrl
 * last stored, and the name is always "default".
 */
package com.obrovex.vpn.api;

import retrofit.Endpoint;

/**
 * Provides a way to dynamically change base URL.
 */
public class OverrideEndpoint implements Endpoint {
    private String url;

    public OverrideEndpoint(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getName() {
        return "default";
    }
}
