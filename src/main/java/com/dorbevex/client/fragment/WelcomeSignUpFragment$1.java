package com.dorbevex.client.fragment;

import android.widget.Toast;

import com.dorbevex.client.activity.WelcomeActivity;
import com.dorbevex.client.view.RegisterFormView;

/**
 * Handles the registration result. Both callbacks check isAdded, because the result can arrive
 * after the fragment has been removed.
 */
class WelcomeSignUpFragment$1 implements RegisterFormView.RegisterListener {
    final WelcomeSignUpFragment fragment;

    WelcomeSignUpFragment$1(WelcomeSignUpFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess() {
        this.fragment.sendEvent("reg_after_purchase", "btn_click", "signup");
        if (this.fragment.isAdded()&&this.fragment.listener != null) {
            this.fragment.listener.goScreen(WelcomeActivity.SCREEN.FINISH);
        }
    }

    public void onError(String message) {
        if (this.fragment.isAdded()) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.fragment.getActivity(), message, 0).show();
        }
    }
}
