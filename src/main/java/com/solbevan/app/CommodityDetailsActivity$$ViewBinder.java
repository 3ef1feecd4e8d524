/*
 * Binds the product detail screen's views and click handlers onto an activity, and clears them
 * again. bind first lets the parent binder fill the fields it owns. It then looks up each id in
 * source, casts the view to the field's type and stores it on target. Three of the views also get
 * click listeners that call back into target. unbind reverses this by nulling every field bound
 * here, after the parent has cleared its own.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

public class CommodityDetailsActivity$$ViewBinder<T extends com.solbevan.app.CommodityDetailsActivity> extends com.solbevan.app.TitleActivity$$ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes binding fail
   * with the quoted description in the message rather than leaving a null field. The same local
   * view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ad_viewPager, "field 'adViewPager'");
    target.adViewPager = finder.castView(view, R.id.ad_viewPager, "field 'adViewPager'");
    view = finder.findRequiredView(source, R.id.ad_indicator, "field 'adIndicator'");
    target.adIndicator = finder.castView(view, R.id.ad_indicator, "field 'adIndicator'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvCommodityName = finder.castView(view, R.id.tv_commodity_name, "field 'tvCommodityName'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The description names both the field and the method because this one view serves both. The
    // listener below goes on the same view object that was cast into btnFavourite.
    view = finder.findRequiredView(source, R.id.cb_add_collection, "field 'btnFavourite' and method 'doFavourite'");
    target.btnFavourite = finder.castView(view, R.id.cb_add_collection, "field 'btnFavourite'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any such
    // listener is still pending, so a quick double tap calls doFavourite only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.doFavourite();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_limit, "field 'rlLimit'");
    target.rlLimit = finder.castView(view, R.id.rl_limit, "field 'rlLimit'");
    view = finder.findRequiredView(source, R.id.rushBuyCountDownTimerView, "field 'timerView'");
    target.timerView = finder.castView(view, R.id.rushBuyCountDownTimerView, "field 'timerView'");
    view = finder.findRequiredView(source, R.id.tv_limit_type, "field 'tvLimitType'");
    target.tvLimitType = finder.castView(view, R.id.tv_limit_type, "field 'tvLimitType'");
    view = finder.findRequiredView(source, R.id.tv_commodity_brand, "field 'tvComodityBrand'");
    target.tvComodityBrand = finder.castView(view, R.id.tv_commodity_brand, "field 'tvComodityBrand'");
    view = finder.findRequiredView(source, R.id.tv_commodity_model, "field 'tvCommodityModel'");
    target.tvCommodityModel = finder.castView(view, R.id.tv_commodity_model, "field 'tvCommodityModel'");
    view = finder.findRequiredView(source, R.id.tv_commodity_shop, "field 'tvCommodityShop'");
    target.tvCommodityShop = finder.castView(view, R.id.tv_commodity_shop, "field 'tvCommodityShop'");
    view = finder.findRequiredView(source, R.id.add_commodity_cart, "field 'addCommodityCart' and method 'addCommodityCart'");
    target.addCommodityCart = finder.castView(view, R.id.add_commodity_cart, "field 'addCommodityCart'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.addCommodityCart();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'share'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.share();
      }
    });
  }

  /**
   * Only the fields bound here are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.adViewPager = null;
    target.adIndicator = null;
    target.tvCommodityName = null;
    target.tvDiscountPrice = null;
    target.tvPrice = null;
    target.btnFavourite = null;
    target.rlLimit = null;
    target.timerView = null;
    target.tvLimitType = null;
    target.tvComodityBrand = null;
    target.tvCommodityModel = null;
    target.tvCommodityShop = null;
    target.addCommodityCart = null;
    target.llShare = null;
  }
}
