/*
 * Stand-in for Supersonic's SupersonicFactory (com.supersonic.mediationsdk.sdk): the one Supersonic
 * agent of the process.
 */
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory {

    private static Supersonic instance;

    private SupersonicFactory() {
    }

    public static synchronized Supersonic getInstance() {
        if (instance == null) {
            instance = new Supersonic();
        }
        return instance;
    }
}
