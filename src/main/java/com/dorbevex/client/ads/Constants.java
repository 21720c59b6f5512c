/*
 * Shared ad constants: a comma separator, the ads settings key and three platform names that
 * implementing classes use unqualified.
 */
package com.dorbevex.client.ads;

public interface Constants {

    String SEPARATOR = ",";
    String ADS_SETTINGS = "ads_settings_free";
    String ADMOB_PLATFORM = "admob";
    String MOPUB_PLATFORM = "mopub";
    String APPNEXT_PLATFORM = "appnext";
}
