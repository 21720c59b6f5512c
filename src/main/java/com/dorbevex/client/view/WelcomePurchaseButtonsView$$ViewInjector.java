/*
 * ButterKnife injector for WelcomePurchaseButtonsView: inject looks up each of the twelve
 * annotated child views by id in the source and assigns it to the matching field, and reset sets
 * the same twelve fields back to null.
 */
package com.dorbevex.client.view;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dorbevex.client.R;

public class WelcomePurchaseButtonsView$$ViewInjector implements Injector<com.dorbevex.client.view.WelcomePurchaseButtonsView> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field name when the
   * layout lacks that id, so the layout inflated by the view must contain every one of these ids
   * before ButterKnife.inject is called.
   */
  public void inject(Finder finder, final com.dorbevex.client.view.WelcomePurchaseButtonsView target, Object source) {
    // The casts must match the field types declared in WelcomePurchaseButtonsView; a view of
    // another class under the same id would fail here with a ClassCastException.
    target.purchaseContainer = (RelativeLayout) finder.findRequiredView(source, R.id.purchases_container, "field 'purchaseContainer'");
    target.textViewDescription1 = (TextView) finder.findRequiredView(source, R.id.text_view_description_1, "field 'textViewDescription1'");
    target.textViewDescription2 = (TextView) finder.findRequiredView(source, R.id.text_view_description_2, "field 'textViewDescription2'");
    target.textViewDescription3 = (TextView) finder.findRequiredView(source, R.id.text_view_description_3, "field 'textViewDescription3'");
    target.buttonDescription1 = (Button) finder.findRequiredView(source, R.id.button_description_1, "field 'buttonDescription1'");
    target.buttonDescription2 = (Button) finder.findRequiredView(source, R.id.button_description_2, "field 'buttonDescription2'");
    target.buttonDescription3 = (Button) finder.findRequiredView(source, R.id.button_description_3, "field 'buttonDescription3'");
    target.textViewFeature1 = (TextView) finder.findRequiredView(source, R.id.text_view_feature_1, "field 'textViewFeature1'");
    target.linear1 = (LinearLayout) finder.findRequiredView(source, R.id.linear_1, "field 'linear1'");
    target.linear2 = (LinearLayout) finder.findRequiredView(source, R.id.linear_2, "field 'linear2'");
    // ProgressBarCircularIndeterminate lives in this same package, so it needs no import.
    target.progressBar = (ProgressBarCircularIndeterminate) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.errorView = (TextView) finder.findRequiredView(source, R.id.error_view, "field 'errorView'");
  }

  public void reset(com.dorbevex.client.view.WelcomePurchaseButtonsView target) {
    // After reset the fields are null, so the target must be injected again before any of them is
    // used.
    target.purchaseContainer = null;
    target.textViewDescription1 = null;
    target.textViewDescription2 = null;
    target.textViewDescription3 = null;
    target.buttonDescription1 = null;
    target.buttonDescription2 = null;
    target.buttonDescription3 = null;
    target.textViewFeature1 = null;
    target.linear1 = null;
    target.linear2 = null;
    target.progressBar = null;
    target.errorView = null;
  }
}
