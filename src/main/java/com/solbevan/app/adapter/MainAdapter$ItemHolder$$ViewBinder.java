/*
 * Binds the six view fields of ItemHolder, the per-commodity cell in each category grid. The
 * ButterKnife.bind call in the ItemHolder constructor runs it, so onBind can set text, prices and
 * badges. unbind clears the same six fields.
 */
package com.solbevan.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevan.app.R;

public class MainAdapter$ItemHolder$$ViewBinder<T extends MainAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every lookup here is required: if the inflated cell layout lacks one of these ids,
        // binding throws with the quoted field name instead of leaving a null for onBind to hit.
        view = (View) finder.findRequiredView(source, R.id.image_commodity, "field 'imageCommodity'");
        target.imageCommodity = (ImageView) finder.castView(view, R.id.image_commodity, "field 'imageCommodity'");
        view = (View) finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
        target.tvCommodityName = (TextView) finder.castView(view, R.id.tv_commodity_name, "field 'tvCommodityName'");
        view = (View) finder.findRequiredView(source, R.id.tv_commodity_price, "field 'commodityPrice'");
        target.commodityPrice = (TextView) finder.castView(view, R.id.tv_commodity_price, "field 'commodityPrice'");
        view = (View) finder.findRequiredView(source, R.id.iv_home_add, "field 'countView'");
        target.countView = (ImageView) finder.castView(view, R.id.iv_home_add, "field 'countView'");
        // This view carries the struck-through regular price when a discount applies, and onBind
        // toggles it between visible and invisible.
        view = (View) finder.findRequiredView(source, R.id.tv_commodity_discount_price, "field 'discountPrice'");
        target.discountPrice = (TextView) finder.castView(view, R.id.tv_commodity_discount_price, "field 'discountPrice'");
        view = (View) finder.findRequiredView(source, R.id.iv_home_limit, "field 'ivLimit'");
        target.ivLimit = (ImageView) finder.castView(view, R.id.iv_home_limit, "field 'ivLimit'");
    }

    @Override
    public void unbind(T target) {
        target.imageCommodity = null;
        target.tvCommodityName = null;
        target.commodityPrice = null;
        target.countView = null;
        target.discountPrice = null;
        target.ivLimit = null;
    }
}
