/*
 * Binds the title, description and image views of StorePromoFragment by id and casts each into its
 * field. All three ids are required. reset nulls the same three fields.
 */
package com.dorbevex.client.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dorbevex.client.R;

public class StorePromoFragment$$ViewInjector implements Injector<com.dorbevex.client.fragment.StorePromoFragment> {
  @Override public void inject(Finder finder, final com.dorbevex.client.fragment.StorePromoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.desription, "field 'descriptionView'");
    target.descriptionView = (TextView) view;
    view = finder.findRequiredView(source, R.id.storePromoImage, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  @Override public void reset(com.dorbevex.client.fragment.StorePromoFragment target) {
    target.titleView = null;
    target.descriptionView = null;
    target.imageView = null;
  }
}
