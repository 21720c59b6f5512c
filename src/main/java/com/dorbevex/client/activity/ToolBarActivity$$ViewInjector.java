/*
 * Binds ToolBarActivity's required toolbar view, throwing with the field name if the layout lacks
 * it, and sets it to null on reset.
 */
package com.dorbevex.client.activity;

import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorbevex.client.R;

public class ToolBarActivity$$ViewInjector implements ButterKnife.Injector<ToolBarActivity> {
  public void inject(ButterKnife.Finder finder, ToolBarActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
  }

  public void reset(ToolBarActivity target) {
    target.toolbar = null;
  }
}
