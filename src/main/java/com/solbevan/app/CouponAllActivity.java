/*
 * Shows the user's coupons in three tabs backed by CouponListFragment pages. initData installs a
 * FragmentPagerAdapter whose pages and titles are indexed 0 to 2, links the TabLayout to the pager
 * so tabs take those titles, and opens on the first tab.
 */
package com.solbevan.app;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.solbevan.app.fragment.CouponListFragment;
import com.zjingchuan.mvp.presenter.Presenter;

public class CouponAllActivity extends TitleActivity {

	@BindView(R.id.tab_coupon_layout)
	TabLayout tabCouponLayout;
	@BindView(R.id.view_coupon_pager)
	ViewPager viewCouponPager;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_coupon_all;
	}

	@Override
	public Presenter createPresenter() {
		return null;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setTitle("我的优惠券");
		viewCouponPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			// Page fragment
			@Override
			public Fragment getItem(int position) {
				CouponListFragment fragment = new CouponListFragment();
				Bundle args = new Bundle();
				// The type is position plus 1, so tabs 0, 1 and 2 pass types 1, 2 and 3, in the
				// same order as the titles below.
				args.putInt("type", position + 1);
				fragment.setArguments(args);
				return fragment;
			}

			// Page count
			@Override
			public int getCount() {
				return 3;
			}

			// Tab title
			@Override
			public CharSequence getPageTitle(int position) {
				// The empty default can only appear for a position beyond 2, which getCount of 3
				// never produces.
				String text = "";
				switch (position) {
					case 0:
						text = "未使用";
						break;
					case 1:
						text = "已使用";
						break;
					case 2:
						text = "已失效";
						break;
				}
				return text;
			}
		});
		tabCouponLayout.setupWithViewPager(viewCouponPager);
		viewCouponPager.setCurrentItem(0);
	}
}
