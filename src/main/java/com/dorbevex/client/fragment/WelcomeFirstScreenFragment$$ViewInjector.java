package com.dorbevex.client.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dorbevex.client.R;

public class WelcomeFirstScreenFragment$$ViewInjector implements Injector<com.dorbevex.client.fragment.WelcomeFirstScreenFragment> {
  public void inject(Finder finder, final com.dorbevex.client.fragment.WelcomeFirstScreenFragment target, Object source) {
    View view;
    // signIn is both an injected field and a click target. start is only a click target.
    view = finder.findRequiredView(source, R.id.signIn, "field 'signIn' and method 'signIn'");
    target.signIn = (TextView) view;
    view.setOnClickListener(new WelcomeFirstScreenFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.start, "method 'goPremiumScreen'");
    view.setOnClickListener(new WelcomeFirstScreenFragment$$ViewInjector$2(target));
  }

  /**
   * Only signIn is cleared. Both click listeners remain on their views.
   */
  public void reset(com.dorbevex.client.fragment.WelcomeFirstScreenFragment target) {
    target.signIn = null;
  }
}
