/*
 * Wires the commodity detail screen's views into CommodityInfoActivity's fields, and clears them
 * again. bind first lets the TitleActivity binder set the inherited title fields, then looks up
 * each id in source and casts it to the field's type. If an id is missing from the layout or has
 * the wrong type, ButterKnife throws an error that quotes the description string. The favourite
 * button also gets a debounced click listener that calls target.doFavourite. unbind mirrors bind
 * by nulling every field set here, so any @Bind field added to the activity needs a matching pair
 * here and a null line in unbind.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.widget.CirclePageIndicator;
import com.solbevan.app.widget.CommodityCountView;
import com.solbevan.app.widget.CommodityViewPager;
import com.solbevan.widget.LinearListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommodityInfoActivity$$ViewBinder<T extends CommodityInfoActivity> extends TitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the title bar fields exist before this class binds its own
    // views.
    super.bind(finder, target, source);

    // One local is reused for every lookup, because each view is cast and stored before the next
    // id is looked up.
    View view;
    view = finder.findRequiredView(source, R.id.countView, "field 'countView'");
    target.countView = finder.castView(view, R.id.countView, "field 'countView'");
    view = finder.findRequiredView(source, R.id.mian_tab_container, "field 'mianTabContainer'");
    target.mianTabContainer = finder.castView(view, R.id.mian_tab_container, "field 'mianTabContainer'");
    view = finder.findRequiredView(source, R.id.ad_viewPager, "field 'adViewPager'");
    target.adViewPager = finder.castView(view, R.id.ad_viewPager, "field 'adViewPager'");
    view = finder.findRequiredView(source, R.id.ad_indicator, "field 'adIndicator'");
    target.adIndicator = finder.castView(view, R.id.ad_indicator, "field 'adIndicator'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvCommodityName = finder.castView(view, R.id.tv_commodity_name, "field 'tvCommodityName'");
    view = finder.findRequiredView(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'");
    target.tvCommodityPrice = finder.castView(view, R.id.tv_commodity_price, "field 'tvCommodityPrice'");
    // The description names both the field and the click method, so a missing button is reported
    // for both uses.
    view = finder.findRequiredView(source, R.id.btn_favourite, "field 'btnFavourite' and method 'doFavourite'");
    target.btnFavourite = finder.castView(view, R.id.btn_favourite, "field 'btnFavourite'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one on any bound view
    // is still being handled, so a fast double tap toggles the favourite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.doFavourite();
      }
    });
    view = finder.findRequiredView(source, R.id.commodity_star, "field 'commodityStar'");
    target.commodityStar = finder.castView(view, R.id.commodity_star, "field 'commodityStar'");
    view = finder.findRequiredView(source, R.id.tv_stockNum, "field 'stockNum'");
    target.stockNum = finder.castView(view, R.id.tv_stockNum, "field 'stockNum'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.list_prop, "field 'listProp'");
    target.listProp = finder.castView(view, R.id.list_prop, "field 'listProp'");
    view = finder.findRequiredView(source, R.id.list_photo_detail, "field 'listPhotoDetail'");
    target.listPhotoDetail = finder.castView(view, R.id.list_photo_detail, "field 'listPhotoDetail'");
    view = finder.findRequiredView(source, R.id.shop_car, "field 'shopCar'");
    target.shopCar = finder.castView(view, R.id.shop_car, "field 'shopCar'");
    view = finder.findRequiredView(source, R.id.shop_car_container, "field 'shopCarContainer'");
    target.shopCarContainer = finder.castView(view, R.id.shop_car_container, "field 'shopCarContainer'");
    view = finder.findRequiredView(source, R.id.tv_commodity_price_old, "field 'tvCommodityPriceOld'");
    target.tvCommodityPriceOld = finder.castView(view, R.id.tv_commodity_price_old, "field 'tvCommodityPriceOld'");
  }

  @Override public void unbind(T target) {
    // The parent clears the title fields first; after both calls the activity holds no references
    // to this layout's views.
    super.unbind(target);

    target.countView = null;
    target.mianTabContainer = null;
    target.adViewPager = null;
    target.adIndicator = null;
    target.tvCommodityName = null;
    target.tvCommodityPrice = null;
    target.btnFavourite = null;
    target.commodityStar = null;
    target.stockNum = null;
    target.idFlowlayout = null;
    target.listProp = null;
    target.listPhotoDetail = null;
    target.shopCar = null;
    target.shopCarContainer = null;
    target.tvCommodityPriceOld = null;
  }
}
