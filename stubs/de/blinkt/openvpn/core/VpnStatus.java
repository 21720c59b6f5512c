/*
 * Stand-in for the OpenVPN engine's VpnStatus (ics-openvpn, de.blinkt.openvpn.core): only the
 * ConnectionStatus levels the client maps its states to.
 */
package de.blinkt.openvpn.core;

/**
 * The engine's enum has more levels, such as LEVEL_AUTH_FAILED.
 */
public class VpnStatus {

    private VpnStatus() {
    }

    public enum ConnectionStatus {
        LEVEL_CONNECTED,
        LEVEL_CONNECTING_SERVER_REPLIED,
        LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
        LEVEL_NOTCONNECTED,
        UNKNOWN_LEVEL
    }
}
