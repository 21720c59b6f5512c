/*
 * Supplies a ViewPager with a fixed list of prebuilt promo card views. Each page is the list
 * element at its position: it is added to the container when the pager asks for it and removed
 * when the pager drops it.
 */
package com.dorbevex.client.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter for promo cards
 */
class PromoPagerAdapter extends PagerAdapter {
    final PurchasePromoFragment fragment;
    List<View> views;

    public PromoPagerAdapter(PurchasePromoFragment fragment, List<View> views) {
        this.fragment = fragment;
        this.views=views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key returned by instantiateItem is the view itself, so a page matches only its own
        // view.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}//end class
