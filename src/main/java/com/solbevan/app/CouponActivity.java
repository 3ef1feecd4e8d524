/*
 * Lists the user's coupons and, when started through launchForResult, lets the user pick one to
 * return to the caller. initData reads the "get", "hasOnebuy" and "money" extras, sets up the
 * adapter, decoration, layout manager and refresh listener, then calls loadCoupons.
 * Pull-to-refresh calls loadCoupons again. A successful response replaces the adapter's contents,
 * filtered by filterUsable in select mode, while a failed one shows the recycler's error view.
 */
package com.solbevan.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.android.volley.Response;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.module.CouponApi;
import com.solbevan.app.module.bean.Coupon;
import com.solbevan.app.view.CouponItemDecoration;
import com.solbevan.app.view.item.CouponViewHolder;
import com.solbevan.net.ListResult;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用优惠券/选择优惠券 界面
 */
public class CouponActivity extends TitleActivity implements SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.recyclerView)
	EasyRecyclerView recyclerView;

	/**
	 * hasOnebuy and money come from the intent (default false and 0) and are passed to
	 * Coupon.canBeUse when filtering.
	 */
	private boolean hasOnebuy;
	private float money;

	private RecyclerArrayAdapter<Coupon> couponAdapter;
	/**
	 * True only when the "get" extra is true, which launchForResult always sets; any other launch
	 * only browses.
	 */
	private boolean selectMode;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_coupon;
	}

	@Override
	public Presenter createPresenter() {
		return null;
	}

	/**
	 * Keeps the coupons that canBeUse accepts for the current hasOnebuy and money, in their
	 * original order; an empty input gives an empty list.
	 */
	private List<Coupon> filterUsable(List<Coupon> list) {
		List<Coupon> usable = new ArrayList<>();
		for (Coupon coupon : list) {
			if (coupon.canBeUse(hasOnebuy, money)) {
				usable.add(coupon);
			}
		}
		return usable;
	}

	public static void launchForResult(Object fragment, int requestCode, boolean hasOnebuy, float money) {
		Bundle args = new Bundle();
		args.putBoolean("get", true);
		args.putBoolean("hasOnebuy", hasOnebuy);
		args.putFloat("money", money);
		ActivityNavigator.startForResult(fragment, CouponActivity.class, args, requestCode);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setTitle("优惠券");
		// The right button is hidden and labelled 取消. Its listener only acts in select mode, where
		// it returns RESULT_OK with no data intent, unlike a pick, which carries a "coupon" extra.
		setRightButtonVisible(false);
		setRightButtonText("取消");
		selectMode = getIntent().getBooleanExtra("get", false);
		hasOnebuy = getIntent().getBooleanExtra("hasOnebuy", false);
		money = getIntent().getFloatExtra("money", 0);
		couponAdapter = new RecyclerArrayAdapter<Coupon>(this) {
			@Override
			public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
				final CouponViewHolder holder = new CouponViewHolder(parent);
				// The select listener is attached only in select mode, so tapping a coupon while
				// browsing never finishes the screen.
				if (selectMode) {
					holder.setOnCouponSelectListener(new CouponViewHolder.OnCouponSelectListener() {
						@Override
						public void onCouponSelected(Coupon coupon) {
							// Only coupons with status 1 can be returned; tapping any other does
							// nothing and the screen stays open.
							if (coupon.getStatus() == 1) {
								Intent data = new Intent();
								data.putExtra("coupon", coupon);
								setResult(RESULT_OK, data);
								finish();
							}
						}
					});
				}
				return holder;
			}
		};
		recyclerView.setAdapterWithProgress(couponAdapter);
		int spacing = getResources().getDimensionPixelSize(R.dimen.grid_space);
		recyclerView.addItemDecoration(new CouponItemDecoration(spacing));
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setRefreshListener(this);
		setRightButtonListener(new RightButtonListener() {
			@Override
			public void onRightButtonClick() {
				if (selectMode) {
					setResult(RESULT_OK);
					finish();
				}
			}
		});
		loadCoupons();
	}

	private void loadCoupons() {
		// The listener is a raw type, so onResponse casts the response to ListResult<Coupon>; any
		// other response type would throw ClassCastException.
		Response.Listener callback = new Response.Listener() {
			public void handleResult(ListResult<Coupon> response) {
				if (response.isSuccess()) {
					List<Coupon> data = response.getData();
					if (selectMode) {
						data = filterUsable(data);
					}
					// Clearing before addAll makes a refresh replace the list rather than append
					// duplicates.
					couponAdapter.clear();
					couponAdapter.addAll(data);
				} else {
					recyclerView.showError();
				}
			}

			@Override
			public void onResponse(Object response) {
				handleResult((ListResult<Coupon>) response);
			}
		};
		new CouponApi().getCoupons(callback);
	}

	@Override
	public void onRefresh() {
		loadCoupons();
	}
}
