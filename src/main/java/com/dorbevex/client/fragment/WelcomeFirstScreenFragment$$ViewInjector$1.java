package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced clicks on the signIn text view to signIn.
 */
final class WelcomeFirstScreenFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final WelcomeFirstScreenFragment target;

  WelcomeFirstScreenFragment$$ViewInjector$1(WelcomeFirstScreenFragment target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.signIn(view);
  }
}
