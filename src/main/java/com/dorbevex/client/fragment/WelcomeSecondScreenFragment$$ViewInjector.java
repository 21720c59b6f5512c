/*
 * Binds and unbinds the five view fields of WelcomeSecondScreenFragment. inject looks up each
 * required view by numeric id in the source and casts it to the field's type. reset clears the
 * same fields to null, so the fragment stops holding those views.
 */
package com.dorbevex.client.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class WelcomeSecondScreenFragment$$ViewInjector implements Injector<com.dorbevex.client.fragment.WelcomeSecondScreenFragment> {
  public void inject(Finder finder, final com.dorbevex.client.fragment.WelcomeSecondScreenFragment target, Object source) {
    // findRequiredView is given the field description for its failure message when no view with
    // that id exists.
    target.welcomePurchaseButtonsView = (com.dorbevex.client.view.WelcomePurchaseButtonsView) finder.findRequiredView(source, 2131755273, "field 'welcomePurchaseButtonsView'");
    target.titleView = (android.widget.TextView) finder.findRequiredView(source, 2131755246, "field 'titleView'");
    target.descriptionView = (android.widget.TextView) finder.findRequiredView(source, 2131755268, "field 'descriptionView'");
    target.imageView = (android.widget.ImageView) finder.findRequiredView(source, 2131755267, "field 'imageView'");
    target.titleTextVIew = (android.widget.TextView) finder.findRequiredView(source, 2131755272, "field 'titleTextVIew'");
  }

  public void reset(com.dorbevex.client.fragment.WelcomeSecondScreenFragment target) {
    target.welcomePurchaseButtonsView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.imageView = null;
    target.titleTextVIew = null;
  }
}
