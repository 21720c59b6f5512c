/*
 * Puts the layout's timer view into MainFragment's timerView on inject, failing if the id is
 * absent, and sets the field back to null on reset.
 */
package com.dorbevex.client.fragment;

import butterknife.ButterKnife.Finder;

import com.dorbevex.client.R;
import com.dorbevex.client.view.TimerView;

public class MainFragment$$ViewInjector implements butterknife.ButterKnife.Injector<MainFragment> {
  public void inject(Finder finder, final MainFragment target, Object source) {
    target.timerView = (TimerView) finder.findRequiredView(source, R.id.timer, "field 'timerView'");
  }

  public void reset(MainFragment target) {
    target.timerView = null;
  }
}
