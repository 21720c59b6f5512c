package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced clicks on btnDownload to onDownloadClick with the clicked view.
 */
final class UpdateVersionDialog$$ViewInjector$2 extends DebouncingOnClickListener {
  final UpdateVersionDialog target;

  UpdateVersionDialog$$ViewInjector$2(UpdateVersionDialog target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onDownloadClick(view);
  }
}
