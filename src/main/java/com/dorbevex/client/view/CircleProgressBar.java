/*
 * A circular progress indicator drawn as a solid background disk, then a full ring in the fill
 * color, then an arc in the bar color whose sweep is proportional to progress over max. Colors,
 * stroke width and range come from XML attributes in init. onMeasure makes the view square and
 * sizes the shared bounds that onDraw reuses. The setters store the new value, rebuild the
 * affected Paint and invalidate.
 */
package com.dorbevex.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorbevex.client.R;

public class CircleProgressBar extends View
{

	private float strokeWidth = 4f;
	protected float progress = 0;
	private int min = 0;
	private int max = 100;
	/**
	 * Canvas angles start at the 3 o'clock position and grow clockwise, so -90 begins the arc at
	 * 12 o'clock.
	 */
	private int startAngle = -90;
	private int progressBarColor = Color.DKGRAY;
	private int progressBarFillColor = Color.BLACK;
	private int backgroundColor = Color.WHITE;
	private RectF bounds;
	private Paint progressPaint;
	private Paint backgroundPaint;
	private Paint fillPaint;

	public CircleProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		bounds = new RectF();
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
		try
		{
			strokeWidth = array.getDimension(6, strokeWidth);
			progress = array.getFloat(2, progress);
			progressBarColor = array.getInt(3, progressBarColor);
			progressBarFillColor = array.getInt(5, progressBarFillColor);
			backgroundColor = array.getInt(4, backgroundColor);

			min = array.getInt(0, min);
			max = array.getInt(1, max);
		}
		finally
		{
			array.recycle();
		}

		// The paints are built only after the attributes are read, because each one captures its
		// color and stroke width when it is created.
		initFillPaint();
		initProgressPaint();

		// Unlike the other two paints, this one keeps the default fill style, so drawing the oval
		// with it paints a solid disk.
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(backgroundColor);
	}

	private void initProgressPaint()
	{
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(progressBarColor);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
	}

	private void initFillPaint()
	{
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(progressBarFillColor);
		fillPaint.setStyle(Paint.Style.STROKE);
		fillPaint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		final int minh = getSuggestedMinimumHeight();
		final int minw = getSuggestedMinimumWidth();
		final int h = getDefaultSize(minh, heightMeasureSpec);
		final int w = getDefaultSize(minw, widthMeasureSpec);
		// Taking the smaller side makes the view square: a 200 by 120 measure gives 120 by 120.
		final int s = Math.min(h, w);
		setMeasuredDimension(s, s);
		// Insetting by half the stroke keeps the ring inside the view. With s at 120 and a stroke
		// of 4, the bounds run from 2 to 118.
		bounds.set(0f + strokeWidth / 2f, 0f + strokeWidth / 2f, s - strokeWidth / 2f, s - strokeWidth / 2f);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawOval(bounds, backgroundPaint);
		canvas.drawOval(bounds, fillPaint);
		// For example, progress 25 with max 100 gives a 90 degree sweep, a quarter circle
		// clockwise from the top.
		final float angle = 360.0f * progress / max;
		canvas.drawArc(bounds, startAngle, angle, false, progressPaint);
	}

	public void setProgress(float progress)
	{
		this.progress = progress;
		invalidate();
	}

	/**
	 * The paint is rebuilt because it keeps the color it was created with.
	 */
	public void setProgressBarColor(int progressBarColor)
	{
		this.progressBarColor = progressBarColor;
		initProgressPaint();
		invalidate();
	}

	public void setProgressBarFillColor(int progressBarFillColor)
	{
		this.progressBarFillColor = progressBarFillColor;
		initFillPaint();
		invalidate();
	}

	public void setMax(int max)
	{
		this.max = max;
		invalidate();
	}
}
