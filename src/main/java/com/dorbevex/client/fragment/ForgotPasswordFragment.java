/*
 * Password-recovery form. Its layout comes from the layoutId argument set by newInstance. The send
 * button checks connectivity and email format, then calls recoverUser and re-enables the button
 * when the request completes. The back button switches the host, which must implement TabListener,
 * to the sign-in tab.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrovex.vpn.api.response.EmptyResponse;
import com.obrovex.vpn.api.response.ResponseError;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.Utils;
import com.dorbevex.client.listeners.TabListener;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordFragment extends Fragment {


    public static Fragment newInstance(int layoutId) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        args.putInt("layout", layoutId);
        fragment.setArguments(args);
        return fragment;
    }


    public ForgotPasswordFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // layoutId has to be read here because onCreate runs before onCreateView, which
            // inflates it.
            layoutId = getArguments().getInt("layout");
        }
    }

    @InjectView(R.id.email)
    EditText emailEdit;

    int layoutId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever layout is passed in must contain the email, send and back views that the
        // injector requires.
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.inject(this, view);
        return view;
    }


    private TabListener tabListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof TabListener)) {
            throw new IllegalStateException(activity + " must implement TabListener");
        }
        tabListener = (TabListener) activity;
    }

    @OnClick(R.id.send)
    protected void send(final View view) {
        final String email = emailEdit.getText().toString();
        if (!Utils.isOnline(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        } else if (!Utils.isEmailValid(email)) {
            Toast.makeText(getActivity(), getString(R.string.email_is_invalid), Toast.LENGTH_SHORT).show();
        } else {
            // Disabling the button blocks repeated requests until a callback runs.
            view.setEnabled(false);
            DorbevexApplication.api().recoverUser(email, new Callback<EmptyResponse>() {
                @Override
                public void success(EmptyResponse emptyResponse, Response response) {
                    if (ForgotPasswordFragment.this.isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.recover_user_success), Toast.LENGTH_SHORT).show();
                        // The button is re-enabled only if the fragment is still added; otherwise
                        // it stays disabled.
                        view.setEnabled(true);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    ResponseError responseError = ResponseError.from(error);
                    // Unlike the success path, the failure path re-enables the button before
                    // checking isAdded.
                    view.setEnabled(true);
                    if (responseError != null && ForgotPasswordFragment.this.isAdded()) {
                        Toast.makeText(getActivity(), Utils.getErrorMessage(getActivity(), responseError), Toast.LENGTH_SHORT).show();
                    } else {
                        if (ForgotPasswordFragment.this.isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.user_not_found), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.back)
    protected void onBack(View view) {
        // Selecting the sign-in tab is left to the host activity that implements TabListener.
        tabListener.onTabSelected(Tabs.SIGN_IN);
    }
}
