/*
 * The first welcome screen, with a start button that leads to registration and a sign-in link. The
 * host activity must implement WelcomeListener, which onAttach checks and onDetach drops. Each
 * click logs an event under first_session and then asks the host to switch screens.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorbevex.client.R;
import com.dorbevex.client.activity.WelcomeActivity;
import com.dorbevex.client.activity.WelcomeListener;

public class WelcomeFirstScreenFragment extends BaseFragment {

    @InjectView(R.id.signIn) TextView signIn;

    WelcomeListener listener;

    public static WelcomeFirstScreenFragment newInstance() {
        WelcomeFirstScreenFragment fragment = new WelcomeFirstScreenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_first_screen, container, false);
        ButterKnife.inject(this, view);
        // The offer string is parsed as HTML so its markup shows as styled text, which is kept as
        // spannable.
        signIn.setText(Html.fromHtml(getString(R.string.sign_in_offer)), TextView.BufferType.SPANNABLE);
        return view;
    }

    @Override
    protected boolean needAutoTrackingShowScreen() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing at attach time means the click handlers can call listener without checking it
        // for null while the fragment is attached.
        if (!(activity instanceof WelcomeListener))
            throw new IllegalStateException(activity.toString() + " must implements WelcomeListener");
        listener = (WelcomeListener) activity;
    }

    @OnClick(R.id.start)
    void goPremiumScreen(View view) {
        trackButtonClick("start_btn");
        listener.goScreen(WelcomeActivity.SCREEN.REGISTRATION);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer refers to the activity after it detaches.
        listener = null;
    }

    @OnClick(R.id.signIn)
    void signIn(View view) {
        trackButtonClick("sign_in_btn");
        listener.goScreen(WelcomeActivity.SCREEN.SIGN_IN);
    }

    /**
     * Groups both buttons' clicks under first_session rather than under a screen name.
     */
    private void trackButtonClick(String event) {
        sendEvent("first_session", "btn_click", event);
    }
}
