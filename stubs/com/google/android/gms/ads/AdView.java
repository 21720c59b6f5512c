/*
 * Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms.ads). A plain View that shows
 * no ad and, as the real one, measures to its AdSize (a strip as wide as the screen; nothing without
 * a size): loadAd reports loaded to the listener through the main looper, or failed when the ad unit
 * id or the size is missing. Nothing is fetched from a network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * A plain View here, while the SDK's AdView is a ViewGroup that holds the ad's own views.
 */
public class AdView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = adSize == null ? 0 : adSize.getWidthInPixels(getContext());
        int height = adSize == null ? 0 : adSize.getHeightInPixels(getContext());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The SDK throws IllegalStateException when the size or ad unit id is unset; this stub
        // reports a failed load instead.
        final boolean valid = request != null && adSize != null && !TextUtils.isEmpty(adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (valid) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    /** Nothing refreshes between loads, so there is nothing to resume or pause. */
    public void resume() {
    }

    public void pause() {
    }

    /** Drops the load results not yet delivered. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
