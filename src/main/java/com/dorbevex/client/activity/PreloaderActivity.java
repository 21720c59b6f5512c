/*
 * Shows a preloader screen that, when the data manager asks for it, logs in, then refreshes the
 * config, then opens the main screen and closes itself. Each network step first checks
 * connectivity and shows an offline dialog instead of calling the API. The dialog's settings
 * button comes back through onActivityResult, which restarts login. A failure either bumps the
 * attempt counter in the label, or turns the label red with an error message and reveals the retry
 * button, whose click restarts login. Init events are sent at start, on retry and at finish.
 */
package com.dorbevex.client.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrovex.vpn.api.exception.NotAccessibleServerException;
import com.obrovex.vpn.api.exception.UnAccessiblePointException;
import com.obrovex.vpn.api.response.ConfigResponse;
import com.obrovex.vpn.api.response.LoginResponse;
import com.obrovex.vpn.api.response.ResponseError;
import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.HLog;
import com.dorbevex.client.helpers.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PreloaderActivity extends BaseActivity {

    @InjectView(R.id.progressBar)
    ProgressBar progressBar;

    @InjectView(R.id.status_label)
    TextView status_label;

    @InjectView(R.id.try_again)
    Button tryButton;

    /**
     * Attempt counter shown in the status label. login and refreshConfig reset it to 1, so the
     * first retry shows "TRY: 2".
     */
    int retryCount = 1;

    /** The offline dialog's settings screen; coming back from it tries the login again. */
    static final int SETTINGS_REQUEST = 13;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preloader);
        ButterKnife.inject(this);
        HLog.d("PreloaderActivity", "onCreate");
        logInitEvent("start");
        // When no preloader is needed, login and config are skipped and the main screen opens at
        // once.
        if (DorbevexApplication.api().dataManager().needShowPreLoader()) {
            login();
        } else {
            startMain();
        }
    }

    /**
     * The label is set back to black and the progress bar shown before the API call, because an
     * earlier failure may have left the label red and the retry button visible. Results arrive
     * only through the callback, and success chains straight into refreshConfig.
     */
    final void login() {
        retryCount = 1;
        if (!Utils.isOnline(this)) {
            showOfflineDialog();
        } else {
            status_label.setTextColor(Color.BLACK);
            status_label.setText(getString(R.string.proxy_login));
            progressBar.setVisibility(View.VISIBLE);
            tryButton.setVisibility(View.INVISIBLE);
            DorbevexApplication.api().login(new Callback<LoginResponse>() {
                @Override
                public void success(LoginResponse loginResponse, Response response) {
                    onLoginSuccess(loginResponse, response);
                }

                public void onLoginSuccess(LoginResponse loginResponse, Response response) {
                    refreshConfig();
                }

                @Override
                public void failure(RetrofitError e) {
                    String message;
                    // An unreachable point only updates the counter text and leaves the progress
                    // bar visible and the retry button hidden. For example, the first such failure
                    // after a reset shows the login text followed by " TRY: 2".
                    if (UnAccessiblePointException.equals(e)) {
                        status_label.setText(getString(R.string.proxy_login) + " TRY: " + (++retryCount));
                        return;
                    }

                    // The all-servers-disabled case gets its own string, and every other error is
                    // turned into a message through ResponseError.
                    if (NotAccessibleServerException.equals(e)) {
                        message = getString(R.string.all_servers_disabled);
                    } else {
                        message = Utils.getErrorMessage(PreloaderActivity.this, ResponseError.from(e));
                    }
                    status_label.setTextColor(Color.RED);
                    status_label.setText(message);
                    progressBar.setVisibility(View.INVISIBLE);
                    tryButton.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void showOfflineDialog() {
        // The dialog is skipped once the activity is finishing, so no window is attached to a
        // closing screen.
        if(!isFinishing()) {
            // The dialog is not cancelable, so the user must choose either cancel, which finishes
            // the activity, or settings; both choices send an error_0013 event first.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.what_to_do)
                    .setMessage(R.string.device_not_connected_to_internet)
                    .setCancelable(false)
                    .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            DorbevexApplication.getInstance().sendEvent("error_log", "error_0013", "Cancel");
                            finish();
                        }
                    })
                    .setPositiveButton(getString(R.string.try_again), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            DorbevexApplication.getInstance().sendEvent("error_log", "error_0013", "Go to Settings");
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            // If no settings screen exists, the exception is ignored, and
                            // onActivityResult then never runs for this request.
                            try {
                                startActivityForResult(intent, SETTINGS_REQUEST);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Second step after login. It does not reset the label colour, which login has already set to
     * black.
     */
    final void refreshConfig() {
        retryCount = 1;
        if (!Utils.isOnline(this)) {
            showOfflineDialog();
        } else {
            status_label.setText(getString(R.string.updating_config));

            DorbevexApplication.api().updateConfig(new Callback<ConfigResponse>() {
                @Override
                public void success(ConfigResponse configResponse, Response response) {
                    onConfigSuccess(configResponse, response);
                }

                public void onConfigSuccess(ConfigResponse configResponse, Response response) {
                    startMain();
                }

                @Override
                public void failure(RetrofitError e) {
                    // An HTTP 401 restarts from login, which also resets the counter, the label
                    // colour and the progress state.
                    if (e.getResponse() != null && e.getResponse().getStatus() == 401) {
                        login();
                        return;
                    }
                    if (UnAccessiblePointException.equals(e)) {
                        // This branch is handled the same way as in login, with only the counter
                        // in the config text advancing.
                        status_label.setText(getString(R.string.updating_config) + " TRY: " + (++retryCount));
                        return;
                    }
                    ResponseError error = ResponseError.from(e);
                    String message = Utils.getErrorMessage(PreloaderActivity.this, error);
                    status_label.setTextColor(Color.RED);
                    status_label.setText(message);
                    progressBar.setVisibility(View.INVISIBLE);
                    tryButton.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the settings request restarts login whatever the resultCode, so the
        // connectivity check runs again.
        if (requestCode == SETTINGS_REQUEST) {
            login();
        }
    }

    @OnClick(R.id.try_again)
    protected void tryAgain(View view) {
        // Login is started before the try_again event is logged.
        login();
        logInitEvent("try_again");
    }

    final void startMain() {
        HLog.d("PreloaderActivity", "startMain");
        logInitEvent("finish");
        // The screen is picked by comparing constant strings; as written, the first comparison is
        // always true, so MainActivity opens.
        if ("dorbevex".equals("dorbevex")) {
            startActivity(new Intent(this, MainActivity.class));
        } else if ("dorbevex".equals("hideninja")) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        // Finishing takes the preloader off the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

    /**
     * The start, try_again and finish markers all go under the same category and action and differ
     * only in this label.
     */
    private void logInitEvent(String extra) {
        DorbevexApplication.getInstance().sendEvent("crash_log", "initialized", extra);
    }
}
