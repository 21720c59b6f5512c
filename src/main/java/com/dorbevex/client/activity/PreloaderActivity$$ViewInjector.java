/*
 * Binds PreloaderActivity's status label, progress bar and retry button from the given view
 * source, and wires the button's clicks to tryAgain through a debouncing listener. reset clears
 * all three fields, so the activity holds no view references after unbinding.
 */
package com.dorbevex.client.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorbevex.client.R;

public class PreloaderActivity$$ViewInjector implements ButterKnife.Injector<PreloaderActivity> {
  public void inject(ButterKnife.Finder finder, final PreloaderActivity target, Object source) {
    target.status_label = (TextView) finder.findRequiredView(source, R.id.status_label, "field 'status_label'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // A single required lookup serves both the field and the click binding, so a missing try_again
    // view fails with a message that names both.
    View view = finder.findRequiredView(source, R.id.try_again, "field 'tryButton' and method 'tryAgain'");
    target.tryButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.tryAgain(clickedView);
        }
      });
  }

  public void reset(PreloaderActivity target) {
    target.status_label = null;
    target.progressBar = null;
    target.tryButton = null;
  }
}
