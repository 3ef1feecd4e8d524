/*
 * Shows one commodity search result with its name, image, price and a CommodityCountView, and
 * opens the commodity's detail screen on tap. A tap asks CommodityActions for fresh details with
 * this holder as the listener, and onResponse hands the reply to onDetailLoaded. onDetailLoaded
 * either shows a message or starts CommodityDetailsActivity with the loaded commodity.
 */
package com.solbevan.app.view.item;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.util.ImageLoader;
import com.solbevan.app.App;
import com.solbevan.app.CommodityDetailsActivity;
import com.solbevan.app.R;
import com.solbevan.app.module.CommodityActions;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.util.DialogUtil;
import com.solbevan.app.widget.CommodityCountView;
import com.solbevan.net.ApiResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 搜索结果item
 */
public class SearchItem extends BaseViewHolder<Commodity> implements Response.Listener<ApiResponse<Commodity>> {

    @BindView(R.id.image_commodity)
    ImageView imageCommodity;
    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.count)
    CommodityCountView count;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;

    /**
     * Inflates lineitem_commodity_search_result and binds the annotated views to it.
     */
    public SearchItem(ViewGroup parent) {
        super(parent, R.layout.lineitem_commodity_search_result);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind() {

        tvCommodityName.setText(this.getData().getTitle());
        // A discount price above 0 goes in tvPrice, and the regular price, with ￥ and a
        // strike-through, goes in tvDiscountPrice. The explicit VISIBLE undoes the INVISIBLE that
        // a reused holder may carry from an earlier non-discount item.
        if (this.getData().getDiscount_price()>0) {
            tvPrice.setText(String.format("%s", this.getData().getDiscount_price()));
            tvDiscountPrice.setText(String.format("￥%s", this.getData().getPrice()));
            tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvDiscountPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setText(String.format("%s", this.getData().getPrice()));
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            tvDiscountPrice.setVisibility(View.INVISIBLE);
        }
        ImageLoader.display(App.getImageUrl(this.getData().getImage()), imageCommodity);
        count.setCommodity(this.getData());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details are requested again on each tap rather than reusing the bound item.
                new CommodityActions(itemView.getContext()).requestDetail(SearchItem.this.getData(), SearchItem.this);
            }
        });
    }

    public void onDetailLoaded(ApiResponse<Commodity> response) {
        if (response.isSuccess()) {
            Commodity data = response.getData();
            // A missing commodity or a stock of 0 shows a message instead of opening the detail
            // screen.
            if (data == null || data.getStockNum() == 0) {
                DialogUtil.showMessage(itemView.getContext(), "库存不足暂时无法购买");
            } else {
                // The commodity is marked as loaded before it is packed into the detail screen's
                // arguments.
                data.setHasLoad(true);
                ActivityNavigator.start(itemView.getContext(), CommodityDetailsActivity.class, CommodityDetailsActivity.createArguments(data), itemView);
            }
        } else {
            // A failed request shows the server's message.
            DialogUtil.showMessage(itemView.getContext(), response.getMsg());
        }
    }

    @Override
    public void onResponse(ApiResponse<Commodity> response) {
        onDetailLoaded(response);
    }
}
