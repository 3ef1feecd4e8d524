/*
 * Looks up the four views a CommodityHolder needs in the source view and stores them in the
 * holder's fields, then clears the same fields on unbind.
 */
package com.solbevan.app.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevan.app.R;
import com.solbevan.app.widget.CommodityCountView;

public class CommodityHolder$$ViewBinder<T extends CommodityHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, quoting the field description, when the id is absent from the
        // source, so a layout missing any of these ids cannot be bound.
        target.imageCommodity = finder.castView((View) finder.findRequiredView(source, R.id.image_commodity, "field 'imageCommodity'"), R.id.image_commodity, "field 'imageCommodity'");
        target.tvCommodityName = finder.castView((View) finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'"), R.id.tv_commodity_name, "field 'tvCommodityName'");
        target.tvCommodityPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'"), R.id.tv_commodity_price, "field 'tvCommodityPrice'");
        target.countView = finder.castView((View) finder.findRequiredView(source, R.id.count, "field 'countView'"), R.id.count, "field 'countView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views, so the holder must
        // not touch them after unbind.
        target.imageCommodity = null;
        target.tvCommodityName = null;
        target.tvCommodityPrice = null;
        target.countView = null;
    }
}
