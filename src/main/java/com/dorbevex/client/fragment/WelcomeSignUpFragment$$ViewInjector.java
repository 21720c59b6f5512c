/*
 * Binds WelcomeSignUpFragment's register form field and sends clicks on its connect view to
 * onContinue; reset clears only the form field.
 */
package com.dorbevex.client.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dorbevex.client.R;
import com.dorbevex.client.view.RegisterFormView;

public class WelcomeSignUpFragment$$ViewInjector implements Injector<WelcomeSignUpFragment> {
  public void inject(Finder finder, final WelcomeSignUpFragment target, Object source) {
    target.registerFormView = (RegisterFormView) finder.findRequiredView(source, R.id.registerFormView, "field 'registerFormView'");
    View view;
    view = finder.findRequiredView(source, R.id.connectView, "method 'onContinue'");
    // DebouncingOnClickListener passes a click to doClick and ignores further clicks that arrive
    // before it re-enables, so repeated taps don't open several dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onContinue(view);
        }
      });
  }

  public void reset(WelcomeSignUpFragment target) {
    target.registerFormView = null;
  }
}
