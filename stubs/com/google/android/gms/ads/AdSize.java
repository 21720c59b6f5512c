/*
 * Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads): only SMART_BANNER, a banner
 * as wide as the screen.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** Width -1: the full width; height -2: chosen by the screen's height. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
