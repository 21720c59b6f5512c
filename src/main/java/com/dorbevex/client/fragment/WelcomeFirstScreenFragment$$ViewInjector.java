/*
 * Binds the sign-in view of WelcomeFirstScreenFragment into its field with a click handler, and
 * gives the start button a handler only. reset clears just the one stored field.
 */
package com.dorbevex.client.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dorbevex.client.R;

public class WelcomeFirstScreenFragment$$ViewInjector implements Injector<com.dorbevex.client.fragment.WelcomeFirstScreenFragment> {
  public void inject(Finder finder, final com.dorbevex.client.fragment.WelcomeFirstScreenFragment target, Object source) {
    View view;
    // The signIn view is both stored and given a handler, so the description names the field and
    // the method if the id is missing.
    view = finder.findRequiredView(source, R.id.signIn, "field 'signIn' and method 'signIn'");
    target.signIn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.signIn(view);
        }
      });
    view = finder.findRequiredView(source, R.id.start, "method 'goPremiumScreen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.goPremiumScreen(view);
        }
      });
  }

  public void reset(com.dorbevex.client.fragment.WelcomeFirstScreenFragment target) {
    target.signIn = null;
  }
}
