/*
 * Connects the StoreFragment layout to the fragment. Three views go into its fields, and two
 * buttons get click handlers that call back into the fragment. reset nulls only those three
 * fields, because the buttons are never stored in one.
 */
package com.dorbevex.client.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dorbevex.client.R;
import com.dorbevex.client.view.WelcomePurchaseButtonsView;

import me.relex.circleindicator.CircleIndicator;

public class StoreFragment$$ViewInjector implements Injector<com.dorbevex.client.fragment.StoreFragment> {
  /**
   * All five ids are required, and a missing one makes findRequiredView fail, naming the field or
   * method. The buttons get listeners but no field.
   */
  @Override public void inject(Finder finder, final com.dorbevex.client.fragment.StoreFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CircleIndicator) view;
    view = finder.findRequiredView(source, R.id.welcome_purchase_buttons_view, "field 'purchaseButtonsView'");
    target.purchaseButtonsView = (WelcomePurchaseButtonsView) view;
    view = finder.findRequiredView(source, R.id.btnSubscribe, "method 'goGooglePlay'");
    // A DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step it posts after the previous click. A rapid double tap therefore reaches
    // goGooglePlay only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.goGooglePlay(view);
        }
      });
    // The clicked view is discarded here because onOpenSite takes no argument.
    view = finder.findRequiredView(source, R.id.btnOpenSite, "method 'onOpenSite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onOpenSite();
        }
      });
  }

  @Override public void reset(com.dorbevex.client.fragment.StoreFragment target) {
    target.viewPager = null;
    target.indicator = null;
    target.purchaseButtonsView = null;
  }
}
