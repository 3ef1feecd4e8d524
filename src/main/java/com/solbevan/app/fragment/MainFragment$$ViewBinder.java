/*
 * Connects the fragment_main views to MainFragment. bind looks up each view by id in the given
 * source through the Finder and stores it, cast to the field's type, in the matching target field.
 * It also attaches click listeners that call the target's barTitle, nearBy, ivLocation and
 * varSearch methods. unbind clears the same eleven fields, so the target no longer holds the
 * views.
 */
package com.solbevan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: a missing id makes findRequiredView fail, and the quoted
     * description names the field or method in that error. titleBg, locationBg and serachBg are
     * plain View fields, so they are assigned without castView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title_bg, "field 'titleBg'");
        target.titleBg = view;
        view = finder.findRequiredView(source, R.id.listview, "field 'smoothListView'");
        target.smoothListView = finder.castView(view, R.id.listview, "field 'smoothListView'");
        view = finder.findRequiredView(source, R.id.location_title_bar, "field 'locationTitleBar'");
        target.locationTitleBar = finder.castView(view, R.id.location_title_bar, "field 'locationTitleBar'");
        view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle' and method 'barTitle'");
        target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
        // DebouncingOnClickListener ignores a click that arrives too soon after the previous one,
        // so a quick double tap opens only one shop picker. The listener calls back into the final
        // target passed to bind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.barTitle();
            }
        });
        view = finder.findRequiredView(source, R.id.bar_search, "field 'barSearch'");
        target.barSearch = finder.castView(view, R.id.bar_search, "field 'barSearch'");
        view = finder.findRequiredView(source, R.id.layout_bg, "field 'layoutBg'");
        target.layoutBg = finder.castView(view, R.id.layout_bg, "field 'layoutBg'");
        view = finder.findRequiredView(source, R.id.iv_nearby, "field 'ivNearBy' and method 'nearBy'");
        target.ivNearBy = finder.castView(view, R.id.iv_nearby, "field 'ivNearBy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.nearBy();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'ivLocation'");
        target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ivLocation();
            }
        });
        view = finder.findRequiredView(source, R.id.view_location_bg, "field 'locationBg'");
        target.locationBg = view;
        view = finder.findRequiredView(source, R.id.view_search_bg, "field 'serachBg'");
        target.serachBg = view;
        view = finder.findRequiredView(source, R.id.main_emptylayout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.main_emptylayout, "field 'emptyLayout'");
        // view_search is bound only for its click; no field keeps it, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.view_search, "method 'varSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.varSearch();
            }
        });
    }

    /**
     * Only the field references are nulled; the click listeners set in bind stay attached to the
     * views.
     */
    @Override public void unbind(T target) {
        target.titleBg = null;
        target.smoothListView = null;
        target.locationTitleBar = null;
        target.barTitle = null;
        target.barSearch = null;
        target.layoutBg = null;
        target.ivNearBy = null;
        target.ivLocation = null;
        target.locationBg = null;
        target.serachBg = null;
        target.emptyLayout = null;
    }
}
