/*
 * Displays one Coupon as a card. Construction inflates widget_coupon into this frame layout and
 * binds its child views. setCoupon then fills them. The coupon status chooses an overlay image,
 * and for status 3 also the failure background. The coupon type chooses the label and the
 * condition text. The type also picks the background, except for status 3. All images are loaded
 * with Glide from local drawables.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevan.app.R;
import com.solbevan.app.module.bean.Coupon;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoFrameLayout;


public class CouponLayout extends AutoFrameLayout {


    @BindView(R.id.iv_coupon_bg)
    ImageView ivCouponBg;

    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;

    @BindView(R.id.tv_cash)
    TextView tvCash;

    @BindView(R.id.tv_isplatform)
    TextView tvIsPlatfrom;


    @BindView(R.id.disable)
    ImageView tvDisable;

    @BindView(R.id.tv_expired)
    TextView tvExpired;

    @BindView(R.id.tv_conditionMoney)
    TextView tvConditionMoney;

    public CouponLayout(Context context) {
        this(context, null);
    }

    public CouponLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Passing this as the root attaches the inflated children directly to this layout. Binding is
     * skipped in the layout editor, so the fields stay null there and setCoupon must not be called
     * in edit mode.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.widget_coupon, this);
        if (!isInEditMode()) {
            ButterKnife.bind(this, this);
        }
    }

    /**
     * Requires a bound view, a non-null coupon and a non-null getTypeDes(), since its length is
     * read.
     */
    public void setCoupon(Coupon coupon) {
        ivCouponBg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only statuses 2 and 3 touch the overlay. Any other status leaves tvDisable's visibility
        // and image as they were.
        switch (coupon.getStatus()){
            case 2:
                tvDisable.setVisibility(VISIBLE);
                Glide.with(getContext()).load(R.drawable.personal_coupons_used).into(tvDisable);
                break;
            case 3:
                tvDisable.setVisibility(VISIBLE);
                Glide.with(getContext()).load(R.drawable.personal_coupons_overdue).into(tvDisable);
                Glide.with(getContext()).load(R.drawable.personal_coupons_failure).into(ivCouponBg);
                break;
        }
        String typeDes = coupon.getTypeDes();

        if (typeDes.length() != 3) {
            if(typeDes.length() > 3) {
                new StringBuilder(typeDes).insert(2, "\n").toString();
            }

        }
        // Type 1 is a general coupon that any order amount may use. Every other type is a
        // deduction coupon with a threshold. For example, a conditionMoney of 100 and a cash of 10
        // give "订单金额满100元即可减10元".
        if(coupon.getType()==1) {
            tvCash.setText(coupon.getCash());
            tvIsPlatfrom.setText("通用券");
            tvExpired.setText(coupon.getTime());
            tvConditionMoney.setText("任意金额订单均可使用");
        }else {
            tvCash.setText(coupon.getCash());
            tvIsPlatfrom.setText("抵扣券");
            tvExpired.setText(coupon.getTime());
            tvConditionMoney.setText("订单金额满" + coupon.getConditionMoney() + "元即可减" + coupon.getCash() + "元");
        }

        // Status 3 already loaded the failure background above, so this step is skipped for it to
        // keep that image from being replaced.
        if (coupon.getStatus() != 3) {
            if (coupon.getType() == 1) {
                Glide.with(getContext()).load(R.drawable.personal_coupons_general).into(ivCouponBg);
            } else {
                Glide.with(getContext()).load(R.drawable.personal_coupons_specified).into(ivCouponBg);
            }
        }
    }
}
