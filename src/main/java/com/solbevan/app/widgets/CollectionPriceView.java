/*
 * Summary bar for a list of collected commodities that shows a total price and an item count. Its
 * button puts each in-stock commodity into the cart through DataHelper and then opens
 * CartActivity. setItems keeps the list by reference.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.ui.activity.CartActivity;
import com.solbevan.app.util.ActivityUtil;
import com.solbevan.app.util.StringUtils;

import java.util.List;

public class CollectionPriceView extends RelativeLayout {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    private List<Commodity> commodities;

    public CollectionPriceView(Context context) {
        super(context);
        initView(context);
    }

    public CollectionPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CollectionPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_collection_price, this);
        ButterKnife.bind(this, this);
    }

    public void setPrice(float price) {
        // Puts the yen sign in front of the text from StringUtils.formatPrice.
        tvPrice.setText("¥ " + StringUtils.formatPrice(price));
    }

    public void setCount(int count) {
        tvCount.setText(String.format("共%s件商品 实付", count));
    }

    public void setItems(List<Commodity> commodities) {
        this.commodities = commodities;
    }

    /**
     * Adds every in-stock commodity to the cart and opens it.
     */
    @OnClick(2131689928)
    void batchBuy() {
        // setItems must be called before a click, because the list is iterated without a null
        // check; stock of 0 or less skips an item.
        for (Commodity commodity : commodities) {
            if (commodity.getStock_num() > 0) {
                try {
                    // A failing add is swallowed so the rest of the list is still tried, and the
                    // cart opens regardless.
                    DataHelper.getInstance().addCommodity(commodity);
                } catch (Exception e) {
                }
            }
        }
        ActivityUtil.readyGo(getContext(), CartActivity.class);

    }

}
