/*
 * Looks up a bonus row's four views by id, casts each to TextView or ImageView and stores it in
 * the holder's field; reset sets all four back to null.
 */
package com.dorbevex.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dorbevex.client.R;

/**
 * Binds a bonus row's views to BonusAdapter.ViewHolder's fields; each id is required in bonus_row.
 */
public class BonusAdapter$ViewHolder$$ViewInjector implements Injector<BonusAdapter.ViewHolder> {
  public void inject(Finder finder, final BonusAdapter.ViewHolder target, Object source) {
    // A missing id makes findRequiredView fail, with the quoted field name in its message, instead
    // of leaving the field null.
    target.bonusTextView = (TextView) finder.findRequiredView(source, R.id.bonus_textView, "field 'bonusTextView'");
    target.valueView = (TextView) finder.findRequiredView(source, R.id.bonus_value, "field 'valueView'");
    target.iconView = (ImageView) finder.findRequiredView(source, R.id.bonus_icon, "field 'iconView'");
    target.hoursView = (TextView) finder.findRequiredView(source, R.id.hours_value, "field 'hoursView'");
  }

  public void reset(BonusAdapter.ViewHolder target) {
    target.bonusTextView = null;
    target.valueView = null;
    target.iconView = null;
    target.hoursView = null;
  }
}
