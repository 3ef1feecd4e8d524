package com.solbevan.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单详情分页：订单状态、订单详情
 */
public class OrderDetailPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"订单状态", "订单详情"};
    private List<Fragment> fragments;

    public OrderDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
