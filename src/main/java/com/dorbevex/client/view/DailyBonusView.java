/*
 * A BonusView that shows whether the daily bonus can be claimed, using a time stored in private
 * shared preferences. saveDailyBonusAvailableTime records when the bonus opens next, and
 * isDailyBonusAvailable compares that time with now. The constructor switches to the
 * come-back-tomorrow state when the bonus is not yet due.
 */
package com.dorbevex.client.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import com.dorbevex.client.R;

public class DailyBonusView extends BonusView
{
	public DailyBonusView(final Context context)
	{
		this(context, null);
	}

	public DailyBonusView(final Context context, final AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public DailyBonusView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		// When the bonus is available, the attributes from XML are left as they were.
		if (!isDailyBonusAvailable(context)) {
			setActivateState();
		}
	}

	public void setAvailableState()
	{
		setIcon(R.drawable.dailybonus_on);
		setTitle(R.string.dorbevex_daily_bonus);
		setDescription(R.string.dorbevex_get_now);
	}

	public void setActivateState()
	{
		setIcon(R.drawable.dailybonus_off);
		setTitle(R.string.dorbevex_daily_bonus);
		setDescription(R.string.dorbevex_come_back_tomorrow);
	}

	public static boolean isDailyBonusAvailable(final Context context)
	{
		SharedPreferences settings = context.getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", Context.MODE_PRIVATE);
		// With no stored time, the default is one millisecond before now, so a first run reports
		// the bonus as available.
		long availableTime = settings.getLong("time_available", System.currentTimeMillis() - 1);
		return System.currentTimeMillis() > availableTime;
	}

	public static void saveDailyBonusAvailableTime(final Context context, final long timestamp)
	{
		// The argument is treated as seconds from now: 86400 stores now plus 86,400,000 ms, one
		// day later.
		long time = System.currentTimeMillis() + 1000 * timestamp;
		SharedPreferences settings = context.getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", Context.MODE_PRIVATE);
		settings.edit().putLong("time_available", time).commit();
	}
}
