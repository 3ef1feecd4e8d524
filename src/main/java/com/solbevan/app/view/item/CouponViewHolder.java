/*
 * Row holder for the coupon list: it creates a CouponLayout as its item view, fills it with the
 * bound Coupon in onBind, and on a tap hands that Coupon to the select listener set afterwards.
 */
package com.solbevan.app.view.item;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.solbevan.app.module.bean.Coupon;
import com.solbevan.app.widget.CouponLayout;

/**
 * 优惠券列表的一行（CouponLayout），点击时交给 OnCouponSelectListener
 */
public class CouponViewHolder extends BaseViewHolder<Coupon> {

    private OnCouponSelectListener listener;

    public CouponViewHolder(ViewGroup parent) {
        // Width matches the parent and height wraps, since a view built in code has no layout
        // params from XML.
        super(new CouponLayout(parent.getContext()));
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getData() is read at tap time, so a recycled holder reports the coupon it
                    // currently shows; taps are ignored while no listener is set.
                    listener.onCouponSelected(getData());
                }
            }
        });
    }

    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBind() {
        ((CouponLayout) itemView).setCoupon(getData());
    }

    public interface OnCouponSelectListener {
        void onCouponSelected(Coupon coupon);
    }
}
