/*
 * Drives a ViewPager through a welcome sequence: a fixed first screen, then one second-screen
 * fragment per PromoItem, then a fixed last screen. Pages 1 to size map to items[page - 1]. clear
 * tears down every page and empties the list, after which getItemPosition returns POSITION_NONE so
 * the pager drops its fragments.
 */
package com.dorbevex.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dorbevex.client.adapter.model.PromoItem;
import com.dorbevex.client.fragment.WelcomeFirstScreenFragment;
import com.dorbevex.client.fragment.WelcomeLastFragment;
import com.dorbevex.client.fragment.WelcomeSecondScreenFragment;

import java.util.List;

public class PromoFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<PromoItem> items;

    private static int instanceCount = 0;

    public PromoFragmentPagerAdapter(FragmentManager fm, List<PromoItem> items) {
        super(fm);
        this.items = items;
        instanceCount++;
    }

    @Override
    public Fragment getItem(int position) {
        // With 3 items there are 5 pages. Page 0 is the first screen, page 1 shows item 0 with
        // both flags true, pages 2 and 3 show items 1 and 2 with both flags false, and page 4 is
        // the last screen.
        return position == 0 ? WelcomeFirstScreenFragment.newInstance() :
                position == getCount() - 1 ? WelcomeLastFragment.newInstance() :
                position == 1 ? WelcomeSecondScreenFragment.newInstance(items.get(position -1), true, true) :
                WelcomeSecondScreenFragment.newInstance(items.get(position - 1), false, false);
    }

    @Override
    public int getCount() {
        // An empty list gives no pages at all, not only the two fixed screens.
        return items.isEmpty() ? 0 : items.size() + 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear(ViewPager viewPager) {
        // The loop reads getCount each time, but the list is cleared only after it, so the bound
        // stays fixed. finishUpdate then commits the pending fragment removals before the list is
        // emptied.
        for (int i = 0; i < getCount(); i++) {
            this.destroyItem(viewPager, i, this.instantiateItem(viewPager, i));
        }
        finishUpdate(viewPager);
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return items.isEmpty() ? POSITION_NONE : super.getItemPosition(object);
    }
}
