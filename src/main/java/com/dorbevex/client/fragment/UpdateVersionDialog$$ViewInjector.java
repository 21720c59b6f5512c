/*
 * Wires the update dialog layout to UpdateVersionDialog. It stores the message view and the
 * checkbox in fields and attaches debounced click handlers to the update, download and cancel
 * buttons. reset clears only the two fields, because the buttons are never stored.
 */
package com.dorbevex.client.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.dorbevex.client.R;

public class UpdateVersionDialog$$ViewInjector implements butterknife.ButterKnife.Injector<com.dorbevex.client.fragment.UpdateVersionDialog> {
  public void inject(Finder finder, final com.dorbevex.client.fragment.UpdateVersionDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'messageView'");
    target.messageView = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = (CheckBox) view;
    // Each of the three buttons maps to its own handler, and the debounce keeps a quick double tap
    // from running a handler twice.
    view = finder.findRequiredView(source, R.id.btnUpdate, "method 'onUpdateClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onUpdateClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btnDownload, "method 'onDownloadClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onDownloadClick(view);
        }
      });
    // The cancel handler passes the clicked view on to onCancelClick, as the other two handlers
    // do.
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'onCancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onCancelClick(view);
        }
      });
  }

  public void reset(com.dorbevex.client.fragment.UpdateVersionDialog target) {
    target.messageView = null;
    target.checkBox = null;
  }
}
