/*
 * Supplies three coupon tabs. The titles array fixes the page count and the labels, and each page
 * is a CouponFragment built from its position, 0, 1 or 2.
 */
package com.solbevan.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solbevan.app.ui.fragment.CouponFragment;

/**
 * 我的优惠券分页：未使用、已使用、已过期，页码 + 1 即优惠券状态
 */
public class CouponPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"未使用", "已使用", "已过期"};

    public CouponPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager does not already hold
        // that page's fragment.
        return CouponFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 2 are valid; any other throws ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }
}
