/*
 * Wires LoginFragment to its inflated layout. inject stores the email field, the password field
 * and the form layout, and hooks the forgot and login buttons to the fragment's forgotClick and
 * onLoginClick methods.
 */
package com.dorbevex.client.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class LoginFragment$$ViewInjector implements Injector<com.dorbevex.client.fragment.LoginFragment> {
  public void inject(Finder finder, final com.dorbevex.client.fragment.LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755240, "field 'emailText'");
    target.emailText = (EditText) view;
    view = finder.findRequiredView(source, 2131755278, "field 'passwordText'");
    target.passwordText = (EditText) view;
    view = finder.findRequiredView(source, 2131755239, "field 'loginFormLayout'");
    target.loginFormLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131755280, "method 'forgotClick'");
    // The debouncing listener drops clicks that arrive in quick succession, then forwards the
    // click to forgotClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.forgotClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131755279, "method 'onLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLoginClick(p0);
        }
      });
  }

  /**
   * Only the three fields are cleared; the click listeners stay set on their views.
   */
  public void reset(com.dorbevex.client.fragment.LoginFragment target) {
    target.emailText = null;
    target.passwordText = null;
    target.loginFormLayout = null;
  }
}
