/*
 * Stand-in for Google Play services' GooglePlayServicesUtil (com.google.android.gms.common). The
 * services the app uses are the stand-ins compiled with it, so they are always available.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
