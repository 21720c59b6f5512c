/*
 * Binds PromoFragment's title, description and image views from an inflated layout by id, casting
 * each to its field type, and reset nulls the three fields again. findRequiredView throws if any
 * of the three ids is absent.
 */
package com.dorbevex.client.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dorbevex.client.R;

public class PromoFragment$$ViewInjector implements Injector<PromoFragment> {
  @Override public void inject(Finder finder, PromoFragment target, Object source) {
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.descriptionView = (TextView) finder.findRequiredView(source, R.id.description, "field 'descriptionView'");
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.image, "field 'imageView'");
  }

  @Override public void reset(PromoFragment target) {
    target.titleView = null;
    target.descriptionView = null;
    target.imageView = null;
  }
}
