/*
 * Checkbox preference whose title may wrap over several lines instead of being cut to one.
 */
package com.dorbevex.client.view;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TwoLineCheckBoxPreference extends CheckBoxPreference {
    public TwoLineCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TwoLineCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLineCheckBoxPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // The title is looked up in the row after the framework has bound it; a layout without
        // android.R.id.title is left unchanged.
        TextView title = (TextView) view.findViewById(android.R.id.title);
        if (title != null) {
            title.setSingleLine(false);
        }
    }
}
