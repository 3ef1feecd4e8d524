/*
 * Supplies the two tab titles for an order-detail pager; the fragment list and the paging come
 * from VPFragmentAdapter.
 */
package com.solbevan.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 订单详情分页：订单状态、订单详情
 */
public class OrderDetailPagerAdapter extends VPFragmentAdapter {
    private static final String[] TITLES = {"订单状态", "订单详情"};

    public OrderDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position indexes TITLES directly, so the fragment list must hold exactly two pages in
        // title order, or this lookup throws ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }
}
