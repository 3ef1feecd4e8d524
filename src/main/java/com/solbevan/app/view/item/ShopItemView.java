/*
 * A list row holder that shows one ShopInfo. The constructor inflates the shop row layout and
 * binds the fields. onBind then fills the name, rating, phone, address, distance, favourite state
 * and image from getData().
 */
package com.solbevan.app.view.item;

import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevan.util.ImageLoader;
import com.solbevan.app.App;
import com.solbevan.app.R;
import com.solbevan.app.module.bean.ShopInfo;

public class ShopItemView extends com.jude.easyrecyclerview.adapter.BaseViewHolder<ShopInfo> {
    /**
     * These fields are not private because the generated binder in this package assigns them
     * directly.
     */
    @BindView(R.id.enter)
    TextView enter;
    @BindView(R.id.image_shop)
    ImageView imageShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.shop_comment)
    RatingBar shopComment;
    @BindView(R.id.des_mobile)
    TextView desMobile;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_favourite)
    public CheckedTextView tvFavourite;
    public ShopItemView(ViewGroup parent) {
        super(parent, R.layout.listitem_shop);
        // Binding must happen here, before any onBind call reads these fields.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onBind() {
        tvShopName.setText(getData().getShopName());
        shopComment.setRating(getData().getComment());
        tvMobile.setText(getData().getMobile());
        tvAddress.setText(getData().getShopAddress());
        String distance;
        // Above 10 the distance is cut to a whole number, so 12.7 gives "12千米". A distance of 10
        // or less keeps two decimals: 3.456 gives "3.46千米", and exactly 10 gives "10.00千米".
        if (getData().getDistance()>10) {
            distance = String.format("%d千米", (int) getData().getDistance());
        }else {
            distance = String.format("%.2f千米", getData().getDistance());
        }
        tvDistance.setText(distance);
        tvFavourite.setText(getData().isInterested() ? "取消收藏" : "收藏");
        tvFavourite.setChecked(getData().isInterested());
        ImageLoader.display(App.getImageUrl(getData().getImage()), imageShop);
    }
}
