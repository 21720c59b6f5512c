package com.appnext.appnextsdk;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Reports an SDK failure (a caught exception with its stack trace). The code names no report
 * address, so the report goes to the log.
 */
class ReportTask extends AsyncTask<Void, Void, Void> {

    private final Appnext appnext;
    private final String subject;
    private final String detail;
    private final String stackTrace;
    private final String extra;

    ReportTask(Appnext appnext, String subject, String detail, String stackTrace, String extra) {
        this.appnext = appnext;
        this.subject = subject;
        this.detail = detail;
        this.stackTrace = stackTrace;
        this.extra = extra;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Log.e("adnetwork SDK", subject + " (app " + appnext.appId + ", sdk " + Appnext.getVersion() + ") "
                + detail + " " + extra + "\n" + stackTrace);
        return null;
    }
}
