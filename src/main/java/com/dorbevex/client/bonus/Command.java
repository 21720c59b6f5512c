/*
 * Base for bonus actions. Subclasses implement obtain to run whatever the user must do, then call
 * sendServer to claim the bonus. sendServer sends no request when the bonus is already marked
 * complete; otherwise it calls obtain_bonus with the bonus id. On success it records the bonus on
 * the profile, stores the new balance and marks the bonus complete. On failure it reports to the
 * listener and shows the error. Messages appear only when showToast is true, except the
 * connection-error toast, which always shows.
 */
package com.dorbevex.client.bonus;

import android.content.Context;
import android.widget.Toast;

import com.obrovex.vpn.api.model.Balance;
import com.obrovex.vpn.api.model.Bonus;
import com.obrovex.vpn.api.response.BalanceResponse;
import com.obrovex.vpn.api.response.ResponseError;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.HLog;
import com.dorbevex.client.helpers.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class Command {
    protected Context context;
    protected BonusListener listener;

    public Command(Context context, BonusListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract void obtain(final Bonus bonus);

    protected void sendServer(Bonus bonus) {
        sendServer(bonus, false);
    }

    protected void sendServer(final Bonus bonus, final boolean showToast) {
        // An already completed bonus makes no request and never reaches the listener.
        if (bonus.isComplete) {
            showMessage(context.getString(R.string.bonus_was_complete), showToast);
        } else {
            DorbevexApplication.api().obtain_bonus(bonus.id, new Callback<BalanceResponse>() {
                @Override
                public void failure(RetrofitError err) {
                    // The listener is told of every failure, including network ones, before the
                    // error body is examined.
                    failureObtain(err);
                    ResponseError error = ResponseError.from(err);
                    if (error != null) {
                        // This exact server message marks the bonus complete, so later sendServer
                        // calls stop at the check above.
                        if (error.message.equals("bonus not available")) {
                            bonus.isComplete = true;
                        }
                        showMessage(Utils.getErrorMessage(context, error), showToast);
                        HLog.d("RESPONSE", error.message);
                    } else {
                        // A null error means no readable server error, so the connection toast is
                        // shown whatever showToast says.
                        Toast.makeText(context, context.getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void success(BalanceResponse result, Response response) {
                    onObtainSuccess(result, response);
                }

                public void onObtainSuccess(BalanceResponse result, Response r) {
                    // The listener runs before the bonus is marked complete and before the new
                    // balance is stored.
                    DorbevexApplication.api().dataManager().getProfile().obtainBonus(bonus);
                    successObtain(result);
                    showMessage(context.getString(R.string.bonus_ok), showToast);
                    bonus.isComplete = true;
                    final Balance balance = result.getResponse().balance;
                    DorbevexApplication.api().dataManager().setBalance(balance);
                }
            });
        }
    }

    protected void successObtain(BalanceResponse result) {
        if (listener != null) {
            listener.obtainSuccess(result);
        }
    }

    protected void failureObtain(RetrofitError error) {
        if (listener != null) {
            listener.obtainFailure(error);
        }
    }

    final void showMessage(String message, boolean showToast) {
        if (showToast) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the outcome of a claim; every Command built by the factory shares one instance,
     * which may be null.
     */
    public interface BonusListener {
        void obtainSuccess(BalanceResponse result);

        void obtainFailure(RetrofitError error);
    }
}
