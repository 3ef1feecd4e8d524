/*
 * Shows one commodity in a list and opens its detail screen when tapped. onBind fills the name,
 * the prices, the limit badge, the image and the count widget. It also sets a click listener that
 * calls CommodityActions.requestDetail with this holder as the Response.Listener. onResponse then
 * passes the reply to openCommodityDetails, which starts CommodityDetailsActivity only when the
 * reply succeeds.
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
import com.solbevan.app.App;
import com.solbevan.app.CommodityDetailsActivity;
import com.solbevan.app.R;
import com.solbevan.app.module.CommodityActions;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widget.CommodityCountView;
import com.solbevan.net.ApiResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CommodityItemView extends com.jude.easyrecyclerview.adapter.BaseViewHolder<Commodity> implements Response.Listener {
    @BindView(R.id.image_commodity)
    ImageView imageCommodity;
    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.count)
    CommodityCountView count;
    @BindView(R.id.iv_limit)
    ImageView ivLimit;
    public CommodityItemView(ViewGroup parent) {
        super(parent, R.layout.listitem_commodity);
        ButterKnife.bind(this, itemView);
    }
    @Override
    public void onBind() {
        tvCommodityName.setText(getData().getTitle());
        // A positive discount price becomes the main price, and the list price moves to
        // tvDiscountPrice with a strike-through. For example, price 100 with discount 80 shows
        // formatted 80, and ￥ plus formatted 100 crossed out.
        if (getData().getDiscount_price() > 0) {
            tvPrice.setText(String.format("%s", StringUtils.formatPrice(getData().getDiscount_price())));
            tvDiscountPrice.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(String.format("￥%s", StringUtils.formatPrice(getData().getPrice())));
            tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            // Holders are reused, so this branch must reset the visibility set by the discount
            // branch. INVISIBLE keeps the struck-price slot's space in the layout.
            tvDiscountPrice.setVisibility(View.INVISIBLE);
            tvPrice.setText(String.format("%s", StringUtils.formatPrice(getData().getPrice())));
        }
        // The else branch again undoes a previous bind; GONE removes the badge's space entirely.
        if (getData().isLimit()) {
            ivLimit.setVisibility(View.VISIBLE);
        }else{
            ivLimit.setVisibility(View.GONE);
        }
        // Glide loads the image by item id and keeps the source image in the disk cache. It first
        // shows a thumbnail at 10% size, with the loading drawable as placeholder.
        Glide.with(itemView.getContext()).load(App.getCommodityImageUrl(getData().getItem_id())).diskCacheStrategy(DiskCacheStrategy.SOURCE).thumbnail(0.1f).placeholder(R.drawable.image_loading).centerCrop().into(imageCommodity);
        count.setCommodity(getData());
        // The listener is replaced on each bind, and getData() inside onClick reads the holder's
        // item at click time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommodityActions(itemView.getContext()).requestDetail(getData(), CommodityItemView.this);
            }
        });
    }

    public void openCommodityDetails(ApiResponse<Commodity> response) {
        // A failed reply is ignored with no message. On success, the full commodity is flagged as
        // loaded before it is packed into the activity's arguments.
        if (response.isSuccess()){
            Commodity commodity = response.getData();
            commodity.setHasLoad(true);
            ActivityNavigator.start(itemView.getContext(), CommodityDetailsActivity.class, CommodityDetailsActivity.createArguments(commodity), itemView);
        }
    }

    /**
     * Callback given to requestDetail. The object is cast unchecked to ApiResponse.
     */
    @Override
    public void onResponse(Object object) {
        openCommodityDetails((ApiResponse) object);
    }

}
