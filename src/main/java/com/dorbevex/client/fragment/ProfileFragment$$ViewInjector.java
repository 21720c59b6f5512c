/*
 * Binds ProfileFragment's view fields and click handlers to views found in an inflated layout,
 * then clears those fields again in reset. inject looks up each view by id through the Finder,
 * casts it to the field's type and stores it on the target. Nine of the views also get a click
 * listener that forwards to a method on the target. The premium layout lookup serves as both a
 * field and a click source. reset nulls the six fields but leaves the listeners on their views.
 */
package com.dorbevex.client.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dorbevex.client.R;

public class ProfileFragment$$ViewInjector implements Injector<ProfileFragment> {
  /**
   * target is final because every anonymous listener below captures it and calls back into it on a
   * click. findRequiredView throws on the first id missing from source and puts the description
   * string in its message, so the layout must hold all fourteen ids.
   */
  public void inject(Finder finder, final ProfileFragment target, Object source) {
    View view;
    target.logoutLayout = (LinearLayout) finder.findRequiredView(source, R.id.logout_layout, "field 'logoutLayout'");
    target.devices_layout = (LinearLayout) finder.findRequiredView(source, R.id.devices_layout, "field 'devices_layout'");
    view = finder.findRequiredView(source, R.id.premium_layout, "field 'premium_layout' and method 'getPremium'");
    target.premium_layout = (LinearLayout) view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // getPremium only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getPremium(p0);
      }
    });
    target.reg_layout = (LinearLayout) finder.findRequiredView(source, R.id.reg_layout, "field 'reg_layout'");
    target.emailView = (TextView) finder.findRequiredView(source, R.id.email, "field 'emailView'");
    target.unreg_layout = (LinearLayout) finder.findRequiredView(source, R.id.unreg_layout, "field 'unreg_layout'");
    // From here on each view is only a click source. No field is assigned, so view is reused just
    // to attach the next listener.
    view = finder.findRequiredView(source, R.id.logout_btn, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.logout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rate, "method 'rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.facebook, "method 'goFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goFacebook(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twitter, "method 'goTwitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goTwitter(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.google_plus, "method 'goGooglePlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goGooglePlus(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vk, "method 'goVk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goVk(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.confirm(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'signUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.signUp(p0);
      }
    });
  }

  /**
   * Only the six fields are cleared. The click listeners stay on the views and keep a reference to
   * target until those views are discarded.
   */
  public void reset(ProfileFragment target) {
    target.logoutLayout = null;
    target.devices_layout = null;
    target.premium_layout = null;
    target.reg_layout = null;
    target.emailView = null;
    target.unreg_layout = null;
  }
}
