/*
 * Stand-in for the Appnext SDK's OnAdLoadInterface (com.appnext.appnextsdk): told when an ad has
 * been loaded and can be shown.
 */
package com.appnext.appnextsdk;

public interface OnAdLoadInterface {

    void adLoaded();
}
