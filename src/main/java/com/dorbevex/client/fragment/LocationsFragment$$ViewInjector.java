package com.dorbevex.client.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

// Generated code from Butter Knife. Do not modify!
public class LocationsFragment$$ViewInjector implements Injector<com.dorbevex.client.fragment.LocationsFragment> {
  public void inject(Finder finder, final com.dorbevex.client.fragment.LocationsFragment target, Object source) {
    View view;
    // A required lookup, so it fails if the layout has no list view.
    view = finder.findRequiredView(source, 2131755247, "field 'listView'");
    target.listView = (ListView) view;
  }

  /**
   * Only the field is cleared.
   */
  public void reset(com.dorbevex.client.fragment.LocationsFragment target) {
    target.listView = null;
  }
}
