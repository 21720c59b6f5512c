/*
 * Opens a dialog whose email field is prefilled from the profile. The positive button checks
 * connectivity and the email format, then sends the address to the verify endpoint. On success the
 * bonus is marked complete, a toast confirms it and the dialog is dismissed. Neither the balance
 * nor the listener is touched, and the bonus is never claimed through obtain_bonus. Offline state,
 * an invalid address and failed requests each produce only a toast.
 */
package com.dorbevex.client.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrovex.vpn.api.model.Bonus;
import com.obrovex.vpn.api.response.EmptyResponse;
import com.obrovex.vpn.api.response.ResponseError;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VerifyCommand extends Command {
    public VerifyCommand(Context context, BonusListener listener) {
        super(context, listener);
    }

    @Override
    public void obtain(final Bonus bonus) {
        // Inflated without a parent; the dialog hosts the view as its custom content.
        View customContent = LayoutInflater.from(context).inflate(R.layout.layout_verify_email, null);
        final EditText emailField = (EditText) customContent.findViewById(R.id.et_email);
        // The profile's current email is offered as the default, so the user can confirm it or
        // edit it.
        emailField.setText(DorbevexApplication.api().dataManager().getProfile().getEmail());
        new MaterialDialog.Builder(context)
                .customView(customContent, false)
                .positiveText(context.getString(R.string.subscribe_your_email))
                .positiveColorRes(R.color.primary_color)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(final MaterialDialog dialog) {
                        // Offline, no request is made.
                        if (!Utils.isOnline(context)) {
                            Toast.makeText(context, context.getString(R.string.internet_connection_unavailable), Toast.LENGTH_SHORT).show();
                        } else {
                            String email = emailField.getText().toString();
                            // An address that fails the format check is never sent.
                            if (Utils.isEmailValid(email)) {
                                DorbevexApplication.api().verify(email, new Callback<EmptyResponse>() {
                                    @Override
                                    public void failure(RetrofitError err) {
                                        final ResponseError error = ResponseError.from(err);
                                        if (error != null) {
                                            // A readable server error is shown through
                                            // Utils.getErrorMessage; otherwise a connection error
                                            // is assumed.
                                            Toast.makeText(context, Utils.getErrorMessage(context, error), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(context, R.string.internet_connection_error, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void success(EmptyResponse result, Response response) {
                                        onVerifySuccess(result, response);
                                    }

                                    public void onVerifySuccess(EmptyResponse result, Response r) {
                                        // Only a local flag changes here; no balance is stored and
                                        // no listener is called.
                                        bonus.isComplete = true;
                                        Toast.makeText(context, R.string.verify_dialog_success_info, Toast.LENGTH_SHORT).show();
                                        // This explicit dismiss happens only on success.
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                Toast.makeText(context, context.getString(R.string.invalid_credential_message), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .show();
    }
}
