/*
 * Looks up each of the seven child views of a CouponLayout by resource id and stores it in the
 * matching field of the target, then clears those fields again on unbind. Each quoted description
 * names the field, for ButterKnife to use in its error message when a required view is missing or
 * has the wrong type.
 */
package com.solbevan.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevan.app.R;

public class CouponLayout$$ViewBinder<T extends CouponLayout> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the view hierarchy that is searched. The local view is reused for every lookup and
     * then cast to the type of the field it fills.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_coupon_bg, "field 'ivCouponBg'");
        target.ivCouponBg = (ImageView) finder.castView(view, R.id.iv_coupon_bg, "field 'ivCouponBg'");
        view = finder.findRequiredView(source, R.id.rl_status, "field 'rlStatus'");
        target.rlStatus = (RelativeLayout) finder.castView(view, R.id.rl_status, "field 'rlStatus'");
        view = finder.findRequiredView(source, R.id.tv_cash, "field 'tvCash'");
        target.tvCash = (TextView) finder.castView(view, R.id.tv_cash, "field 'tvCash'");
        view = finder.findRequiredView(source, R.id.tv_isplatform, "field 'tvIsPlatfrom'");
        target.tvIsPlatfrom = (TextView) finder.castView(view, R.id.tv_isplatform, "field 'tvIsPlatfrom'");
        // The view with id disable is cast to ImageView, so the layout must define it as an image
        // view.
        view = finder.findRequiredView(source, R.id.disable, "field 'tvDisable'");
        target.tvDisable = (ImageView) finder.castView(view, R.id.disable, "field 'tvDisable'");
        view = finder.findRequiredView(source, R.id.tv_expired, "field 'tvExpired'");
        target.tvExpired = (TextView) finder.castView(view, R.id.tv_expired, "field 'tvExpired'");
        view = finder.findRequiredView(source, R.id.tv_conditionMoney, "field 'tvConditionMoney'");
        target.tvConditionMoney = (TextView) finder.castView(view, R.id.tv_conditionMoney, "field 'tvConditionMoney'");
    }

    /**
     * Setting the fields to null drops the target's references to its child views after unbinding.
     */
    @Override public void unbind(T target) {
        target.ivCouponBg = null;
        target.rlStatus = null;
        target.tvCash = null;
        target.tvIsPlatfrom = null;
        target.tvDisable = null;
        target.tvExpired = null;
        target.tvConditionMoney = null;
    }
}
