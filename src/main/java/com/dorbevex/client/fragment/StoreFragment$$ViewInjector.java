package com.dorbevex.client.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dorbevex.client.R;

import me.relex.circleindicator.CircleIndicator;

public class StoreFragment$$ViewInjector implements butterknife.ButterKnife.Injector<com.dorbevex.client.fragment.StoreFragment> {
  /**
   * All four ids are required, and a missing one makes findRequiredView fail, naming the field or
   * method. The buttons get listeners but no field.
   */
  public void inject(Finder finder, final com.dorbevex.client.fragment.StoreFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CircleIndicator) view;
    view = finder.findRequiredView(source, R.id.btnSubscribe, "method 'goGooglePlay'");
    view.setOnClickListener(new StoreFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.btnOpenSite, "method 'onOpenSite'");
    view.setOnClickListener(new StoreFragment$$ViewInjector$2(target));
  }

  /**
   * Only the view fields are cleared. The button listeners stay set on their views.
   */
  public void reset(com.dorbevex.client.fragment.StoreFragment target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
