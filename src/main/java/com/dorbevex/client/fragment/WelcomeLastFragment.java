/*
 * Shows the last onboarding screen: a purchase-buttons view set with onlyBestDial(true), plus a
 * continue button. The host activity must implement WelcomeListener, which onAttach enforces,
 * while OnBuyListener is optional. The buttons view is registered with the inventory model from
 * onCreateView until onDestroyView. A continue click logs an event and asks the listener for the
 * registration screen.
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

public class WelcomeLastFragment extends BaseFragment {

    @InjectView(R.id.welcome_purchase_buttons_view)
    WelcomePurchaseButtonsView welcomePurchaseButtonsView;

    /**
     * Non-null from onAttach until onDetach; goRegisterScreen relies on that.
     */
    private WelcomeListener welcomeListener;
    private OnBuyListener buyListener;

    public WelcomeLastFragment() {
    }

    public static WelcomeLastFragment newInstance() {
        WelcomeLastFragment fragment = new WelcomeLastFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome_last, container, false);
        ButterKnife.inject(this, rootView);
        // Registration is paired with the unregister in onDestroyView.
        DorbevexApplication.getInstance().getInventoryModel().registerObserver(welcomePurchaseButtonsView);
        welcomePurchaseButtonsView.setOnBuyListener(buyListener);
        welcomePurchaseButtonsView.onlyBestDial(true);
        welcomePurchaseButtonsView.setCategory("first_session");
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
        // A failed cast is rethrown with the activity named, so a host without WelcomeListener
        // fails when it attaches rather than on the first click.
        try {
            welcomeListener = (WelcomeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement WelcomeListener");
        }
        if (activity instanceof OnBuyListener) {
            buyListener = (OnBuyListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment no longer refers to the activity once detached.
        welcomeListener = null;
    }

    @OnClick(R.id.btn_continue)
    void goRegisterScreen(View view) {
        // The event is sent before the screen change, under the same "first_session" category that
        // the buttons view uses.
        trackEvent("continue_free_user");
        welcomeListener.goScreen(WelcomeActivity.SCREEN.REGISTRATION);
    }

    @Override
    protected boolean needAutoTrackingShowScreen() {
        return false;
    }

    private void trackEvent(String action){
        sendEvent("first_session", "btn_click", action);
    }

}
