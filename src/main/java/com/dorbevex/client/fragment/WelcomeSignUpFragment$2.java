package com.dorbevex.client.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorbevex.client.activity.WelcomeActivity;

/**
 * Buttons of the leave-unregistered dialog. Positive only closes it, while negative closes it,
 * logs the choice and moves the flow to FINISH.
 */
class WelcomeSignUpFragment$2 extends MaterialDialog.ButtonCallback {
    final WelcomeSignUpFragment fragment;

    WelcomeSignUpFragment$2(WelcomeSignUpFragment fragment) {
        this.fragment = fragment;
    }

    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        this.fragment.sendEvent("popup_are_you_shure", "btn_click", "back_and_signup");
    }

    public void onNeutral(MaterialDialog dialog) {
        super.onNeutral(dialog);
    }

    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        this.fragment.sendEvent("popup_are_you_shure", "btn_click", "leave_unsafe");
        dialog.dismiss();
        this.fragment.listener.goScreen(WelcomeActivity.SCREEN.FINISH);
    }
}
