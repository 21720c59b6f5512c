/*
 * Reports a click on an ad, then acts on the server's answer. sendClick runs off the main thread:
 * it marks the click as in progress, posts the ad's ids and device details as a form, and returns
 * the response body, or an empty string on failure. onPostExecute then runs on the main thread and
 * clears the in-progress flag and the click timeout on the shared handler. It then either closes
 * the ad, or fires an AdCallbackPinger, stores the click guid and hands off to DownloadService,
 * the market, a browser or the web view. The Appnext instance's handler, runnables, receiver and
 * views must be set up before execution.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class AdClickReporter extends AsyncTask<Void, Integer, String> {
    
    final Appnext appnext;
    
    private AdData ad;

    public AdClickReporter(Appnext appnext, AdData ad) {
        super();
        this.appnext = appnext;
        this.ad = ad;
    }

    @Override
    protected String doInBackground(Void... params) {

        return sendClick(params);
    }
    
    protected String sendClick(Void... params) {
        
        // Set before the request, so the Appnext instance knows which package was clicked while
        // the answer is pending; clickInProgress is cleared only in onPostExecute.
        this.appnext.clickedPackage = this.ad.packageName;
        this.ad.clickInProgress = true;

        // Stays empty when the first request throws, and onPostExecute treats an empty result as
        // failure and closes the ad.
        String result = "";

        HttpParams httpParams = new BasicHttpParams();
        httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
                HttpVersion.HTTP_1_1);
        HttpClient httpclient = new DefaultHttpClient(httpParams);
        HttpPost httppost = new HttpPost(
                "http://admin.adnetwork.example/AdminService.asmx/SetClickV1");
        List<NameValuePair> clickparams = new ArrayList<NameValuePair>(2);
        clickparams.add(new BasicNameValuePair("bId", this.ad.bannerId));
        clickparams.add(new BasicNameValuePair("zId", this.ad.zoneId));
        clickparams.add(new BasicNameValuePair("bPa", this.ad.bannerPubApp));
        clickparams.add(new BasicNameValuePair("zPa", this.ad.zonePubApp));
        // dType joins the API level, manufacturer and model with spaces, such as android 19
        // followed by the two build strings.
        clickparams.add(new BasicNameValuePair("dType", "android "
                + Build.VERSION.SDK_INT + " " + Build.MANUFACTURER + " " + Build.MODEL));
        clickparams.add(new BasicNameValuePair("vId", "15.04.02.android"));
        clickparams.add(new BasicNameValuePair("dId",this.appnext.getAdsID()));          
        // If form encoding fails, the post goes out with no body and the error is ignored.
        try {
            httppost.setEntity(new UrlEncodedFormEntity(clickparams));
        } catch (UnsupportedEncodingException e1) { 
        }

        try {
            HttpResponse response = httpclient.execute(httppost);
            String clickAnswer = EntityUtils
                    .toString(response.getEntity());
            try {
                JSONObject obj = new JSONObject(clickAnswer);
                // Only checks that appnext.url exists; the value is read again in onPostExecute. A
                // missing key or an unparsable body throws JSONException and triggers exactly one
                // resend.
                obj.getJSONObject("appnext").getString("url");
            } catch (JSONException e) {
                // No click URL in the answer: send the click once more
                e.printStackTrace();
                // The resend uses a fresh client and post with the same form fields. If it throws,
                // clickAnswer keeps the first answer, so the result is still non-empty and
                // onPostExecute goes on with it.
                HttpClient retryClient = new DefaultHttpClient(httpParams);
                HttpPost retryPost = new HttpPost(
                        "http://admin.adnetwork.example/AdminService.asmx/SetClickV1");
                try {
                    retryPost.setEntity(new UrlEncodedFormEntity(
                            clickparams));
                } catch (UnsupportedEncodingException e2) { 
                }
                try {
                    response = retryClient
                            .execute(retryPost);
                    clickAnswer = EntityUtils.toString(response
                            .getEntity());
                } catch (Exception e2) { 
                }
            }
            result = clickAnswer;
        } catch (Exception e) { 
        }

        return result;
    }
    
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The catch-all around this body means any exception, such as a null view or no activity
        // for an intent, silently ends handling.
        try{
            // Runs whether the click succeeded or not; removing clickTimeout stops that posted
            // runnable from running after the answer has arrived.
            this.ad.clickInProgress = false;
            this.appnext.handler.removeCallbacks(this.appnext.clickTimeout);
            if (result.equals("")) {
                this.appnext.closeAd();
            } else {
                
                // The callback ping is sent for every non-empty answer, before the guid is
                // checked, so it fires even when handling returns early below.
                AdCallbackPinger pinger = new AdCallbackPinger(this.appnext, this.ad);
                pinger.execute();
                
                try{
                    JSONObject obj = new JSONObject(result);
                    this.appnext.clickGuid = obj.getJSONObject("appnext")
                            .getString("guid");
                    this.appnext.clickedBannerId = ad.bannerId;
                    // Removing before posting keeps a single pending clickCheck, which runs 15000
                    // ms (15 s) after the latest answer that had a guid.
                    this.appnext.handler.removeCallbacks(this.appnext.clickCheck);
                    this.appnext.handler.postDelayed(this.appnext.clickCheck, 15000);
                }catch(JSONException e){
                    // An answer without appnext.guid ends handling here, without closing the ad or
                    // opening anything.
                    return;
                }
                boolean downloadsAllowed = false;
                // downloadsAllowed is true only when install_non_market_apps reads exactly 1; the
                // setting is read from Settings.Global from API 17 (JELLY_BEAN_MR1) on, and a
                // missing setting leaves it false.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        downloadsAllowed = Settings.Global
                                .getInt(this.appnext.context.getContentResolver(), 
                                               "install_non_market_apps") == 1;
                    } else {
                        downloadsAllowed = Settings.Secure
                                .getInt(this.appnext.context.getContentResolver(), 
                                        "install_non_market_apps") == 1;
                    }
                } catch (Settings.SettingNotFoundException e1) {
                }
                // Direct APK path, which needs an APK URL, sideloading enabled and DownloadService
                // available. It stores the answer's url on the ad, shows the progress view and
                // starts the service with a target file such as files/appnext/com.x.apk for
                // package com.x. It then returns without closing the ad.
                if(!ad.apkUrl.equals("") && downloadsAllowed && this.appnext.hasDownloadService()){
                    try{
                        JSONObject obj = new JSONObject(result);
                        this.ad.clickUrl = obj.getJSONObject("appnext")
                                .getString("url");
                    }catch(JSONException e){
                        this.appnext.closeAd();
                        return;
                    }
                    this.appnext.downloadProgressView.setVisibility(View.VISIBLE);
                    Intent i = new Intent(this.appnext.context, DownloadService.class);
                    i.putExtra("url", this.ad.apkUrl);
                    i.putExtra("location", this.appnext.context.getFilesDir()
                            .getAbsolutePath() + "/appnext/" + this.ad.packageName + ".apk");
                    i.putExtra("package", this.ad.packageName);
                    i.putExtra("guid", this.appnext.clickGuid);
                    i.putExtra("isApk", "1");
                    i.putExtra("banner", this.ad.bannerId);
                    // The receiver is created once and reused by later clicks on this Appnext
                    // instance.
                    if (this.appnext.downloadReceiver == null) {
                        this.appnext.downloadReceiver = this.appnext.new DownloadReceiver(new Handler());
                    }
                    i.putExtra("receiver", this.appnext.downloadReceiver);
                    // The service is both bound and started, so it keeps running after the binding
                    // goes away.
                    this.appnext.context.bindService(i, this.appnext.serviceConnection, Context.BIND_AUTO_CREATE);
                    this.appnext.context.startService(i);
                    return;
                }else{
                    // Otherwise the service is still started, with isApk 0 and no url or location,
                    // passing only the package, guid and banner, and handling goes on to open the
                    // ad's destination.
                    Intent i = new Intent(this.appnext.context, DownloadService.class);
                    i.putExtra("package", this.ad.packageName);
                    i.putExtra("guid", this.appnext.clickGuid);
                    i.putExtra("isApk", "0");
                    i.putExtra("banner", this.ad.bannerId);
                    if (this.appnext.downloadReceiver == null) {
                        this.appnext.downloadReceiver = this.appnext.new DownloadReceiver(new Handler());
                    }
                    i.putExtra("receiver", this.appnext.downloadReceiver);
                    i.putExtra("added_info", 8348);
                    this.appnext.context.bindService(i, this.appnext.serviceConnection, Context.BIND_AUTO_CREATE);
                    this.appnext.context.startService(i);
                }
                if(this.ad.affiliateLink.equals("")){
                    // Without an affiliate link, the store page opens with a referrer whose
                    // separators are percent-encoded (%3D, %26), so the click guid travels inside
                    // one referrer value.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.ad.packageName
                                            + "&referrer=utm_source%3Dadnetwork%26utm_campaign%3Dadnetwork%26utm_content%3D" + this.appnext.clickGuid));
                    // Starting an activity from a context that may not be an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.appnext.context.startActivity(intent);
                }else{
                    String url;
                    try{
                        JSONObject obj = new JSONObject(result);
                        url = obj.getJSONObject("appnext")
                                .getString("url");
                    }catch(JSONException e){
                        this.appnext.closeAd();
                        return;
                    }
                    // An empty url means the server gave no destination, so the ad is just closed.
                    if(url.equals("")){
                        this.appnext.closeAd();
                        return;
                    }
                    if(this.ad.openInWebView){
                        if(url.startsWith("https://play.google.com/store/apps/"))
                            url = url.replace("https://play.google.com/store/apps/", "market://");
                        if(url.startsWith("market://")){
                            this.appnext.openMarketLink(url);
                        }else if(url.endsWith(".apk")){
                            if(downloadsAllowed && this.appnext.hasDownloadService()){
                                // Unlike the direct APK path, this one calls prepareForDownload
                                // first and sends no guid extra.
                                this.appnext.prepareForDownload();
                                this.appnext.downloadProgressView.setVisibility(View.VISIBLE);
                                Intent i = new Intent(this.appnext.context, DownloadService.class);
                                i.putExtra("url", url);
                                i.putExtra("location", this.appnext.context.getFilesDir()
                                        .getAbsolutePath() + "/appnext/"+ this.ad.packageName + ".apk");
                                i.putExtra("package", this.ad.packageName);
                                i.putExtra("isApk", "1");
                                i.putExtra("banner", this.ad.bannerId);
                                if (this.appnext.downloadReceiver == null) {
                                    this.appnext.downloadReceiver = this.appnext.new DownloadReceiver(new Handler());
                                }
                                i.putExtra("receiver", this.appnext.downloadReceiver);
                                i.putExtra("added_info", 8349);
                                this.appnext.context.bindService(i, this.appnext.serviceConnection, Context.BIND_AUTO_CREATE);
                                this.appnext.context.startService(i);
                            }else{
                                this.appnext.closeAd();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                this.appnext.context.startActivity(intent);
                            }
                            this.appnext.contentLayout.setVisibility(View.GONE);
                            return;
                        }else{
                            // Other urls load inside the Appnext web view, and control then still
                            // reaches closeAd below.
                            this.appnext.webView.loadUrl(url);
                        }
                    }else{
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.appnext.context.startActivity(intent);
                    }
                }
                // Every branch that has not returned earlier closes the ad once its target has
                // been opened.
                this.appnext.closeAd();
            }
        }catch(Exception e){
            
        }
    }

}
