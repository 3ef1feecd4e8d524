/*
 * Binds MainActivity's four tab radio buttons, the radio group, the fragment content frame, the
 * tab host and its content frame, and the cart view by resource id. Unbind nulls all nine fields.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * There is no superclass binder call, so only the fields listed here are bound.
     * findRequiredView fails with the quoted description if any id is missing.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tab_0, "field 'tab0'");
        target.tab0 = finder.castView(view, R.id.tab_0, "field 'tab0'");
        view = finder.findRequiredView(source, R.id.tab_1, "field 'tab1'");
        target.tab1 = finder.castView(view, R.id.tab_1, "field 'tab1'");
        view = finder.findRequiredView(source, R.id.tab_2, "field 'tab2'");
        target.tab2 = finder.castView(view, R.id.tab_2, "field 'tab2'");
        view = finder.findRequiredView(source, R.id.tab_3, "field 'tab3'");
        target.tab3 = finder.castView(view, R.id.tab_3, "field 'tab3'");
        view = finder.findRequiredView(source, R.id.mian_tab_container, "field 'mianTabContainer'");
        target.mianTabContainer = finder.castView(view, R.id.mian_tab_container, "field 'mianTabContainer'");
        view = finder.findRequiredView(source, R.id.realtabcontent, "field 'realtabcontent'");
        target.realtabcontent = finder.castView(view, R.id.realtabcontent, "field 'realtabcontent'");
        // These two use the platform ids android.R.id.tabcontent and android.R.id.tabhost, so the
        // layout must declare them under those ids.
        view = finder.findRequiredView(source, android.R.id.tabcontent, "field 'tabcontent'");
        target.tabcontent = finder.castView(view, android.R.id.tabcontent, "field 'tabcontent'");
        view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabhost'");
        target.tabhost = finder.castView(view, android.R.id.tabhost, "field 'tabhost'");
        view = finder.findRequiredView(source, R.id.cart_view, "field 'cartView'");
        // The cart field is a plain View, so it is assigned without castView.
        target.cartView = view;
    }

    @Override public void unbind(T target) {
        target.tab0 = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.mianTabContainer = null;
        target.realtabcontent = null;
        target.tabcontent = null;
        target.tabhost = null;
        target.cartView = null;
    }
}
