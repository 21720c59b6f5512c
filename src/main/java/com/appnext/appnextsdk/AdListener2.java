package com.appnext.appnextsdk;

interface AdListener2 {
    public void onAdReady();
    public void onAdFailed();
    public void onImageReady(String imageUrl);
}
