/*
 * Stand-in for the Appnext SDK's PopupOpenedInterface (com.appnext.appnextsdk): told when the ad
 * popup has been shown.
 */
package com.appnext.appnextsdk;

public interface PopupOpenedInterface {

    void popupOpened();
}
