/*
 * Binds the order-detail screen's views into the activity's fields after the parent binder has
 * bound the title views, and clears those fields again on unbind. Each lookup goes through
 * findRequiredView, which fails with the given description when the id is absent from the layout.
 * castView then converts the view to the field's declared type. The shop-call button also gets a
 * click listener that forwards to the activity's callToShop.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.widget.LinearListView;

public class OrderInfoActivity$$ViewBinder<T extends OrderInfoActivity> extends TitleActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the title-bar fields it owns are set before this screen's
    // own fields are filled.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_name_phone, "field 'tvNamePhone'");
    target.tvNamePhone = finder.castView(view, R.id.tv_name_phone, "field 'tvNamePhone'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.action_choice_address, "field 'actionChoiceAddress'");
    target.actionChoiceAddress = finder.castView(view, R.id.action_choice_address, "field 'actionChoiceAddress'");
    view = finder.findRequiredView(source, R.id.list_commodity, "field 'listCommodity'");
    target.listCommodity = finder.castView(view, R.id.list_commodity, "field 'listCommodity'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    // The description names both the field and the method because this one view feeds the callShop
    // field and the callToShop handler.
    view = finder.findRequiredView(source, R.id.btn_call_shop, "field 'callShop' and method 'callToShop'");
    target.callShop = finder.castView(view, R.id.btn_call_shop, "field 'callShop'");
    // Butterknife's debouncing listener drops a repeat tap that arrives before the previous one is
    // handled, so a quick double tap starts one call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.callToShop();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_preferential_charge, "field 'tvPreferentialCharge'");
    target.tvPreferentialCharge = finder.castView(view, R.id.tv_preferential_charge, "field 'tvPreferentialCharge'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
  }

  /**
   * The parent's fields are cleared first, then every field set in bind is nulled, so the activity
   * holds no views after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvNamePhone = null;
    target.tvName = null;
    target.tvAddress = null;
    target.actionChoiceAddress = null;
    target.listCommodity = null;
    target.tvPayType = null;
    target.callShop = null;
    target.tvPreferentialCharge = null;
    target.tvShopName = null;
    target.tvOrderState = null;
  }
}
