/*
 * A RelativeLayout that switches its background between an enabled color and a fixed light grey
 * when it is enabled or disabled. It keeps redrawing while a view animation runs.
 */
package com.dorbevex.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomView extends RelativeLayout {

    final int disabledColor = Color.parseColor("#E2E2E2");
    public boolean isLastTouch = false;
    /**
     * This starts at 0, which as a color is fully transparent, until something assigns it.
     */
    int enabledColor;
    boolean animating = false;

    public CustomView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        if(enabled) {
            setBackgroundColor(enabledColor);
        }
        else {
            setBackgroundColor(disabledColor);
        }
        invalidate();
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        animating = true;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Invalidating from onDraw requests another frame, so the view redraws on every frame
        // until onAnimationEnd clears the flag.
        if (animating) {
            invalidate();
        }
    }
}
