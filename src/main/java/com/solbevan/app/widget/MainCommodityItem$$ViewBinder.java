/*
 * Connects a MainCommodityItem to its inflated layout. bind finds seven child views by resource id
 * in the source view and stores each one, cast to its field's type, in the target. unbind sets the
 * same seven fields back to null.
 */
package com.solbevan.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevan.app.R;

public class MainCommodityItem$$ViewBinder<T extends MainCommodityItem> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field needs both calls: findRequiredView locates the view by id, and castView converts it
   * to the declared field type. The quoted field name describes the field if either step fails.
   * MainCommodityItem passes itself as both target and source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_commodity, "field 'commodityView'");
    target.commodityView = finder.castView(view, R.id.image_commodity, "field 'commodityView'");
    view = finder.findRequiredView(source, R.id.iv_home_limit, "field 'ivLimit'");
    target.ivLimit = finder.castView(view, R.id.iv_home_limit, "field 'ivLimit'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvCommodityName = finder.castView(view, R.id.tv_commodity_name, "field 'tvCommodityName'");
    view = finder.findRequiredView(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'");
    target.tvCommodityPrice = finder.castView(view, R.id.tv_commodity_price, "field 'tvCommodityPrice'");
    view = finder.findRequiredView(source, R.id.tv_commodity_discount_price, "field 'tvCommodityDiscountPrice'");
    target.tvCommodityDiscountPrice = finder.castView(view, R.id.tv_commodity_discount_price, "field 'tvCommodityDiscountPrice'");
    view = finder.findRequiredView(source, R.id.iv_home_add, "field 'ivHomeAdd'");
    target.ivHomeAdd = finder.castView(view, R.id.iv_home_add, "field 'ivHomeAdd'");
    view = finder.findRequiredView(source, R.id.tv_sale_out, "field 'tvSaleOut'");
    target.tvSaleOut = finder.castView(view, R.id.tv_sale_out, "field 'tvSaleOut'");
  }

  /**
   * Must clear every field that bind sets, so the target holds no views afterwards.
   */
  @Override public void unbind(T target) {
    target.commodityView = null;
    target.ivLimit = null;
    target.tvCommodityName = null;
    target.tvCommodityPrice = null;
    target.tvCommodityDiscountPrice = null;
    target.ivHomeAdd = null;
    target.tvSaleOut = null;
  }
}
