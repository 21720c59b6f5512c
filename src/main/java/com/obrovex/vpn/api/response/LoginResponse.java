/*
 * One wrapper shared by the login, register and profile answers, exposing the Profile under
 * "response".
 */
package com.obrovex.vpn.api.response;

import com.obrovex.vpn.api.model.Profile;

/**
 * Answer of login, register and profile: {"response": Profile}.
 */
public class LoginResponse {
    private Profile response;

    public Profile getResponse() {
        return response;
    }
}
