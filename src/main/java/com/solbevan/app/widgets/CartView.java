/*
 * Floating cart button built from an inflated layout. The constructor inflates widget_cart_view
 * into itself, binds the icon and the click handler with ButterKnife, then looks up the count
 * label. Clicks on layout_cart open CartActivity.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.ui.activity.CartActivity;
import com.solbevan.app.util.ActivityUtil;

/**
 * 悬浮购物车：显示购物车商品数量，点击打开购物车
 */
public class CartView extends FrameLayout {

    @BindView(R.id.iv_cart)
    ImageView ivCart;

    private TextView tvCount;

    public CartView(Context context) {
        this(context, null);
    }

    public CartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.widget_cart_view, this);
        // Binding has to follow inflation, since the bound ids exist only in the inflated layout.
        ButterKnife.bind(this, this);
        tvCount = (TextView) findViewById(R.id.tv_cart_count);
    }

    /**
     * 数量为 0 时不显示角标，超过 99 显示 99+
     */
    public void setCount(int count) {
        // Negative counts are hidden too, because only positive values pass the visibility test.
        tvCount.setVisibility(count > 0 ? VISIBLE : GONE);
        tvCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @OnClick(R.id.layout_cart)
    void openCart() {
        ActivityUtil.readyGo(getContext(), CartActivity.class);
    }
}
