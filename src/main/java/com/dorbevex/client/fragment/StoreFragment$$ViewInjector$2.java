package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced clicks on btnOpenSite to onOpenSite, dropping the View.
 */
final class StoreFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final StoreFragment target;

  StoreFragment$$ViewInjector$2(StoreFragment target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onOpenSite();
  }
}
