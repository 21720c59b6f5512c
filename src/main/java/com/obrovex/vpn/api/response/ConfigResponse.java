/*
 * Unwraps the app config from the answer's "response" key, the only field this class reads.
 */
package com.obrovex.vpn.api.response;

import com.obrovex.vpn.api.model.Config;

/**
 * Answer of the app config request: {"response": Config}.
 */
public class ConfigResponse {
    private Config response;

    public Config getResponse() {
        return response;
    }
}
