/*
 * Stand-in for Supersonic's SupersonicConfig (com.supersonic.adapters.supersonicads): the config
 * object with the client-side callbacks switch. The stand-in agent reports credits to the client in
 * either case, having no server to call back.
 */
package com.supersonic.adapters.supersonicads;

public class SupersonicConfig {

    private static final SupersonicConfig config = new SupersonicConfig();

    private boolean clientSideCallbacks;

    private SupersonicConfig() {
    }

    public static SupersonicConfig getConfigObj() {
        return config;
    }

    /**
     * The flag is kept, but nothing in this stub reads it, unlike Supersonic, where it chooses
     * client-side credit callbacks over server callbacks.
     */
    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        this.clientSideCallbacks = clientSideCallbacks;
    }
}
