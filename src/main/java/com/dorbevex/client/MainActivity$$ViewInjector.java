/*
 * Binds the activity's toolbar field to the view the finder returns for a fixed id, which must
 * exist, and clears that field again on reset.
 */
package com.dorbevex.client;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector implements ButterKnife.Injector<com.dorbevex.client.MainActivity> {
  public void inject(ButterKnife.Finder finder, final com.dorbevex.client.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755127, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
  }

  public void reset(com.dorbevex.client.MainActivity target) {
    target.toolbar = null;
  }
}
