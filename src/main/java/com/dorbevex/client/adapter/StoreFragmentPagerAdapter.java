/*
 * Pages through one StorePromoFragment per PromoItem, in list order, using the list it was given
 * by reference.
 */
package com.dorbevex.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorbevex.client.adapter.model.PromoItem;
import com.dorbevex.client.fragment.StorePromoFragment;

import java.util.List;

public class StoreFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<PromoItem> items;

    public StoreFragmentPagerAdapter(FragmentManager fm, List<PromoItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return StorePromoFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so FragmentPagerAdapter reuses a fragment already created
        // at the same position even if the item there has changed.
        return position;
    }
}
