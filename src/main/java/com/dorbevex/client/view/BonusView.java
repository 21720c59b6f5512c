/*
 * A card view that inflates view_bonus into itself, binds its title, description and icon
 * children, and then applies optional XML attributes over the layout's defaults. The setters let
 * callers replace each part later, as DailyBonusView does for its two states.
 */
package com.dorbevex.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorbevex.client.R;

public class BonusView extends FrameLayout
{
	@InjectView(R.id.main_card_bonus_title)
	TextView titleView;
	@InjectView(R.id.main_card_bonus_desc)
	TextView desriptionView;
	@InjectView(R.id.main_card_bonus_icon)
	ImageView iconView;

	public BonusView(final Context context)
	{
		this(context, null);
	}

	public BonusView(final Context context, final AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public BonusView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		String title;
		String description;
		Drawable iconDrawable;

		// Inflation has to come before ButterKnife.inject, because inject looks up the three child
		// ids inside this view; the setText calls below and every setter rely on those fields
		// being filled.
		LayoutInflater.from(context).inflate(R.layout.view_bonus, this, true);
		ButterKnife.inject(this);

		// The array is recycled in the finally block, so it is released even if one of the reads
		// throws.
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BonusView, 0, 0);
		try {
			// styleable indices: 0 = icon, 1 = title, 2 = description
			title = array.getString(1);
			description = array.getString(2);

			iconDrawable = array.getDrawable(0);
		} finally {
			array.recycle();
		}

		// A missing or empty attribute leaves the text the layout already set, so each part is
		// overridden only when the attribute is given.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		if (!TextUtils.isEmpty(description)) {
			desriptionView.setText(description);
		}

		if (iconDrawable != null) {
			iconView.setImageDrawable(iconDrawable);
		}

	}

	public final void setTitle(CharSequence text)
	{
		titleView.setText(text);
	}

	public final void setTitle(int resId)
	{
		titleView.setText(getContext().getResources().getText(resId));
	}

	public final void setDescription(CharSequence text)
	{
		desriptionView.setText(text);
	}

	public final void setDescription(int resId)
	{
		desriptionView.setText(getContext().getResources().getText(resId));
	}

	public final void setIcon(int resId)
	{
		iconView.setImageResource(resId);
	}
}
