/*
 * Adds the calendar view to the fields the TitleActivity binder fills. It looks the calendar up by
 * id after the title-bar views and clears it after them on unbind.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevan.app.widget.CalendarView;

public class SignInActivity$$ViewBinder<T extends SignInActivity> extends TitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.calendar = (CalendarView) finder.castView((View) finder.findRequiredView(source, R.id.calendar, "field 'calendar'"), R.id.calendar, "field 'calendar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.calendar = null;
    }
}
