/*
 * Header row that inflates its own layout and shows a shop name in a bound text view.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevan.app.R;

public class CollectionHeaderView extends RelativeLayout {
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    public CollectionHeaderView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CollectionHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CollectionHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here; binding must follow inflate because the text view only
     * exists once the layout is attached.
     */
    private void initView(Context context) {
        inflate(context, R.layout.widget_collection_header, this);
        ButterKnife.bind(this, this);

    }

    /**
     * Works only after construction has bound tvShopName; a null name shows as empty text.
     */
    public void setShopName(String shopName) {
        tvShopName.setText(shopName);
    }
}
