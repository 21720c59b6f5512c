/*
 * Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common): the SUCCESS
 * result code.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
