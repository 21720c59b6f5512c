/*
 * Subscribes the user to a newsletter for an ad on a background thread. It posts a form over HTTPS
 * with the ad's banner and zone ids, the advertising id, a fixed SDK version tag, the user's email
 * and name, and the device language. The response is ignored and the task always returns null.
 */
package com.appnext.appnextsdk;

import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

class NewsletterSubscriber extends AsyncTask<Void, Integer, Void> {
    
    final Appnext appnext;
    
    AdData ad;

    public NewsletterSubscriber(Appnext appnext, AdData ad) {
        super();
        this.appnext = appnext;
        this.ad = ad;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return subscribe(params);
    }
    
    protected Void subscribe(Void... params) {

        HttpParams httpParams = new BasicHttpParams();
        httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
                HttpVersion.HTTP_1_1);
        HttpClient httpclient = new DefaultHttpClient(httpParams);
        HttpPost httppost = new HttpPost(
                "https://admin.adnetwork.example/mobileService.asmx/InsertNewsLetter");
        List<NameValuePair> newsletterParams = new ArrayList<NameValuePair>(2);
        newsletterParams.add(new BasicNameValuePair("bId", this.ad.bannerId));
        newsletterParams.add(new BasicNameValuePair("embedid", this.ad.zoneId));
        newsletterParams.add(new BasicNameValuePair("dId",this.appnext.getAdsID()));        
        newsletterParams.add(new BasicNameValuePair("vId", "15.04.02.android"));
        // Concatenating with an empty string turns a null email into the text "null" instead of
        // failing.
        newsletterParams.add(new BasicNameValuePair("email", "" + this.appnext.getEmail()));
        newsletterParams.add(new BasicNameValuePair("name", this.appnext.userName));
        // Only the language code of the default locale is sent, such as "en" for English in the
        // United States.
        newsletterParams.add(new BasicNameValuePair("lng", Locale.getDefault().getLanguage()));
        // If encoding fails, the post goes out with no body.
        try {
            httppost.setEntity(new UrlEncodedFormEntity(newsletterParams));
        } catch (UnsupportedEncodingException e1) { 
        }

        // Any failure is ignored, and finally shuts the connection manager down either way.
        try {
            httpclient.execute(httppost); 
        } catch (Exception e) {
        } finally {
            httpclient.getConnectionManager().shutdown();
        }

        return null;
    }
    
}
