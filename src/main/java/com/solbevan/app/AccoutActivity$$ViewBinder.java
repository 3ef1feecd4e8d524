/*
 * Binds the account screen's avatar, name, phone and logout views to the activity's fields, and
 * attaches click handlers that call changeUserHead, loginOut and changeName. The parent binder
 * runs first so the title views are ready before these. On unbind the four fields are set to null,
 * but the listeners stay on the views.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.widget.CircleImageView;

public class AccoutActivity$$ViewBinder<T extends AccoutActivity> extends TitleActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.image_user_head, "field 'userHead' and method 'changeUserHead'");
        target.userHead = finder.castView(view, R.id.image_user_head, "field 'userHead'");
        // ButterKnife's DebouncingOnClickListener ignores a second tap that arrives straight after
        // the first, so a quick double tap opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeUserHead();
            }
        });
        target.userName = finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        target.userPhone = finder.castView((View) finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'"), R.id.user_phone, "field 'userPhone'");
        view = finder.findRequiredView(source, R.id.btn_loginout, "field 'btnLoginOut' and method 'loginOut'");
        target.btnLoginOut = finder.castView(view, R.id.btn_loginout, "field 'btnLoginOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.loginOut();
            }
        });
        // The name row is looked up only to attach its listener. It has no field on the activity,
        // so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.layout_name, "method 'changeName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeName();
            }
        });
    }

    /**
     * Only the fields bound in bind are cleared here, and super.unbind then clears the title
     * views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.userHead = null;
        target.userName = null;
        target.userPhone = null;
        target.btnLoginOut = null;
    }
}
