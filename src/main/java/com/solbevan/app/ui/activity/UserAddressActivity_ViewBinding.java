/*
 * Binds UserAddressActivity's three @BindView fields to views found under a given root, and clears
 * them again. The one-argument constructor uses the window's decor view as that root. Each lookup
 * fails if the id is missing or the view is of another type. unbind nulls its own target before
 * clearing the fields, so a second call throws IllegalStateException.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.TitleBar;

public class UserAddressActivity_ViewBinding implements Unbinder {
    private UserAddressActivity target;

    @UiThread
    public UserAddressActivity_ViewBinding(UserAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAddressActivity_ViewBinding(UserAddressActivity target, View source) {
        this.target = target;

        // The quoted field name only feeds the error message when the lookup fails.
        target.recyAddress = Utils.findRequiredViewAsType(source, R.id.recy_address, "field 'recyAddress'", CRecyclerView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_framelayout, "field 'ptrFrameLayout'", RefreshFrameLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAddressActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later unbind call reaches the exception above.
        this.target = null;

        target.recyAddress = null;
        target.ptrFrameLayout = null;
        target.titleBar = null;
    }
}
