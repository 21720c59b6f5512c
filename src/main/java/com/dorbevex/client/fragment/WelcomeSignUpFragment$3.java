package com.dorbevex.client.fragment;

import android.content.DialogInterface;

/**
 * Logs each time the leave-unregistered confirmation dialog is shown.
 */
class WelcomeSignUpFragment$3 implements DialogInterface.OnShowListener {
    final WelcomeSignUpFragment fragment;

    WelcomeSignUpFragment$3(WelcomeSignUpFragment fragment) {
        this.fragment = fragment;
    }

    public void onShow(DialogInterface dialogInterface) {
        this.fragment.sendEvent("reg_after_purchase", "popup_show", "popup_are_you_shure");
    }
}
