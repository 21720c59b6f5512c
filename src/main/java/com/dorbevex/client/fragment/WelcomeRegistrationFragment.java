/*
 * Shows the registration step. The host activity, which must implement WelcomeListener, is sent to
 * the FINISH screen after a successful sign-up in RegisterFormView or when the user continues
 * unregistered. Each path sends its own "first_session_unreg_vs_reg" event, and form errors appear
 * as a short toast.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorbevex.client.R;
import com.dorbevex.client.activity.WelcomeActivity;
import com.dorbevex.client.activity.WelcomeListener;
import com.dorbevex.client.view.RegisterFormView;

public class WelcomeRegistrationFragment extends BaseFragment {

    @InjectView(R.id.register_form_view)
    RegisterFormView registerFormView;

    WelcomeListener welcomeListener;

    public WelcomeRegistrationFragment() {
    }

    public static WelcomeRegistrationFragment newInstance() {
        WelcomeRegistrationFragment fragment = new WelcomeRegistrationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome_registration, container, false);
        ButterKnife.inject(this, rootView);
        // Both callbacks check isAdded, and onSuccess also checks the listener for null, so a
        // result arriving after detach touches neither the activity nor the cleared listener.
        registerFormView.setRegisterListener(new RegisterFormView.RegisterListener() {
            @Override
            public void onSuccess() {
                // The event is sent even when the fragment is no longer added; only the navigation
                // is skipped.
                sendEvent("first_session_unreg_vs_reg","btn_click","free_signup");
                if (isAdded() && welcomeListener != null) {
                    welcomeListener.goScreen(WelcomeActivity.SCREEN.FINISH);
                }
            }

            @Override
            public void onError(String error) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof WelcomeListener) {
            welcomeListener = (WelcomeListener) activity;
        } else {
            // A host without WelcomeListener fails as soon as it attaches.
            throw new IllegalStateException(activity.toString() + " must implements WelcomeListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, onSuccess's null check stops the navigation.
        welcomeListener = null;
    }

    @OnClick(R.id.btn_continue)
    void onContinue(View view) {
        // Goes to the same FINISH screen as a successful sign-up, but with the action
        // "continue_unregistered".
        sendEvent("first_session_unreg_vs_reg", "btn_click", "continue_unregistered");
        welcomeListener.goScreen(WelcomeActivity.SCREEN.FINISH);
    }

}
