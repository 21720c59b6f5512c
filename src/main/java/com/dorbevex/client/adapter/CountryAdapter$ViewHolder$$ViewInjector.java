/*
 * Fills a country row holder with its flag and selection icons and its type and name labels, found
 * by id, and nulls all four on reset.
 */
package com.dorbevex.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dorbevex.client.R;

/**
 * Binds CountryAdapter's row holder; every view is required in country_list_item.
 */
public class CountryAdapter$ViewHolder$$ViewInjector implements Injector<CountryAdapter.ViewHolder> {
  public void inject(Finder finder, final CountryAdapter.ViewHolder target, Object source) {
    // Each cast assumes the layout gives that id the matching view type; a view of another type
    // fails here with a ClassCastException.
    target.flagView = (ImageView) finder.findRequiredView(source, R.id.server_flag, "field 'flagView'");
    target.selectedView = (ImageView) finder.findRequiredView(source, R.id.selected_server, "field 'selectedView'");
    target.typeLocation = (TextView) finder.findRequiredView(source, R.id.server_type, "field 'typeLocation'");
    target.serverNameView = (TextView) finder.findRequiredView(source, R.id.server_name, "field 'serverNameView'");
  }

  /**
   * After reset the holder keeps no reference to the row's views.
   */
  public void reset(CountryAdapter.ViewHolder target) {
    target.flagView = null;
    target.selectedView = null;
    target.typeLocation = null;
    target.serverNameView = null;
  }
}
