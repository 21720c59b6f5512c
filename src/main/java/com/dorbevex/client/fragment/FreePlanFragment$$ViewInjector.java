/*
 * ButterKnife binding for FreePlanFragment. inject fills the hours text, circular progress bar and
 * title fields from required views, so the layout must contain all three ids; reset sets each of
 * them back to null.
 */
package com.dorbevex.client.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorbevex.client.R;
import com.dorbevex.client.view.CircleProgressBar;

public class FreePlanFragment$$ViewInjector implements butterknife.ButterKnife.Injector<FreePlanFragment> {
  public void inject(Finder finder, final FreePlanFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_hours, "field 'totalHoursView'");
    target.totalHoursView = (TextView) view;
    view = finder.findRequiredView(source, R.id.circle_progress_bar, "field 'totalHoursProgressBar'");
    target.totalHoursProgressBar = (CircleProgressBar) view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TextView) view;
  }

  /**
   * Clearing the fields drops the fragment's references to the views.
   */
  public void reset(FreePlanFragment target) {
    target.totalHoursView = null;
    target.totalHoursProgressBar = null;
    target.titleView = null;
  }
}
