/*
 * Connection details for a server, read from JSON: address, user name, password, port and
 * protocol. The port and protocol getters fall back to "443" and "udp" when the value is absent or
 * empty. isValid checks the other three fields.
 */
package com.obrovex.vpn.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Credential {
    @SerializedName("server_ip")
    private String serverIp;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("port")
    private String port;

    @SerializedName("protocol")
    private String protocol;

    public Credential() {
    }

    public String getIp() {
        return serverIp;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getPort() {
        // The port stays a string; null or "" returns "443".
        return !TextUtils.isEmpty(port) ? port : "443";
    }

    public String getProtocol() {

        return !TextUtils.isEmpty(protocol) ? protocol : "udp";
    }

    /**
     * Port and protocol are not checked because their getters always supply a value.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(serverIp)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Leaves out username and password, so logging a Credential does not print them.
     */
    @Override
    public String toString() {
        return " Credential{" +
                "server_ip='" + serverIp + '\'' +
                ", port='" + port + '\'' +
                ", protocol='" + protocol + '\'' +
                '}';
    }
}
