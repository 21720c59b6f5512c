/*
 * Stand-in for the Appnext SDK's PopupClosedInterface (com.appnext.appnextsdk): told when the ad
 * popup has been closed.
 */
package com.appnext.appnextsdk;

public interface PopupClosedInterface {

    void popupClosed();
}
