package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the continue view. The debouncing base class drops repeated quick clicks and
 * forwards one to onContinue.
 */
final class WelcomeSignUpFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final WelcomeSignUpFragment target;

  WelcomeSignUpFragment$$ViewInjector$1(WelcomeSignUpFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onContinue(view);
  }
}
