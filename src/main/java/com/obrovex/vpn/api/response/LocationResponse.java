/*
 * Carries the Credential for one location under the answer's "response" key, and getResponse hands
 * it on unchanged.
 */
package com.obrovex.vpn.api.response;

import com.obrovex.vpn.api.model.Credential;

/**
 * Answer of the credentials request for one location: {"response": Credential}.
 */
public class LocationResponse {
    private Credential response;

    public Credential getResponse() {
        return response;
    }
}
