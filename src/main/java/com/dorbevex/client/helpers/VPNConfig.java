/*
 * Fills one fixed OpenVPN template with a credential's values by positional String.format and
 * returns the whole config as text.
 */
package com.dorbevex.client.helpers;

import android.content.Context;

import com.obrovex.vpn.api.model.Credential;

/**
 * Builds the inline OpenVPN client configuration handed to the engine's startVPN: the server,
 * port and protocol of the credentials call and its user name and password in an inline
 * auth-user-pass block.
 */
public class VPNConfig {

    private static final String TEMPLATE = "client\n"
            + "dev tun\n"
            + "proto %1$s\n"
            + "remote %2$s %3$s\n"
            + "resolv-retry infinite\n"
            + "connect-retry-max 5\n"
            + "nobind\n"
            + "persist-key\n"
            + "persist-tun\n"
            + "verb 3\n"
            + "<auth-user-pass>\n"
            + "%4$s\n"
            + "%5$s\n"
            + "</auth-user-pass>\n";

    private VPNConfig() {
    }

    public static String createVPNConfigFromTemplate(Context context, Credential credential) {
        return String.format(TEMPLATE, credential.getProtocol(), credential.getIp(), credential.getPort(),
                credential.getUsername(), credential.getPassword());
    }
}
