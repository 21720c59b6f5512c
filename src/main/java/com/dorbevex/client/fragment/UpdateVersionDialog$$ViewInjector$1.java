package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced clicks on btnUpdate to onUpdateClick with the clicked view.
 */
final class UpdateVersionDialog$$ViewInjector$1 extends DebouncingOnClickListener {
  final UpdateVersionDialog target;

  UpdateVersionDialog$$ViewInjector$1(UpdateVersionDialog target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onUpdateClick(view);
  }
}
