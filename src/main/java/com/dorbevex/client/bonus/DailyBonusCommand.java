/*
 * Claims the daily bonus through the dedicated obtainDailyBonus endpoint instead of sendServer. So
 * isComplete is not checked beforehand, the profile is not updated and every toast is shown. Any
 * parsed server error marks the bonus complete; a network failure leaves it open for another try.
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
import com.dorbevex.client.helpers.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DailyBonusCommand extends Command {
    public DailyBonusCommand(Context context, BonusListener listener) {
        super(context, listener);
    }

    @Override
    public void obtain(final Bonus bonus) {
        DorbevexApplication.api().obtainDailyBonus(new Callback<BalanceResponse>() {
            @Override
            public void failure(RetrofitError err) {
                final ResponseError error = ResponseError.from(err);
                failureObtain(err);
                if (error != null) {
                    // Any server error, not one specific message as in Command.sendServer, marks
                    // the daily bonus complete.
                    bonus.isComplete = true;
                    Toast.makeText(context, Utils.getErrorMessage(context, error), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void success(BalanceResponse result, Response response) {
                onDailyBonusSuccess(result, response);
            }

            public void onDailyBonusSuccess(BalanceResponse result, Response r) {
                // The balance is stored before the bonus is marked complete and before the
                // listener is told.
                final Balance balance = result.getResponse().balance;
                DorbevexApplication.api().dataManager().setBalance(balance);
                bonus.isComplete = true;
                successObtain(result);
                Toast.makeText(context, context.getString(R.string.bonus_ok), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
