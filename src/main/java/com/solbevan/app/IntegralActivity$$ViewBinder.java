/*
 * Binds IntegralActivity's list view by resource id after the TitleActivity binder has bound the
 * inherited views. On unbind the parent's unbind runs first, then the list field is nulled.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> extends TitleActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.recyclerView = null;
    }
}
