/*
 * Hosts the registration form and turns its outcome into navigation: success moves to the PROFILE
 * tab, and an error message appears as a toast. The continue button moves to the CONTINUE tab
 * without registering and records an analytics event. The host activity must implement
 * TabListener, which onAttach checks, and onDetach clears the reference again.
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
import com.dorbevex.client.Tabs;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.listeners.TabListener;
import com.dorbevex.client.view.RegisterFormView;

public class RegisterFragment extends BaseFragment {

    private static final String TAG = RegisterFragment.class.getSimpleName();

    TabListener tabListener;
    @InjectView(R.id.register_form) RegisterFormView registerFormView;

    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public RegisterFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_new, container, false);
        ButterKnife.inject(this, rootView);
        registerFormView.setRegisterListener(new RegisterFormView.RegisterListener() {
            @Override
            public void onSuccess() {
                // Checks that the fragment is still added and the listener still set, so a success
                // reported after detach does nothing.
                if(isAdded() && null != tabListener){
                    tabListener.onTabSelected(Tabs.PROFILE);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Skipped when not added, since getActivity would then give no context for the
                // toast.
                if(isAdded()){
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Uses tabListener without a null check, so it relies on the click arriving between onAttach
     * and onDetach. The tab switch happens before the event is sent.
     */
    @OnClick(R.id.continue_btn) protected void onContinue(View view){
        tabListener.onTabSelected(Tabs.CONTINUE);
        DorbevexApplication.getInstance().sendEvent("sign up", "btn_click",
                "continue_unregister");
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checking with instanceof before the cast makes a wrong host fail with
        // IllegalStateException at attach time.
        if (!(activity instanceof TabListener)) {
            throw new IllegalStateException(activity
                    + " must implement " + "RegisterListener");
        } else {
            tabListener = (TabListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity after detach.
        tabListener = null;
    }
}
