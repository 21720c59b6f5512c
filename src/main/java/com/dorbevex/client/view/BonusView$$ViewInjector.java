/*
 * Copies the three BonusView child views from the source into the target's fields, and reset
 * clears them again. findRequiredView fails when an id is absent, and its message names the field.
 */
package com.dorbevex.client.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbevex.client.R;

public class BonusView$$ViewInjector implements ButterKnife.Injector<com.dorbevex.client.view.BonusView>
{
	public void inject(ButterKnife.Finder finder, final com.dorbevex.client.view.BonusView target, Object source)
	{
		target.titleView = (TextView) finder.findRequiredView(source, R.id.main_card_bonus_title, "field 'titleView'");
		target.desriptionView = (TextView) finder.findRequiredView(source, R.id.main_card_bonus_desc, "field 'desriptionView'");
		target.iconView = (ImageView) finder.findRequiredView(source, R.id.main_card_bonus_icon, "field 'iconView'");
	}

	/**
	 * Nulling the fields drops the form's references to its old child views.
	 */
	public void reset(com.dorbevex.client.view.BonusView target)
	{
		target.titleView = null;
		target.desriptionView = null;
		target.iconView = null;
	}
}
