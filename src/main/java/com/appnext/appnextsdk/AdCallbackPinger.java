/*
 * Sends a one-way callback for a clicked ad on a background thread: the ad's zone id, banner id
 * and cache buster, plus the advertising id, are appended as a query to the server URL and posted
 * with an HTTP/1.1 client. The response is never read, and the task always returns null.
 */
package com.appnext.appnextsdk;

import android.os.AsyncTask;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

class AdCallbackPinger extends AsyncTask<Void, Integer, Void> {
    
    final Appnext appnext;
    
    private AdData ad;

    public AdCallbackPinger(Appnext appnext, AdData ad) {

        super();
        this.appnext = appnext;
        this.ad = ad;
        
    }

    @Override
    protected Void doInBackground(Void... params) {

        return sendPing(params);
    }
    
    protected Void sendPing(Void... params) {
        HttpParams httpParams = new BasicHttpParams();
        httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
                HttpVersion.HTTP_1_1);
        HttpClient httpclient = new DefaultHttpClient(httpParams);
        HttpPost httppost = new HttpPost(this.appnext.serverUrl +
                "ck.php?zoneid=" + this.ad.zoneId +
                "&bannerid=" + this.ad.bannerId +
                "&dId=" + this.appnext.getAdsID() +
                "&cb=" + this.ad.cacheBuster);
        // Any failure, including no network, is swallowed, so the caller never learns whether the
        // ping arrived.
        try { 
            httpclient.execute(httppost);
            
        } catch (Exception e) { 
        }

        return null;
    }

}
