/*
 * Shows the free-versus-premium screen: a purchase-buttons view with its own category
 * "first_session_free_vs_fremium_screen" and a continue-for-free button that sends the host to
 * registration. onAttach takes each host listener only when the activity implements it, so either
 * one may stay null. The buttons view is registered with the inventory model from onCreateView
 * until onDestroyView.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.activity.WelcomeActivity;
import com.dorbevex.client.activity.WelcomeListener;
import com.dorbevex.client.listeners.OnBuyListener;
import com.dorbevex.client.view.WelcomePurchaseButtonsView;

public class WelcomePremiumFragment extends BaseFragment {


    @InjectView(R.id.welcome_purchase_buttons_view)
    WelcomePurchaseButtonsView welcomePurchaseButtonsView;

    /**
     * Set in onAttach only when the activity implements OnBuyListener, then passed to the buttons
     * view in onCreateView.
     */
    OnBuyListener buyListener;
    /**
     * Set in onAttach only when the activity implements WelcomeListener; it is never cleared on
     * detach.
     */
    WelcomeListener welcomeListener;

    public WelcomePremiumFragment() {
    }

    public static WelcomePremiumFragment newInstance() {
        WelcomePremiumFragment fragment = new WelcomePremiumFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome_premium, container, false);
        ButterKnife.inject(this, rootView);
        // Registration is paired with the unregister in onDestroyView.
        DorbevexApplication.getInstance().getInventoryModel().registerObserver(welcomePurchaseButtonsView);
        welcomePurchaseButtonsView.setOnBuyListener(buyListener);
        welcomePurchaseButtonsView.setCategory("first_session_free_vs_fremium_screen");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        DorbevexApplication.getInstance().getInventoryModel().unRegisterObserver(welcomePurchaseButtonsView);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnBuyListener) {
            buyListener = (OnBuyListener) activity;
        }
        if (activity instanceof WelcomeListener) {
            welcomeListener = (WelcomeListener) activity;
        }
    }

    @OnClick(R.id.btn_continue_free)
    public void goWelcomeRegister(View view) {
        // Navigation comes first, then the event, with this screen's category and the action
        // "continue_as_free_user".
        welcomeListener.goScreen(WelcomeActivity.SCREEN.REGISTRATION);
        sendEvent("first_session_free_vs_fremium_screen","btn_click","continue_as_free_user");
    }

}
