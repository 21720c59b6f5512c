package com.dorbevex.client.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorbevex.client.R;

public class UpdateVersionDialog$$ViewInjector implements butterknife.ButterKnife.Injector<com.dorbevex.client.fragment.UpdateVersionDialog> {
  /**
   * All five ids are required. The layout must contain the message, the checkbox and all three
   * buttons, even when one goes unused for a state.
   */
  public void inject(Finder finder, final com.dorbevex.client.fragment.UpdateVersionDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'messageView'");
    target.messageView = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.btnUpdate, "method 'onUpdateClick'");
    view.setOnClickListener(new UpdateVersionDialog$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.btnDownload, "method 'onDownloadClick'");
    view.setOnClickListener(new UpdateVersionDialog$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'onCancelClick'");
    view.setOnClickListener(new UpdateVersionDialog$$ViewInjector$3(target));
  }

  /**
   * Clears only the two view fields. The button listeners are left on their views.
   */
  public void reset(com.dorbevex.client.fragment.UpdateVersionDialog target) {
    target.messageView = null;
    target.checkBox = null;
  }
}
