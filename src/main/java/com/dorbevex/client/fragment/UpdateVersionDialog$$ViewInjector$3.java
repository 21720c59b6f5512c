package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced clicks on btnCancel to onCancelClick with the clicked view.
 */
final class UpdateVersionDialog$$ViewInjector$3 extends DebouncingOnClickListener {
  final UpdateVersionDialog target;

  UpdateVersionDialog$$ViewInjector$3(UpdateVersionDialog target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onCancelClick(view);
  }
}
