/*
 * Binds the order confirmation screen's views and click handlers onto an
 * OrderConfirmationActivity, and releases them again. bind() first runs the parent binder, then
 * looks up each required id in source, casts it to the field's type and stores it on target. Seven
 * of the views also get a click listener that calls one of the target's methods. unbind() runs the
 * parent's unbind and then nulls each of the 24 fields that bind() set.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by the activity, so the same binder also serves subclasses, and the listeners can
 * call the target's methods directly.
 */
public class OrderConfirmationActivity$$ViewBinder<T extends OrderConfirmationActivity> extends TitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder handles the title views first, and this class only adds the order screen's
    // own ids on top of them.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // both the field and the handler, so that error points at both.
    view = finder.findRequiredView(source, R.id.action_add_address, "field 'actionAddAddress' and method 'doAddAddress'");
    target.actionAddAddress = finder.castView(view, R.id.action_add_address, "field 'actionAddAddress'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls doAddAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doAddAddress();
      }
    });
    // Views with no handler use the one-step form: look the view up and cast it in the same
    // expression.
    target.enter = finder.castView((View) finder.findRequiredView(source, R.id.enter, "field 'enter'"), R.id.enter, "field 'enter'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvMobile = finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.action_choice_address, "field 'actionChoiceAddress' and method 'doChoiceAddress'");
    target.actionChoiceAddress = finder.castView(view, R.id.action_choice_address, "field 'actionChoiceAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doChoiceAddress();
      }
    });
    target.listCommodity = finder.castView((View) finder.findRequiredView(source, R.id.list_commodity, "field 'listCommodity'"), R.id.list_commodity, "field 'listCommodity'");
    // The remark field reacts to a click rather than to typing, because remark() opens a separate
    // screen for editing.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark' and method 'remark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.remark();
      }
    });
    target.tvAvailableCoupon = finder.castView((View) finder.findRequiredView(source, R.id.tv_available_coupon, "field 'tvAvailableCoupon'"), R.id.tv_available_coupon, "field 'tvAvailableCoupon'");
    view = finder.findRequiredView(source, R.id.action_coupon, "field 'actionCoupon' and method 'doCoupon'");
    target.actionCoupon = finder.castView(view, R.id.action_coupon, "field 'actionCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doCoupon();
      }
    });
    target.tvCredits = finder.castView((View) finder.findRequiredView(source, R.id.tv_credits, "field 'tvCredits'"), R.id.tv_credits, "field 'tvCredits'");
    target.etCredits = finder.castView((View) finder.findRequiredView(source, R.id.et_credits, "field 'etCredits'"), R.id.et_credits, "field 'etCredits'");
    target.actionCredits = finder.castView((View) finder.findRequiredView(source, R.id.action_credits, "field 'actionCredits'"), R.id.action_credits, "field 'actionCredits'");
    target.tvOrderCharge = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_charge, "field 'tvOrderCharge'"), R.id.tv_order_charge, "field 'tvOrderCharge'");
    target.tvDeliveryCharge = finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_charge, "field 'tvDeliveryCharge'"), R.id.tv_delivery_charge, "field 'tvDeliveryCharge'");
    target.tvPreferentialCharge = finder.castView((View) finder.findRequiredView(source, R.id.tv_preferential_charge, "field 'tvPreferentialCharge'"), R.id.tv_preferential_charge, "field 'tvPreferentialCharge'");
    // The TextView under tv_pay_mode goes into the field payMode, while the click on rl_pay_mode
    // below calls the method payMode(); the two share a name but belong to different views.
    target.payMode = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_mode, "field 'payMode'"), R.id.tv_pay_mode, "field 'payMode'");
    target.tvCountMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_count_money, "field 'tvCountMoney'"), R.id.tv_count_money, "field 'tvCountMoney'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'doSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doSubmit();
      }
    });
    target.layoutBottom = finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
    target.tvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_phone, "field 'tvShopPhone'"), R.id.tv_shop_phone, "field 'tvShopPhone'");
    view = finder.findRequiredView(source, R.id.ll_call_cartshop, "field 'llCallCartShop' and method 'callCartShop'");
    target.llCallCartShop = finder.castView(view, R.id.ll_call_cartshop, "field 'llCallCartShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callCartShop();
      }
    });
    target.tvDiscountPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'"), R.id.tv_discount_price, "field 'tvDiscountPrice'");
    // rl_pay_mode only gets a listener and is never stored on target, which is why unbind() has no
    // field to clear for it.
    view = finder.findRequiredView(source, R.id.rl_pay_mode, "method 'payMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.payMode();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clearing the parent's fields first and then this class's fields leaves no reference to the
    // old views on the activity; the click listeners stay attached to the views themselves.
    super.unbind(target);

    target.actionAddAddress = null;
    target.enter = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.actionChoiceAddress = null;
    target.listCommodity = null;
    target.etRemark = null;
    target.tvAvailableCoupon = null;
    target.actionCoupon = null;
    target.tvCredits = null;
    target.etCredits = null;
    target.actionCredits = null;
    target.tvOrderCharge = null;
    target.tvDeliveryCharge = null;
    target.tvPreferentialCharge = null;
    target.payMode = null;
    target.tvCountMoney = null;
    target.btnSubmit = null;
    target.layoutBottom = null;
    target.tvShopName = null;
    target.tvShopPhone = null;
    target.llCallCartShop = null;
    target.tvDiscountPrice = null;
  }
}
