/*
 * Fills SplashActivity's splash image and version text by id. Both are required, so a layout
 * missing either id makes binding fail with the quoted field name. unbind sets both to null.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mSplashImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.splash_image, "field 'mSplashImage'"), R.id.splash_image, "field 'mSplashImage'");
        target.app_version = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.app_version, "field 'app_version'"), R.id.app_version, "field 'app_version'");
    }

    @Override
    public void unbind(T target) {
        target.mSplashImage = null;
        target.app_version = null;
    }
}
