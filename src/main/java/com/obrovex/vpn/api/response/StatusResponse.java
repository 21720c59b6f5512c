/*
 * Reads the purchase status answer's "response" object into a Status, which the getter returns.
 */
package com.obrovex.vpn.api.response;

import com.obrovex.vpn.api.model.Status;

/**
 * Answer of the purchase status request: {"response": {"status": "1"}}.
 */
public class StatusResponse {
    private Status response;

    public Status getResponse() {
        return response;
    }
}
