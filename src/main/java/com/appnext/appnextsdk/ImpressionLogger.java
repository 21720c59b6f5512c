/*
 * Logs an ad impression on a background thread. It posts the first AdData's zone, banner and
 * campaign ids, the advertising id and the device info to the server's lg.php endpoint through the
 * shared cookie store. A failure while preparing the request is reported as a crash through
 * ReportTask, while a failed send is ignored.
 */
package com.appnext.appnextsdk;

import android.os.AsyncTask;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

class ImpressionLogger extends AsyncTask<AdData, Integer, Void> {
    
    final Appnext appnext;

    ImpressionLogger(Appnext appnext) {
        super();
        this.appnext = appnext;
    }
    
    @Override
    protected Void doInBackground(AdData... params) {

        return logImpression(params);
    }

    protected Void logImpression(AdData... params) {

        HttpClient httpclient = null;
        HttpPost httppost = null;

        try {
            // impressionSent is set before anything is sent, so it stays true even when the
            // request fails; calling with no AdData throws here and is reported as a crash.
            params[0].impressionSent = true;
            HttpParams httpParams = new BasicHttpParams();
            httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
                    HttpVersion.HTTP_1_1);
            httpclient = new DefaultHttpClient(httpParams);
            String url = this.appnext.serverUrl + "lg.php?" + "zoneid="
                    + params[0].zoneId + "&bannerid=" + params[0].bannerId
                    + "&campaignid=" + params[0].campaignId + "&dId="
                    + this.appnext.getAdsID()
                    + "&ver=" + this.appnext.getDevice(); 
            httppost = new HttpPost(url); 
        } catch (Exception e) {
            
            StringWriter errors = new StringWriter();
            PrintWriter pw = new PrintWriter(errors);
            e.printStackTrace(pw);
            String stacktrace = errors.toString();
            pw.close();
            ReportTask report = new ReportTask(this.appnext, "crash: Impression", "", stacktrace, "");
            // From API 11 on, the report runs on the thread pool, so it does not wait behind tasks
            // on the default serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                report.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                report.execute();
            }
            
            return null;
        }
        try {
            httpclient.execute(httppost, CookieStorage.createHttpContext(this.appnext.context));
            CookieStorage.saveCookies(this.appnext.context);
        } catch (Exception e) { 
        } finally {
            // Shutdown runs in finally, so the client is released after success or failure.
            httpclient.getConnectionManager().shutdown();
        }

        return null;
    }
}
