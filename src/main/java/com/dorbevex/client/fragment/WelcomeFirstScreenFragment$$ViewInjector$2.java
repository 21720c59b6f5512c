package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced clicks on the start button to goPremiumScreen.
 */
final class WelcomeFirstScreenFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final WelcomeFirstScreenFragment target;

  WelcomeFirstScreenFragment$$ViewInjector$2(WelcomeFirstScreenFragment target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.goPremiumScreen(view);
  }
}
