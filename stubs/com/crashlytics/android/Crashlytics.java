/*
 * Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): a non-fatal exception is written
 * to the log instead of a crash report server.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal exception", throwable);
    }
}
