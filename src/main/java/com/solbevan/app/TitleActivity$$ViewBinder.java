/*
 * Binds the title bar shared by TitleActivity subclasses. It looks up the layout, back icon, title
 * text and right button by id, gives the back icon and right button debounced click listeners, and
 * unbind nulls the four fields. The subclass binders in this package call this bind and unbind
 * first.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TitleActivity$$ViewBinder<T extends TitleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Taps on the back icon go to back, which sets any stored result before closing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_button_right, "field 'tvButtonRight' and method 'btnRight'");
        target.tvButtonRight = (TextView) finder.castView(view, R.id.tv_button_right, "field 'tvButtonRight'");
        // Taps on the right button go to btnRight, which forwards to rightButtonListener. A
        // subclass that shows the button must set the listener first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRight();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rlTitle = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvButtonRight = null;
    }
}
