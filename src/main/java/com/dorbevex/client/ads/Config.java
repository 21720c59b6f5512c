/*
 * Holds the key name of the free ads settings entry, the same string as ADS_SETTINGS in Constants.
 */
package com.dorbevex.client.ads;

public class Config {

    public static final String ADS_SETTINGS = "ads_settings_free";

}
