/*
 * ButterKnife binding for ForgotPasswordFragment. inject sets emailEdit from the required email
 * view and wires the send and back views to send and onBack through DebouncingOnClickListener,
 * which ignores clicks that follow the previous one too quickly. reset clears only emailEdit; the
 * click listeners stay on the views.
 */
package com.dorbevex.client.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dorbevex.client.R;

public class ForgotPasswordFragment$$ViewInjector implements Injector<ForgotPasswordFragment> {
  public void inject(Finder finder, final ForgotPasswordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'emailEdit'");
    target.emailEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.send, "method 'send'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.send(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onBack(clickedView);
        }
      });
  }

  public void reset(ForgotPasswordFragment target) {
    target.emailEdit = null;
  }
}
