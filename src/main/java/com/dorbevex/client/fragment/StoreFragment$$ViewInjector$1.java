package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced clicks on btnSubscribe to goGooglePlay.
 */
final class StoreFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final StoreFragment target;

  StoreFragment$$ViewInjector$1(StoreFragment target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.goGooglePlay(view);
  }
}
