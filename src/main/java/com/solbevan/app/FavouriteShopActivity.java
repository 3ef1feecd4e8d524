/*
 * Shows two shop lists in tabs: the user's saved shops and all nearby shops. initData installs a
 * FragmentPagerAdapter of two ShopListFragment pages, links the TabLayout to the pager for titles,
 * and then opens the tab chosen by the "index" intent extra.
 */
package com.solbevan.app;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.solbevan.app.fragment.ShopListFragment;
import com.zjingchuan.mvp.presenter.Presenter;

/**
 * 收藏店铺界面
 */
public class FavouriteShopActivity extends TitleActivity {

	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
	@BindView(R.id.view_pager)
	ViewPager viewPager;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_favourite_shop;
	}

	@Override
	public Presenter createPresenter() {
		return null;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setTitle("附近的店铺");
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			// Page fragment
			@Override
			public Fragment getItem(int position) {
				// The page position (0 or 1) is passed to newInstance, so each tab's fragment
				// knows which list it shows.
				return ShopListFragment.newInstance(position);
			}

			// Page count
			@Override
			public int getCount() {
				return 2;
			}

			// Tab title
			@Override
			public CharSequence getPageTitle(int position) {
				return position == 0 ? "我收藏的店铺" : (position == 1 ? "附近全部店铺" : "");
			}
		});
		tabLayout.setupWithViewPager(viewPager);
		// The "index" extra defaults to 0, the saved-shops tab. ViewPager clamps an out-of-range
		// value to 0 or 1.
		int index = getIntent().getIntExtra("index", 0);
		viewPager.setCurrentItem(index);
	}

}
