package com.obrovex.vpn.api;

/**
 * TYPE_ANDROID is sent as the platform type and prefixes the ClientVersion header.
 */
public class Constants {

    /** Type of android device */
    public static final int TYPE_ANDROID = 1;

    /** Name of shared pref */
    public static final String PREF_NAME = "hideninja.shared";
}
