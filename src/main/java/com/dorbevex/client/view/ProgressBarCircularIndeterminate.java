/*
 * Adds a platform ProgressBar, set to indeterminate, as a wrap-content child centred by a
 * CENTER_IN_PARENT rule. The constructor takes an AttributeSet so layouts can inflate the view.
 */
package com.dorbevex.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A round indeterminate progress indicator, declared in layouts; it spins in its centre while it
 * is visible.
 */
public class ProgressBarCircularIndeterminate extends CustomView {

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(spinner, params);
    }
}
