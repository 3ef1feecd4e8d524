/*
 * Shows one commodity's detail page: an auto-scrolling image pager with dots, name, prices,
 * rating, stock, property rows, detail photos and a favourite toggle. createPresenter builds and
 * keeps the CommodityDetailsPresenter, and initViews prepares an empty pager and the favourite
 * animation. showCommodity and setFavourite are the CommodityDetailsView callbacks that fill those
 * views. Auto-scroll starts in initViews, stops in onPause and restarts in onResume once an
 * adapter exists. The cart view attached to CartManager in initViews is detached in onDestroy.
 */
package com.solbevan.app;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solbevan.util.ActivityNavigator;
import com.solbevan.util.ImageLoader;
import com.solbevan.app.presenter.CommodityDetailsPresenter;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.util.PriceFormatter;
import com.solbevan.app.view.CommodityDetailsView;
import com.solbevan.app.widget.CirclePageIndicator;
import com.solbevan.app.widget.CommodityCountView;
import com.solbevan.app.widget.CommodityViewPager;
import com.solbevan.base.BaseListAdapter;
import com.solbevan.widget.LinearListView;
import com.bumptech.glide.Glide;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CommodityInfoActivity extends TitleActivity implements CommodityDetailsView {

	@Bind(R.id.countView)
	CommodityCountView countView;
	@Bind(R.id.mian_tab_container)
	LinearLayout mianTabContainer;
	@Bind(R.id.ad_viewPager)
	CommodityViewPager adViewPager;
	@Bind(R.id.ad_indicator)
	CirclePageIndicator adIndicator;
	@Bind(R.id.tv_commodity_name)
	TextView tvCommodityName;
	@Bind(R.id.tv_commodity_price)
	TextView tvCommodityPrice;
	@Bind(R.id.btn_favourite)
	CheckedTextView btnFavourite;
	@Bind(R.id.commodity_star)
	RatingBar commodityStar;
	@Bind(R.id.tv_stockNum)
	TextView stockNum;
	@Bind(R.id.id_flowlayout)
	TagFlowLayout idFlowlayout;
	@Bind(R.id.list_prop)
	LinearListView listProp;
	@Bind(R.id.list_photo_detail)
	LinearListView listPhotoDetail;
	@Bind(R.id.shop_car)
	TextView shopCar;
	@Bind(R.id.shop_car_container)
	FrameLayout shopCarContainer;
	@Bind(R.id.tv_commodity_price_old)
	TextView tvCommodityPriceOld;

	/**
	 * Set by createPresenter and used by doFavourite, so a favourite click before createPresenter
	 * runs has no presenter to call.
	 */
	private CommodityDetailsPresenter presenter;
	/**
	 * Created with no images in initViews; showCommodity swaps in the commodity's photo list.
	 */
	private ImagePagerAdapter pagerAdapter;
	/**
	 * Built once by initAnimation and replayed by every setFavourite call, so it is null until
	 * initViews has run.
	 */
	private ScaleAnimation favouriteAnimation;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_commodity_info;
	}

	/**
	 * 显示商品具体信息界面
	 *
	 * @param activity 当前Activity
	 * @param view     商品图片view
	 * @param commodity    商品对象
	 */
	public static void launch(Context activity, View view, Commodity commodity) {
		Bundle args = new Bundle();
		// Uses the same "commodity" key as createArguments, so both ways of starting this screen
		// carry the commodity under one name.
		args.putParcelable("commodity", commodity);
		ActivityNavigator.start(activity, CommodityInfoActivity.class, args, view);
	}

	public static Bundle createArguments(Commodity commodity) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("commodity", commodity);
		return bundle;
	}

	@Override
	public Presenter createPresenter() {
		presenter = new CommodityDetailsPresenter(this);
		return presenter;
	}

	private void initAnimation() {
		// Scales from 1x to 1.5x around the view's centre. With SinInterpolator the progress goes
		// 0, then 1 at 150 ms, then back to about 0 at 300 ms, so the button swells to 1.5x and
		// shrinks back. setFillAfter(false) leaves the view at its normal size afterwards.
		favouriteAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		favouriteAnimation.setDuration(300);
		favouriteAnimation.setInterpolator(new SinInterpolator());
		favouriteAnimation.setFillAfter(false);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		// Registers the cart badge TextView with CartManager; onDestroy removes it, and the two
		// calls must stay paired.
		CartManager.getInstance().attach(shopCar);

		// A null list makes getCount return 0, so the pager shows no pages until showCommodity
		// supplies images.
		pagerAdapter = new ImagePagerAdapter(null);
		adViewPager.setAdapter(pagerAdapter);
		adViewPager.setInterval(4000);
		// The indicator is tied to the pager before auto-scroll starts, so its dots track page
		// changes from the first scroll.
		adIndicator.setViewPager(adViewPager);
		adViewPager.startAutoScroll();
		initAnimation();
	}

	@Override
	public void showCommodity(Commodity commodity) {
		countView.setCommodity(commodity);
		// Only the value 1 shows the button as checked; any other value shows it unchecked.
		btnFavourite.setChecked(commodity.getIsInterested() == 1);
		tvCommodityName.setText(commodity.getTitle());
		// This text is replaced further down when the commodity has a nonzero one-buy price.
		tvCommodityPrice.setText(String.format("￥%s", commodity.getPrice()));//购买价格
		commodityStar.setRating(commodity.getComment());
		stockNum.setText(commodity.getStockNum() + "件");
		// setImages replaces the list and notifies the pager; the indicator is then told to redraw
		// its dots for the new page count.
		pagerAdapter.setImages(Arrays.asList(commodity.getPhotoArray()));
		adIndicator.notifyDataSetChanged();
		// When properties are null, listProp keeps whatever adapter it already had. Each map is
		// one row: key "0" holds the property name and key "1" holds its value.
		if (commodity.getProperties() != null) {
			listProp.setAdapter(new BaseListAdapter<Map<String, String>>(this, commodity.getProperties()) {
				@Override
				public View getView(int position,View convertView,ViewGroup parent) {
					// convertView is ignored, so every call inflates a fresh row.
					View view = inflate(R.layout.listitem_commodity_porp, parent);
					TextView propName = (TextView) view.findViewById(R.id.tv_prop_name);
					TextView propValue = (TextView) view.findViewById(R.id.tv_prop_value);
					Map<String, String> map = getItem(position);
					propName.setText(map.get("0"));
					propValue.setText(map.get("1"));
					return view;
				}
			});
		}
		// Detail photos arrive as one comma-separated string: "a.jpg,b.jpg" gives two full-width
		// ImageViews, each loaded from App.getImageUrl of its part. A null or empty string skips
		// the list.
		if (!TextUtils.isEmpty(commodity.getDetailPhotos())) {
			String[] markers = commodity.getDetailPhotos().split(",");
			listPhotoDetail.setAdapter(new BaseListAdapter<String>(this, Arrays.asList(markers)) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					ImageView imageView = new ImageView(CommodityInfoActivity.this);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					ImageLoader.load(App.getImageUrl(getItem(position)), imageView, true);
					return imageView;
				}
			});
		}

		// A nonzero one-buy price takes over the main price, and the normal price moves to the
		// struck-through label. For example, price 99 with oneBuyPrice 1 shows "￥1" and a struck
		// "原价" plus the formatted 99. setFlags replaces all existing paint flags with
		// strike-through and anti-alias.
		if (commodity.getOneBuyPrice() != 0) {
			tvCommodityPrice.setText(String.format("￥%s", commodity.getOneBuyPrice()));
			tvCommodityPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			tvCommodityPriceOld.setText(String.format("原价%s", PriceFormatter.format(commodity.getPrice())));
		} else {
			tvCommodityPriceOld.setVisibility(View.GONE);
		}
	}

	@Override
	public void setFavourite(boolean isFavourite) {
		// The pulse plays on every call, including when the checked state does not change.
		btnFavourite.setChecked(isFavourite);
		btnFavourite.startAnimation(favouriteAnimation);
	}

	/**
	 * Pager over image paths. Pages are rebuilt whenever the data changes, and each page's key
	 * object is its own ImageView.
	 */
	class ImagePagerAdapter extends PagerAdapter {
		List<String> images;

		public ImagePagerAdapter(List<String> images) {
			this.images = images;
		}

		public void setImages(List<String> uris) {
			images = uris;
			notifyDataSetChanged();
		}

		// Page count
		@Override
		public int getCount() {
			return images == null ? 0 : images.size();
		}

		// Item position: always "none", so pages are rebuilt on every data change
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		// Whether the page view belongs to the given key object
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		// Creates the page at the given position
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The inflated layout root is cast to ImageView, so pageitem_commodity must have an
			// ImageView as its root.
			ImageView view = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.pageitem_commodity, container, false);
			Glide.with(getContext()).load(App.getImageUrl(images.get(position))).centerCrop().into(view);
			Logger.log("imageUrl:" + App.getImageUrl(images.get(position)));
			// The view is added to the container and also returned as its key, which is what lets
			// isViewFromObject compare by identity and destroyItem remove the same view.
			container.addView(view);
			return view;
		}

		// Removes the page at the given position
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	@OnClick(R.id.btn_favourite)
	void doFavourite() {
		// Reached through the debounced listener installed by the binder.
		presenter.toggleFavourite();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CartManager.getInstance().detach(shopCar);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the timer while the screen is not visible; onResume restarts it.
		adViewPager.stopAutoScroll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is null only before initViews has set it, so this guard skips a restart
		// before the pager is ready.
		if (adViewPager.getAdapter() != null) adViewPager.startAutoScroll();
	}

	/**
	 * Overrides the linear curve entirely: the output is sin(π·t), which is 0 at t=0, 1 at t=0.5
	 * and about 0 at t=1.
	 */
	static class SinInterpolator extends LinearInterpolator {
		public SinInterpolator() {
		}

		@Override
		public float getInterpolation(float input) {
			return (float) Math.sin(Math.PI * input);
		}
	}
}
