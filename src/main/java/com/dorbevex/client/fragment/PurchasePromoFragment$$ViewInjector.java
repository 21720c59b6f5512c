/*
 * Binds PurchasePromoFragment's ViewPager from the layout's pager id, throwing if that id is
 * absent, and reset clears the field again.
 */
package com.dorbevex.client.fragment;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;

import com.dorbevex.client.R;

public class PurchasePromoFragment$$ViewInjector implements butterknife.ButterKnife.Injector<PurchasePromoFragment> {
  public void inject(Finder finder, PurchasePromoFragment target, Object source) {
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
  }

  public void reset(PurchasePromoFragment target) {
    target.viewPager = null;
  }
}
