/*
 * Stand-in for the Appnext SDK's NoAdsInterface (com.appnext.appnextsdk): told when no ad could be
 * loaded for the app id.
 */
package com.appnext.appnextsdk;

public interface NoAdsInterface {

    void noAds();
}
