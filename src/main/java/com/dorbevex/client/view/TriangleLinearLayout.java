package com.dorbevex.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorbevex.client.R;

public class TriangleLinearLayout extends LinearLayout{
    Paint paint;

    Path path;

    public TriangleLinearLayout(Context context) {
        this(context, null);
    }

    public TriangleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TriangleLinearLayout,
                0, 0);

        int background = context.getResources().getColor(android.R.color.darker_gray);
        try {
            background = a.getColor(0, background);
        } finally {
            a.recycle();
        }

        // LinearLayout skips onDraw by default, and without this line the shape would never be
        // painted.
        setWillNotDraw(false);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(background);
        paint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bottom of the rectangle and base of the triangle. For example, height 100 and
        // paddingBottom 20 give 80. The triangle then runs from 80 down to its point at the
        // centre of the bottom edge (100).
        int height = getHeight() - getPaddingBottom();
        // Paint the rectangle part
        canvas.drawRect(0, 0, getRight(), height, paint);

        // Paint the path.
        float mid = getWidth() / 2.0f;

        path.reset();
        path.moveTo(0,  height);
        path.lineTo(mid, getHeight());
        path.lineTo(getWidth(), height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
