/*
 * Connects the about screen's three views to the activity's fields after the parent binder has
 * bound the shared title views, and clears them again on unbind. Each lookup uses
 * findRequiredView, so a layout that lacks any of these ids fails during bind instead of leaving a
 * field null.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> extends TitleActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.icLogo = finder.castView((View) finder.findRequiredView(source, R.id.ic_logo, "field 'icLogo'"), R.id.ic_logo, "field 'icLogo'");
        target.tvVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
        target.copyright = finder.castView((View) finder.findRequiredView(source, R.id.copyright, "field 'copyright'"), R.id.copyright, "field 'copyright'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.icLogo = null;
        target.tvVersion = null;
        target.copyright = null;
    }
}
