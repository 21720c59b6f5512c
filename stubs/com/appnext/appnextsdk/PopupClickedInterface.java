/*
 * Stand-in for the Appnext SDK's PopupClickedInterface (com.appnext.appnextsdk): told when the
 * user clicked the ad in the popup.
 */
package com.appnext.appnextsdk;

public interface PopupClickedInterface {

    void popupClicked();
}
