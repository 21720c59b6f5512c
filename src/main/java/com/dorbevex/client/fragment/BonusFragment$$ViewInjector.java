/*
 * ButterKnife calls inject to bind BonusFragment's recyclerView to the required view with that id,
 * which fails if the view is absent. reset sets the field back to null.
 */
package com.dorbevex.client.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dorbevex.client.R;

public class BonusFragment$$ViewInjector implements Injector<BonusFragment> {
  public void inject(Finder finder, final BonusFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public void reset(BonusFragment target) {
    target.recyclerView = null;
  }
}
