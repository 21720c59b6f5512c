/*
 * Builds the login screen from a caller-chosen layout and sends the entered credentials to the VPN
 * API. newInstance stores the layout id in the arguments, onCreate reads it back, and onCreateView
 * inflates it, configures the password field and registers the fragment with the data manager. The
 * login button, or Enter/Done on the password field, checks connectivity and email format,
 * disables the button and calls the API. The callbacks re-enable the button and then either report
 * success to the LoginListener host or show an error toast or a sign-up dialog. The forgot button
 * switches tabs through the TabListener host.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrovex.vpn.api.model.Profile;
import com.obrovex.vpn.api.response.LoginResponse;
import com.obrovex.vpn.api.response.ResponseError;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.Utils;
import com.dorbevex.client.listeners.TabListener;

import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginFragment extends BaseFragment implements Observer {

    private static final String TAG = LoginFragment.class.getSimpleName();

    @InjectView(R.id.emailText_lf)
    EditText emailText;
    @InjectView(R.id.passwordText_lf)
    EditText passwordText;
    @InjectView(R.id.loginFormLayout)
    LinearLayout loginFormLayout;

    LoginListener loginListener;
    TabListener tabListener;

    /**
     * Layout resource id taken from the arguments in onCreate; it stays 0 when no arguments were
     * set.
     */
    int layout;

    public static LoginFragment newInstance(int layout) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layout", layout);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            layout = getArguments().getInt("layout");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with container as parent for layout params but not attached, because the
        // fragment manager attaches the returned view itself.
        View view = inflater.inflate(layout, container, false);
        ButterKnife.inject(this, view);

        //changing pass field font
        passwordText.setTypeface(Typeface.DEFAULT);
        passwordText.setSingleLine();
        passwordText.setInputType(208);
        // Set after setInputType so that the masking transformation is the one left in place.
        passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        //set login form handler
        passwordText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Login runs once per hardware Enter press (its down event, not also its up event)
                // or when keyCode equals IME_ACTION_DONE, through the login button, which stays
                // disabled while a login is in flight. Returning false leaves the event to default
                // handling.
                if (((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (keyCode == EditorInfo.IME_ACTION_DONE)) {
                    // Looked up from the fragment's root view on each key event, so the button's
                    // current enabled state is read.
                    View loginButton = getView().findViewById(R.id.loginButton);
                    if (loginButton.isEnabled()) {
                        onLoginClick(loginButton);
                    }
                }
                return false;
            }
        });

        DorbevexApplication.api().dataManager().addObserver(this);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Both interfaces are checked here, so a host missing either one fails at attach time
        // instead of at the first login or forgot click.
        if (!(activity instanceof LoginListener)) {
            throw new IllegalStateException(activity + " must implement LoginListener");
        }
        loginListener = (LoginListener) activity;

        if (!(activity instanceof TabListener)) {
            throw new IllegalStateException(activity + " must implement TabListener");
        }
        tabListener = (TabListener) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        DorbevexApplication.api().dataManager().deleteObserver(this);
    }

    @OnClick(R.id.forgotButton)
    protected void forgotClick(View v) {
        tabListener.onTabSelected(Tabs.FORGOT);

    }

    @OnClick(R.id.loginButton)
    protected void onLoginClick(final View v) {

        // Only the email is trimmed; the password is sent exactly as typed.
        String email = emailText.getText().toString().trim();
        String password = passwordText.getText().toString();

        // Connectivity is checked before the email; the password itself is not validated here.
        if (!Utils.isOnline(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else if (!Utils.validEmail(email)) {
            Toast.makeText(getActivity(), getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
        } else {

            // Disabling the button blocks a second request while this one runs; both callbacks
            // turn it back on if the fragment is still added.
            v.setEnabled(false);

            DorbevexApplication.api().login(email, password, "", Collections.EMPTY_LIST, new Callback<LoginResponse>() {
                @Override
                public void success(LoginResponse loginResponse, Response response) {
                    handleLogin(loginResponse, response);
                }

                public void handleLogin(LoginResponse loginResponse, Response response) {
                    // The response may arrive after the fragment has left its activity; isAdded
                    // skips the listener call and the button work in that case.
                    if (isAdded()) {
                        loginListener.onLogin();
                        v.setEnabled(true);
                    }
                }


                @Override
                public void failure(RetrofitError error) {
                    if (isAdded()) {
                        v.setEnabled(true);
                        // When no ResponseError can be built from the failure, no message is shown
                        // and only the button is re-enabled.
                        ResponseError responseError = ResponseError.from(error);
                        if (responseError != null) {
                            // Error code 13 gets the sign-up dialog instead of the generic error
                            // toast.
                            if (responseError.code == 13) {
                                showWebsiteDialog();
                            } else {
                                Toast.makeText(getActivity(), Utils.getErrorMessage(getActivity(), ResponseError.from(error)), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            });
        }
    }

    final void showWebsiteDialog() {
        // The positive button opens the service website; the negative button only dismisses the
        // dialog.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.action_signup)
                .content(getString(R.string.account_exists_signup))
                .positiveText(android.R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        Utils.openSite(getActivity(), "http://vpn-service.example/");
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }
                })
                .build()
                .show();
    }


    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof Profile) {

        }
    }

    /**
     * Implemented by the hosting activity, which onAttach enforces; onLogin is called after a
     * successful API login.
     */
    public interface LoginListener {

        public void onLogin();
    }

}
