/*
 * Declares two no-argument callbacks, onConnect and onDisconnect, for implementers.
 */
package com.dorbevex.client.helpers;

public interface VpnConnectionControl {
    void onConnect();

    void onDisconnect();
}
