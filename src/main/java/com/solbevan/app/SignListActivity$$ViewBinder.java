/*
 * Extends the TitleActivity binder with the EasyRecyclerView. bind calls the parent first for the
 * title bar, then looks up the list by id. unbind clears the parent's fields before the list
 * field.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class SignListActivity$$ViewBinder<T extends SignListActivity> extends TitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.recyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.recyclerView = null;
    }
}
