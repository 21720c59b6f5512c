/*
 * A preference category that sets its title text to black each time its row view is bound, after
 * the standard binding has run.
 */
package com.dorbevex.client.view;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ColorPreferenceCategory extends PreferenceCategory{

	public ColorPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ColorPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorPreferenceCategory(Context context) {
		super(context);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// Any exception, such as a row that has no title view, is swallowed, and the title keeps
		// its default color.
		try {
			TextView titleTextView = (TextView) view.findViewById(android.R.id.title);
			titleTextView.setTextColor(getContext().getResources().getColor(android.R.color.black));
		} catch (Exception ignored) {}
	}
}
