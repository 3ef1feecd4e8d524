/*
 * Shows one favourite commodity row. The constructor inflates the row layout and binds its views,
 * and onBind fills the name, the formatted price and the image from the bound Commodity. btnDelete
 * is public and gets no listener here.
 */
package com.solbevan.app.view.item;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevan.util.ImageLoader;
import com.solbevan.app.App;
import com.solbevan.app.R;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.util.StringUtils;

/**
 * 收藏商品
 */
public class CommodityFavouriteItemView extends com.jude.easyrecyclerview.adapter.BaseViewHolder<Commodity> {
    @BindView(R.id.image_commodity)
    ImageView imageCommodity;
    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_delete)
    public ImageButton btnDelete;

    public CommodityFavouriteItemView(ViewGroup parent) {
        super(parent,R.layout.listitem_commodity_favourite);
        // Binding must come after super, which creates itemView from the layout; the annotated
        // fields stay null until this call.
        ButterKnife.bind(this,itemView);
    }

    @Override
    protected void onBind() {
        Commodity commodity=getData();
        tvCommodityName.setText(commodity.getTitle());
        tvPrice.setText(StringUtils.formatPrice(commodity.getPrice()));
        // The image URL is built from the commodity's image path through App.getImageUrl, not from
        // its item id.
        ImageLoader.display(App.getImageUrl(commodity.getImage()),imageCommodity);
    }
}
