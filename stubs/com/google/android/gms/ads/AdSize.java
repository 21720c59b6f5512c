/*
 * Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads): only SMART_BANNER, a banner
 * as wide as the screen and as high as the screen's height gives.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {

    /** Width -1: the full width; height -2: chosen by the screen's height. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The screen's full width, the only width here. */
    public int getWidthInPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Chosen by the screen's height: 32 dp up to 400 dp, 50 dp up to 720 dp, 90 dp above. */
    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenHeight = metrics.heightPixels / metrics.density;
        int height = screenHeight <= 400 ? 32 : screenHeight <= 720 ? 50 : 90;
        return Math.round(height * metrics.density);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
