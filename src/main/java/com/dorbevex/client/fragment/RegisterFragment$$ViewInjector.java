/*
 * Binds RegisterFragment's registration form view and sends taps on the continue button to
 * onContinue through a debouncing listener, so rapid repeat taps are dropped. Both ids must be
 * present or findRequiredView throws. reset clears only the form field.
 */
package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dorbevex.client.R;
import com.dorbevex.client.view.RegisterFormView;

public class RegisterFragment$$ViewInjector implements Injector<RegisterFragment> {
  public void inject(Finder finder, final RegisterFragment target, Object source) {
    View view;
    target.registerFormView = (RegisterFormView) finder.findRequiredView(source, R.id.register_form, "field 'registerFormView'");
    view = finder.findRequiredView(source, R.id.continue_btn, "method 'onContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onContinue(p0);
      }
    });
  }

  public void reset(RegisterFragment target) {
    target.registerFormView = null;
  }
}
