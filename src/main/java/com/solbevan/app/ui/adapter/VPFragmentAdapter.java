/*
 * Serves pager pages straight from a caller-supplied fragment list, and reads both the page count
 * and the lookup live from that list.
 */
package com.solbevan.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 页面适配器
 */
public class VPFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list itself is held, so adding to it changes getCount. FragmentPagerAdapter
     * reuses fragments it has already added for a position, so replacing an entry does not replace
     * a page that is already shown.
     */
    private List<? extends Fragment> fragments;

    public VPFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
