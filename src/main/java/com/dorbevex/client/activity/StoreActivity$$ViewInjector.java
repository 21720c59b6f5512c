/*
 * Binds StoreActivity's required toolbar, failing with a message that names the field if the view
 * is missing, and clears it again on reset.
 */
package com.dorbevex.client.activity;

import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorbevex.client.R;

public class StoreActivity$$ViewInjector implements ButterKnife.Injector<StoreActivity> {
  @Override public void inject(ButterKnife.Finder finder, StoreActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(StoreActivity target) {
    target.toolbar = null;
  }
}
