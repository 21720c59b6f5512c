/*
 * Reports, on a background thread, which capabilities the host app has. It posts a form with the
 * app id, the app's versionCode, the SDK version from Appnext.getVersion, whether the download
 * service is available, and a 1 or 0 flag for each checked permission. The response is ignored and
 * the task always returns null; the String arguments passed to execute are not used.
 */
package com.appnext.appnextsdk;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class AppPermissionReporter extends AsyncTask<String, Integer, Void> {

    final Appnext appnext;

    AppPermissionReporter(Appnext appnext) {
        super();
        this.appnext = appnext;
    }
    
    @Override
    protected Void doInBackground(String... params) {
        return reportPermissions(params);
    }
    
    protected Void reportPermissions(String... params) {

        HttpClient httpclient = null;
        HttpPost httppost = null;
        // Any exception while building the request, such as the package lookup failing, returns
        // before anything is sent.
        try {
            // This client is built with default parameters, so no HTTP version is set here, unlike
            // the other tasks.
            httpclient = new DefaultHttpClient();
            httppost = new HttpPost(
                    "http://admin.adnetwork.example/mobileservice.asmx/SetAppPermission");
            List<NameValuePair> permissionParams = new ArrayList<NameValuePair>(
                    2);
            permissionParams.add(new BasicNameValuePair("appId", this.appnext.appId));
            PackageInfo pInfo = this.appnext.context.getPackageManager()
                    .getPackageInfo(this.appnext.context.getPackageName(), 0);
            // versionCode is turned into a string by concatenation, so 12 becomes "12".
            String version = "" + pInfo.versionCode;
            permissionParams.add(new BasicNameValuePair("appVer", version));
            permissionParams.add(new BasicNameValuePair("sdkVer", Appnext.getVersion()));
            permissionParams.add(new BasicNameValuePair("service", (this.appnext.hasDownloadService()) ? "1" : "0"));
            // Each flag is "1" when hasPermission returns true and "0" otherwise, so the server
            // always gets the same set of per fields.
            permissionParams.add(new BasicNameValuePair("per1",
                    (this.appnext.hasPermission("android.permission.INTERNET")) ? "1" : "0"));
            permissionParams.add(new BasicNameValuePair("per2",
                    (this.appnext.hasPermission("android.permission.READ_PHONE_STATE")) ? "1"
                            : "0"));
            permissionParams.add(new BasicNameValuePair("per3",
                    (this.appnext.hasPermission("android.permission.ACCESS_WIFI_STATE")) ? "1"
                            : "0"));
            permissionParams.add(new BasicNameValuePair("per4",
                    (this.appnext.hasPermission("android.permission.GET_ACCOUNTS")) ? "1" : "0"));
            permissionParams.add(new BasicNameValuePair("per5",
                    (this.appnext.hasPermission("")) ? "1" : "0"));
            permissionParams.add(new BasicNameValuePair("per6",
                    (this.appnext.hasPermission("")) ? "1" : "0"));
            permissionParams.add(new BasicNameValuePair("per7",
                    (this.appnext.hasPermission("")) ? "1" : "0"));
            permissionParams.add(new BasicNameValuePair("per8",
                    (this.appnext.hasPermission("")) ? "1" : "0"));
            // If form encoding fails, the post is sent without a body.
            try {
                httppost.setEntity(new UrlEncodedFormEntity(permissionParams));
            } catch (UnsupportedEncodingException e) { 
            }
        } catch (Exception e) {
            return null;
        }

        try { 
            httpclient.execute(httppost);
        } catch (Exception e) {
            
        } finally {
            // The connection manager is shut down whether or not the post succeeds, which releases
            // this one-off client.
            httpclient.getConnectionManager().shutdown();
        }

        return null;
    }

}
