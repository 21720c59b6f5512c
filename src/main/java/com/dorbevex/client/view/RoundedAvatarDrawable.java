/*
 * Draws a bitmap clipped to an oval that fills the drawable's bounds, for use as a round avatar.
 * The constructor wraps the bitmap in a clamped BitmapShader on a single Paint; onBoundsChange
 * copies the bounds into a RectF, and draw fills that oval with the shader.
 */
package com.dorbevex.client.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedAvatarDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint;
    private final RectF bounds;

    private final int bitmapWidth;
    private final int bitmapHeight;

    public RoundedAvatarDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;

        bounds = new RectF();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The shader maps bitmap pixel (0,0) to the canvas origin without scaling; CLAMP repeats
        // the edge pixels wherever the oval extends past the bitmap.
        paint
                .setShader(new BitmapShader(this.bitmap, Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP));

        bitmapWidth = this.bitmap.getWidth();
        bitmapHeight = this.bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // Until the first setBounds the RectF is empty, so nothing is painted.
        canvas.drawOval(bounds, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Translucent because the pixels outside the oval are left transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Reporting the bitmap size lets a wrap_content host size itself to the bitmap.
        return bitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    public void setAntiAlias(boolean aa) {
        paint.setAntiAlias(aa);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        paint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
        paint.setDither(dither);
        invalidateSelf();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
