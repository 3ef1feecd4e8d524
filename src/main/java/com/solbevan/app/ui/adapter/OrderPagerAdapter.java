/*
 * Builds a four-tab order-list pager in which each tab's position is handed to OrderFragment as
 * its order type. TITLES fixes both the labels and the page count.
 */
package com.solbevan.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solbevan.app.ui.fragment.OrderFragment;

/**
 * 订单列表分页：全部、待付款、待收货、待评价，页码即订单类型
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"全部", "待付款", "待收货", "待评价"};

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is already in the
        // FragmentManager, so each position from 0 to 3 gets one fragment of that type.
        return OrderFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
