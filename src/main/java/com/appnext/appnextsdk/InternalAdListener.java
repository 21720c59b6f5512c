/*
 * Package-private callbacks for ad load success, failure, and image URL readiness.
 */
package com.appnext.appnextsdk;

interface InternalAdListener {
    public void onAdReady();
    public void onAdFailed();
    public void onImageReady(String imageUrl);
}
