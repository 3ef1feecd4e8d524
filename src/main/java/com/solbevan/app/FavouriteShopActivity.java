package com.solbevan.app;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.l;
import android.support.v4.app.t;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.solbevan.app.fragment.ShopListFragment;
import com.zjingchuan.mvp.presenter.Presenter;

/**
 * 收藏店铺界面
 */
public class FavouriteShopActivity extends TitleActivity {

	@Bind(R.id.tab_layout)
	TabLayout tabLayout;
	@Bind(R.id.view_pager)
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
	public void initViews(Bundle savedInstanceState) {
		setTitle("附近的店铺");
		viewPager.setAdapter(new t(f()) {
			// Page fragment
			@Override
			public l a(int position) {
				// The raw position is passed: 0 for favourite shops and 1 for all nearby shops.
				return ShopListFragment.newInstance(position);
			}

			// Page count
			@Override
			public int b() {
				return 2;
			}

			// Tab title
			@Override
			public CharSequence c(int position) {
				// Any position other than 0 or 1 gets an empty title.
				return position == 0 ? "我收藏的店铺" : (position == 1 ? "附近全部店铺" : "");
			}
		});
		tabLayout.setupWithViewPager(viewPager);
		// "index" picks the starting tab and defaults to 0. ViewPager clamps values outside 0 to
		// 1.
		int index = getIntent().getIntExtra("index", 0);
		viewPager.setCurrentItem(index);
	}

}
