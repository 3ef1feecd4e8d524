/*
 * Binds the three text views of one points row (type, time and signed count) from the row layout
 * by id, and nulls them on unbind.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

public class IntegralActivity$IntegralItemView$$ViewBinder<T extends IntegralActivity.IntegralItemView> implements ButterKnife.ViewBinder<T> {
    /**
     * There is no superclass binder here, so only these three fields are set. findRequiredView
     * fails with the quoted description if an id is missing.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_integral_type, "field 'tvIntegralType'");
        target.tvIntegralType = finder.castView(view, R.id.tv_integral_type, "field 'tvIntegralType'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_integral_count, "field 'tvIntegralCount'");
        target.tvIntegralCount = finder.castView(view, R.id.tv_integral_count, "field 'tvIntegralCount'");
    }

    @Override public void unbind(T target) {
        target.tvIntegralType = null;
        target.tvTime = null;
        target.tvIntegralCount = null;
    }
}
