/*
 * Binds the two views of SignUpInfoFragment by looking each id up in the source and casting it
 * into the matching field. reset sets both fields back to null, so the fragment holds no view once
 * it is torn down.
 */
package com.dorbevex.client.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dorbevex.client.R;

public class SignUpInfoFragment$$ViewInjector implements Injector<com.dorbevex.client.fragment.SignUpInfoFragment> {
  public void inject(Finder finder, final com.dorbevex.client.fragment.SignUpInfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.promoImage, "field 'promoImage'");
    target.promoImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.promoText, "field 'promoText'");
    target.promoText = (TextView) view;
  }

  public void reset(com.dorbevex.client.fragment.SignUpInfoFragment target) {
    target.promoImage = null;
    target.promoText = null;
  }
}
