/*
 * Hosts coupon lists in a tabbed pager. CouponPagerAdapter supplies the pages, and the TabLayout
 * mirrors the pager. There is no presenter and no loading target view.
 */
package com.solbevan.app.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.solbevan.app.R;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.ui.adapter.CouponPagerAdapter;
import com.solbevan.app.widgets.SuperViewPager;

public class MyCouponActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tab_coupon_list)
    TabLayout tabLayout;
    @BindView(R.id.vp_coupon)
    SuperViewPager viewPager;

    private CouponPagerAdapter couponPagerAdapter;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Keeps up to three pages on each side alive, so switching tabs doesn't recreate their
        // fragments.
        viewPager.setOffscreenPageLimit(3);
        couponPagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(couponPagerAdapter);
        // Linked after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
