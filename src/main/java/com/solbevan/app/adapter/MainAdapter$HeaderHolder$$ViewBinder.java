/*
 * Fills the five view fields of MainAdapter's category header holder from its layout. The
 * ButterKnife.bind call in the HeaderHolder constructor runs this binder, so the fields are set
 * before onBind uses them. unbind nulls the same five fields so the holder no longer references
 * the views.
 */
package com.solbevan.app.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevan.app.R;

public class MainAdapter$HeaderHolder$$ViewBinder<T extends MainAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each findRequiredView fails with an error naming the quoted field when the id is absent
        // from the layout, so a layout edit that drops one of these views breaks here rather than
        // later as a null field.
        view = (View) finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
        target.tvTypeName = (TextView) finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
        view = (View) finder.findRequiredView(source, R.id.action_more, "field 'actionMore'");
        target.actionMore = (TextView) finder.castView(view, R.id.action_more, "field 'actionMore'");
        view = (View) finder.findRequiredView(source, R.id.grid_commodity, "field 'gridCommodity'");
        target.gridCommodity = (GridView) finder.castView(view, R.id.grid_commodity, "field 'gridCommodity'");
        view = (View) finder.findRequiredView(source, R.id.iv_home_title, "field 'ivTitle'");
        target.ivTitle = (TextView) finder.castView(view, R.id.iv_home_title, "field 'ivTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_banner_image, "field 'bannerImage'");
        target.bannerImage = (ImageView) finder.castView(view, R.id.iv_banner_image, "field 'bannerImage'");
    }

    @Override
    public void unbind(T target) {
        target.tvTypeName = null;
        target.actionMore = null;
        target.gridCommodity = null;
        target.ivTitle = null;
        target.bannerImage = null;
    }
}
