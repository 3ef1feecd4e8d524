/*
 * Binds CartActivity's view fields to their layout views by id and wires three click listeners,
 * each a DebouncingOnClickListener. The delete and collect views both call delAndCollet, and the
 * balance view calls doBalance. unbind reverses this by nulling the fields and detaching the
 * listeners, and it can run only once.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.EmptyLayout;
import com.solbevan.app.widgets.ShopCloseView;
import com.solbevan.app.widgets.TitleBar;

public class CartActivity_ViewBinding implements Unbinder {

    private CartActivity target;

    private View view2131689646;

    private View view2131689647;

    private View view2131689648;

    @UiThread
    public CartActivity_ViewBinding(CartActivity target) {

        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());

    }

    @UiThread

    public CartActivity_ViewBinding(final CartActivity target, View source) {

        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // names the field in its message.
        target.recyCart = Utils.findRequiredViewAsType(source, R.id.recy_cart, "field 'recyCart'", CRecyclerView.class);

        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);

        target.tvPsf = Utils.findRequiredViewAsType(source, R.id.tv_psf, "field 'tvPsf'", TextView.class);

        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);

        target.tvDisPrice = Utils.findRequiredViewAsType(source, R.id.tv_disprice, "field 'tvDisPrice'", TextView.class);

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);

        View view;

        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'delAndCollet'");

        target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);

        // The view is kept so that unbind can detach its listener later.
        view2131689646 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.delAndCollet(p0);

            }

        });

        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'delAndCollet'");

        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);

        view2131689647 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.delAndCollet(p0);

            }

        });

        target.shopCloseView = Utils.findRequiredViewAsType(source, R.id.shop_close_view, "field 'shopCloseView'", ShopCloseView.class);

        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", EmptyLayout.class);

        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);

        // The balance view has no field; it is looked up only to attach the click.
        view = Utils.findRequiredView(source, R.id.tv_balance, "method 'doBalance'");

        view2131689648 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.doBalance();

            }

        });

    }

    @Override

    @CallSuper

    public void unbind() {

        CartActivity target = this.target;

        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyCart = null;

        target.tvShopName = null;

        target.tvPsf = null;

        target.tvPrice = null;

        target.tvDisPrice = null;

        target.titleBar = null;

        target.tvDel = null;

        target.tvCollect = null;

        target.shopCloseView = null;

        target.emptyLayout = null;

        target.layoutContent = null;

        // Detaching the listeners stops these views from holding a reference to the activity.
        view2131689646.setOnClickListener(null);

        view2131689646 = null;

        view2131689647.setOnClickListener(null);

        view2131689647 = null;

        view2131689648.setOnClickListener(null);

        view2131689648 = null;

    }

}
