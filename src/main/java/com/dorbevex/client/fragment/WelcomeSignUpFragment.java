/*
 * Runs the sign-up step of the welcome flow. A registration form moves the host activity to the
 * FINISH screen on success, and a continue-without-registering action first asks for confirmation
 * in a dialog. Each user choice is reported through sendEvent, and the host activity, which must
 * be a WelcomeListener, is held only between onAttach and onDetach.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorbevex.client.R;
import com.dorbevex.client.activity.WelcomeActivity;
import com.dorbevex.client.activity.WelcomeListener;
import com.dorbevex.client.view.RegisterFormView;

public class WelcomeSignUpFragment extends BaseFragment {

    @InjectView(R.id.registerFormView)
    RegisterFormView registerFormView;

    public static WelcomeSignUpFragment newInstance() {
        return new WelcomeSignUpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_sign_up_welcome, container, false);
        ButterKnife.inject(this, view);
        // Each callback returns early when the fragment is not added, so a form that reports late
        // shows no toast and changes no screen.
        registerFormView.setRegisterListener(new RegisterFormView.RegisterListener() {
            @Override
            public void onSuccess() {
                // The success event is sent before the attach check, so it is recorded even when
                // the screen change is skipped.
                sendEvent("reg_after_purchase", "btn_click", "signup");
                if (!isAdded() || listener == null) {
                    return;
                }
                listener.goScreen(WelcomeActivity.SCREEN.FINISH);
            }

            @Override
            public void onError(String message) {
                if (!isAdded()) {
                    return;
                }
                // The form's error message is shown unchanged as a short toast.
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    WelcomeListener listener;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This throws at once for a host that is not a WelcomeListener, so goScreen calls can rely
        // on the host's type.
        if (! (activity instanceof WelcomeListener)) {
            throw new IllegalStateException(activity.toString() + " must implements WelcomeListener");
        }
        listener = (WelcomeListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.connectView)
    void onContinue(View v) {
        sendEvent("reg_after_purchase", "btn_click", "continue_unregistered");
        // The click event is sent before the dialog is built; the show listener then sends a
        // separate popup_show event once the dialog appears.
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.leave_unsafe_title))
                .content(getString(R.string.leave_unsafe_text))
                .negativeText(R.string.leave_unsafe_cont_unsafe)
                .positiveText(R.string.leave_unsafe_stay)
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        sendEvent("reg_after_purchase", "popup_show", "popup_are_you_shure");
                    }
                })
                .positiveColorRes(2131689899)
                .negativeColorRes(2131689900)
                .callback(new MaterialDialog.ButtonCallback() {
                    // The positive button ("stay") only closes the dialog, so the user stays on the
                    // sign-up form.
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        // The event is sent after the dialog is dismissed; no screen change
                        // follows, so the form stays in place.
                        sendEvent("popup_are_you_shure", "btn_click", "back_and_signup");
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        // This only defers to the default callback; no neutral text is set on this
                        // dialog, so it offers no neutral button.
                        super.onNeutral(dialog);
                    }

                    // The negative button ("continue unsafe") closes the dialog and moves the flow
                    // to FINISH without registering.
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        sendEvent("popup_are_you_shure", "btn_click", "leave_unsafe");
                        dialog.dismiss();
                        // The screen change comes after the dismiss, so no dialog is left open
                        // over the next screen.
                        listener.goScreen(WelcomeActivity.SCREEN.FINISH);
                    }

                })
                .show();
    }
}
