/*
 * Shows RateDialogFragment and claims the bonus, without toasts, only when the dialog reports
 * onStartPlay. obtain ignores bonuses of any other type.
 */
package com.dorbevex.client.bonus;

import android.support.v4.app.FragmentActivity;

import com.obrovex.vpn.api.model.Bonus;
import com.dorbevex.client.fragment.RateDialogFragment;

public class RateCommand extends Command {
	private FragmentActivity activity;

	public RateCommand(FragmentActivity activity, BonusListener listener) {
		super(activity, listener);
		this.activity = activity;
	}

	@Override
	public void obtain(final Bonus bonus) {
		// Only the Play Store rating bonus opens the dialog; any other type does nothing.
		if (bonus.type == Bonus.TYPE_SOCIAL_GOOGLE_PLAY) {
			RateDialogFragment rateDialog = new RateDialogFragment();
			rateDialog.show(activity.getSupportFragmentManager(), "rate_dialog");
			rateDialog.setListener(new RateDialogFragment.RateListener() {
				@Override
				public void onStartPlay() {
					sendServer(bonus);
				}
			});
		}
	}
}
