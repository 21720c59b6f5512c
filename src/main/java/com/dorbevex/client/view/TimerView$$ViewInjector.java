/*
 * ButterKnife injector that binds TimerView's three child views by id and clears them again in
 * reset.
 */
package com.dorbevex.client.view;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorbevex.client.R;

public class TimerView$$ViewInjector implements butterknife.ButterKnife.Injector<com.dorbevex.client.view.TimerView> {
  public void inject(Finder finder, final com.dorbevex.client.view.TimerView target, Object source) {
    // findRequiredView fails if the id is absent from the source, and the quoted text names the
    // field in that error. No cast is needed because progressBar is declared as View.
    target.progressBar = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.timerDescription = (TextView) finder.findRequiredView(source, R.id.timer_description, "field 'timerDescription'");
    target.timerView = (TextView) finder.findRequiredView(source, R.id.timer_view, "field 'timerView'");
  }

  public void reset(com.dorbevex.client.view.TimerView target) {
    target.progressBar = null;
    target.timerDescription = null;
    target.timerView = null;
  }
}
