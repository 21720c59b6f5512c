/*
 * Fetches one ad from the configuration service and turns the outcome into ad-manager state and
 * listener calls. fetchConfig runs off the main thread. It builds the request from the placement
 * id, advertising id, device info and flags, and posts it through the shared cookie store. It
 * parses the first entry of the ads array into AdData and filters out ads that are already
 * installed or cannot be installed. On success it stores the ad in currentAd and starts loading
 * its image. It returns a status string, which onPostExecute turns into a retry, a failure notice
 * or a ready notice on the main thread.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class AdConfigFetcher extends AsyncTask<Void, Integer, String> {

    private Context context;
    
    final AdsManager adsManager;
    
    public AdConfigFetcher(AdsManager adsManager, Context context) {
        super();
        this.adsManager = adsManager;
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchConfig(params);
    }
    
    /**
     * Status values: null for an unexpected failure or a bad request URL (no callbacks); "error"
     * for network, empty or malformed answers; "json error" for missing required fields; "package
     * exist" for ads to skip; and "" for a loaded ad.
     */
    protected String fetchConfig(Void... params) {
        HttpClient httpclient = null;
        HttpPost httppost = null;
        String appnextConfig = null;

        try {
            HttpParams httpParams = new BasicHttpParams();
            httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
                    HttpVersion.HTTP_1_1);
            // Connecting times out after 4 s and each socket read after 8 s, so a slow server ends
            // as "error" rather than holding the task.
            int timeoutSocket = 8000;
            int timeoutConnection = 4000;
            HttpConnectionParams.setConnectionTimeout(httpParams,
                    timeoutConnection);
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParams);
            String firstTime = "&firsttime=0";
            // firstTime is cleared on the first request, so only the first fetch by this manager
            // sends firsttime=1 and every later one sends 0.
            if (this.adsManager.firstTime) {
                this.adsManager.firstTime = false;
                firstTime = "&firsttime=1";
            }
            String url;
            try {
                url = "http://admin.adnetwork.example/configuration.aspx?" + "id="
                        + this.adsManager.placementId
                        + "&adsid=" + this.adsManager.getADID(this.context) + "&device="
                        + this.adsManager.getDeviceInfo()
                        + firstTime 
                        + "&canSave="
                        + this.adsManager.canSave;
                httppost = new HttpPost(url);
            } catch (Exception e) {
                Log.e("adnetwork SDK", "problem with the placementID");
                return null;
            }
            try {
            	// Set before executing, so a thrown request returns "error" from the catch below.
            	appnextConfig = "error";
                HttpResponse response = httpclient.execute(
                        httppost, CookieStorage.createHttpContext(this.context));
                // Cookies from the response are persisted right after each call, so later requests
                // made through CookieStorage send them back.
                CookieStorage.saveCookies(this.context);
                appnextConfig = EntityUtils.toString(response.getEntity());
                if (appnextConfig == null) {
                    appnextConfig = "error";
                    return appnextConfig;
                }
            } catch (Exception e2) {
                return appnextConfig;
            }
            try {
                // An answer whose only content is an empty cache buster is treated the same as an
                // empty body.
                if (appnextConfig.equals("{\"rnd\": {\"cb\":\"\"},}"))
                    return "error";
                if (appnextConfig.equals(""))
                    return "error";
                
                AdData ad = new AdData();

                JSONObject obj = new JSONObject(appnextConfig);
                // Required fields use getString, so any missing key throws JSONException and the
                // whole fetch returns "error"; only the first element of ads is ever used.
                ad.blurb = obj.getJSONArray("ads").getJSONObject(0).getString(
                        "blurb");
                ad.thumbnailUrl = obj.getJSONArray("ads").getJSONObject(0).getString(
                        "thumbnail_url");
                if(ad.thumbnailUrl.startsWith("//"))
                {
                    ad.thumbnailUrl = "http:"+ad.thumbnailUrl;
                }
                ad.title = obj.getJSONArray("ads").getJSONObject(0).getString(
                        "title");
                ad.caption = obj.getJSONObject("text").getString("caption");
                ad.playText = obj.getJSONObject("text").getString("play");
                ad.campaignId = obj.getJSONArray("ads").getJSONObject(0).getString(
                        "campaign");
                ad.bannerId = obj.getJSONArray("ads").getJSONObject(0)
                        .getString("id");
                ad.packageName = obj.getJSONArray("ads").getJSONObject(0)
                        .getString("androPck");
                ad.activityName = obj.getJSONArray("ads").getJSONObject(0).getString(
                        "androAct");
                ad.shouldTerminate = obj.getBoolean("shouldTerminate");
                // Both pubapp values are read in one try, so a missing banner pubapp also skips
                // reading the zone pubapp, leaving both as AdData holds them.
                try {
                    ad.bannerPubApp = obj.getJSONArray("ads").getJSONObject(0)
                            .getString("pubapp");
                    ad.zonePubApp = obj.getString("pubapp");
                } catch (Exception e) {
                }
                // Optional links and the APK URL fall back to empty strings, which later code
                // reads as not set.
                try {
                    ad.affiliateLink = obj.getJSONArray("ads").getJSONObject(0)
                            .getString("affLink");
                } catch (Exception e) {
                    ad.affiliateLink = "";
                }
                try {
                    ad.clickUrl = obj.getJSONArray("ads").getJSONObject(0)
                            .getString("affLink1");
                } catch (Exception e) {
                    ad.clickUrl = "";
                }
                try{
                    ad.apkUrl = obj.getJSONArray("ads").getJSONObject(0)
                            .getString("androApk");
                }catch(Exception e){
                    ad.apkUrl = "";
                }
                ad.zoneId = obj.getString("zoneid");
                ad.cacheBuster = obj.getJSONObject("rnd").getString("cb");
                try{
                    ad.openInWebView = obj.getJSONObject("text").getBoolean("webview");
                }catch(Exception e){
                    ad.openInWebView = false;
                }
                // Every text field the ad view and the click report need must be non-empty;
                // otherwise the result is "json error", which triggers a refetch rather than a
                // plain failure.
                if (ad.blurb.equals("") || ad.thumbnailUrl.equals("") || ad.caption.equals("")
                        || ad.title.equals("") || ad.playText.equals("")
                        || ad.campaignId.equals("") || ad.bannerId.equals("")
                        || ad.packageName.equals("") || ad.bannerPubApp.equals("")
                        || ad.zonePubApp.equals("")) {
                    appnextConfig = "json error";
                    return appnextConfig;
                }

                // An ad for an already installed package is skipped; skipCount counts consecutive
                // skips and is reset only when an ad loads.
                boolean exist = this.adsManager.isPackageInstalled(this.context, ad.packageName);
                if (exist) {
                    this.adsManager.skipCount += 1;
                    appnextConfig = "package exist";
                    return appnextConfig;
                }
                boolean downloadsAllowed = false;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        downloadsAllowed = Settings.Global
                                .getInt(this.context.getContentResolver(), 
                                               "install_non_market_apps") == 1;
                    } else {
                        downloadsAllowed = Settings.Secure
                                .getInt(this.context.getContentResolver(), 
                                        "install_non_market_apps") == 1;
                    }
                } catch (Settings.SettingNotFoundException snfe) {
                }
                // An APK-only ad is skipped when it cannot be downloaded and installed here
                if (!ad.apkUrl.equals("") && ad.affiliateLink.equals("")
                        && (!downloadsAllowed || !this.adsManager.hasDownloadService(this.context))) {
                    // Reuses the "package exist" status, so an ad that cannot be installed is
                    // retried exactly like an installed one.
                    appnextConfig = "package exist";
                    return appnextConfig;
                }
                // The listener hears the thumbnail URL before loadImage starts, and currentAd is
                // replaced only after all checks pass.
                if (this.adsManager.internalListener != null) {
                    this.adsManager.internalListener.onImageReady(ad.thumbnailUrl); 
                }
                this.adsManager.loadImage(ad.thumbnailUrl);
                this.adsManager.currentAd = ad;
                this.adsManager.skipCount = 0;
                appnextConfig = "";

            } catch (JSONException e) {
                appnextConfig = "error";
                return appnextConfig;
            }
            return appnextConfig;
        } catch (Exception e) {
        }
        return null;
    }
    
    protected void onPostExecute(String appnextResult) {
        super.onPostExecute(appnextResult);
        // Exceptions thrown by listeners are swallowed by the surrounding catch.
        try{
            // A null result, from a bad URL or an unexpected exception, produces no callback at
            // all.
            if (appnextResult != null) {
                if (appnextResult.equals("package exist")
                        || appnextResult.equals("json error")) {
                    // Skip results retry. With no retry handler yet and retries allowed, it blocks
                    // further retries, schedules retryRunnable after 60000 ms (60 s) and refetches
                    // at once through cacheAd. With no handler and retries blocked, it allows them
                    // again and reports failure. Once a handler exists, every skip refetches
                    // immediately, so several skipped ads in a row are walked through one fetch
                    // after another.
                    if (this.adsManager.retryHandler == null) {
                        if (this.adsManager.retryAllowed) {
                            this.adsManager.retryAllowed = false;   
                            this.adsManager.retryHandler = new Handler();
                            this.adsManager.retryHandler.postDelayed(this.adsManager.retryRunnable, 60000);
                            // loadTask is cancelled and cleared before cacheAd, so the manager
                            // holds no finished task when the next fetch is started.
                            this.adsManager.loadTask.cancel(true);
                            this.adsManager.loadTask = null;
                            this.adsManager.cacheAd(this.context,this.adsManager.placementId);
                        } else {   
                            this.adsManager.retryAllowed = true; 
                            if (this.adsManager.internalListener != null) {
                                this.adsManager.internalListener.onAdFailed();
                            }
                            if (AdsManager.noAdsListener != null) {
                                AdsManager.noAdsListener.noAds();
                            }
                        }
                    } else {
                        this.adsManager.loadTask.cancel(true);
                        this.adsManager.loadTask = null;
                        this.adsManager.cacheAd(this.context,this.adsManager.placementId);
                    }
                }else if(appnextResult.equals("error")){
                    // Network and parse errors report failure to the internal listener and to the
                    // static noAdsListener, without any retry.
                    if (this.adsManager.internalListener != null) {
                        this.adsManager.internalListener.onAdFailed();
                    }
                    if (AdsManager.noAdsListener != null) {
                        AdsManager.noAdsListener.noAds();
                    }
                } else {
                    // Success allows retries again for the next skip and notifies both the
                    // internal listener and the static adLoadedListener.
                    this.adsManager.retryAllowed = true;
                    if (this.adsManager.internalListener != null) {
                        this.adsManager.internalListener.onAdReady();
                    }
                    if (AdsManager.adLoadedListener != null) {
                        AdsManager.adLoadedListener.adLoaded();
                    }
                }
            }
        }catch(Exception e){
            
        }
    }
    
}
