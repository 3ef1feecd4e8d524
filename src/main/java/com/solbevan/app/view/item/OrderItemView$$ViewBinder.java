/*
 * Connects an OrderItemView's view fields to views found by id in a source and attaches the cancel
 * click handler. bind looks up each id through the Finder, casts the view to the field's type and
 * stores it on the target, and unbind sets the same fields back to null. Every lookup is required,
 * so an id absent from the layout stops binding with an error that names the field.
 */
package com.solbevan.app.view.item;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;
import com.solbevan.app.widget.OrderRatingBar;
import com.solbevan.widget.LinearListView;

/**
 * Typed on T so any subclass of OrderItemView can be bound by the same code.
 */
public class OrderItemView$$ViewBinder<T extends OrderItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each castView converts it to the
    // field's declared type before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_Shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_Shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'tvTotalCount'");
    target.tvTotalCount = finder.castView(view, R.id.tv_total_count, "field 'tvTotalCount'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.list_item, "field 'listItem'");
    target.listItem = finder.castView(view, R.id.list_item, "field 'listItem'");
    view = finder.findRequiredView(source, R.id.btn_button, "field 'btnButton'");
    target.btnButton = finder.castView(view, R.id.btn_button, "field 'btnButton'");
    // The description names both the field and performCancelOrder because this view also receives
    // the click listener below.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'performCancelOrder'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps, so a quick double tap
    // does not start two cancel dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performCancelOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_bottom, "field 'tabBottom'");
    target.tabBottom = finder.castView(view, R.id.tab_bottom, "field 'tabBottom'");
    view = finder.findRequiredView(source, R.id.layout_star, "field 'layoutStar'");
    target.layoutStar = finder.castView(view, R.id.layout_star, "field 'layoutStar'");
    view = finder.findRequiredView(source, R.id.item_order_ratingbar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.item_order_ratingbar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.item_order_score, "field 'orderScore'");
    target.orderScore = finder.castView(view, R.id.item_order_score, "field 'orderScore'");
    view = finder.findRequiredView(source, R.id.layout_score, "field 'layoutScore'");
    target.layoutScore = finder.castView(view, R.id.layout_score, "field 'layoutScore'");
    view = finder.findRequiredView(source, R.id.et_evaluate, "field 'etEvaluate'");
    target.etEvaluate = finder.castView(view, R.id.et_evaluate, "field 'etEvaluate'");
  }

  /**
   * Clears every field that bind set, so the holder drops its view references; the cancel click
   * listener stays on the view itself.
   */
  @Override
  public void unbind(T target) {
    target.tvShopName = null;
    target.tvOrderType = null;
    target.tvTotalCount = null;
    target.tvTotalPrice = null;
    target.listItem = null;
    target.btnButton = null;
    target.btnCancel = null;
    target.tabBottom = null;
    target.layoutStar = null;
    target.ratingBar = null;
    target.tvContent = null;
    target.orderScore = null;
    target.layoutScore = null;
    target.etEvaluate = null;
  }
}
