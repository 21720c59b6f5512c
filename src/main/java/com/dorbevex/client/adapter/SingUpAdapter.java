/*
 * Pages through one SignUpInfoFragment per SignUpItem, in list order. Item ids mix in a static
 * count of adapters built so far, so each new adapter produces ids it has not used before.
 */
package com.dorbevex.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorbevex.client.fragment.SignUpInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class SingUpAdapter extends FragmentPagerAdapter {

    /**
     * Shared by all instances and raised once per construction.
     */
    public static int count = 0;

    public static class SignUpItem {
        public int imageRes;
        public String text;

        public SignUpItem(int imageRes, String text) {
            this.imageRes = imageRes;
            this.text = text;
        }
    }

    private List<SignUpItem> items = new ArrayList<>();

    public SingUpAdapter(FragmentManager fm, List<SignUpItem> items) {
        super(fm);
        this.items = items;
        count++;
    }

    @Override
    public Fragment getItem(int position) {
        return SignUpInfoFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The third adapter's page 2 gets id 32. FragmentPagerAdapter uses the id to find existing
        // fragments, so a new adapter creates fresh pages instead of reusing an older adapter's.
        // Ids stay distinct between adapters only while there are fewer than ten pages.
        return count * 10 + position;
    }
}
