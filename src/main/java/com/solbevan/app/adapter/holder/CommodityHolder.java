/*
 * Shows one commodity as a list row and opens its detail screen when the row is tapped. onBind
 * fills the image, name, price and count views from the commodity and installs a click handler.
 * The click shows a progress dialog and asks CommodityActions for the item's detail, passing this
 * holder as the listener. The answer arrives through onResponse, which hands it to handleResult to
 * dismiss the dialog and then either navigate or show a message.
 */
package com.solbevan.app.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.App;
import com.solbevan.app.ui.activity.CommodityInfoActivity;
import com.solbevan.app.R;
import com.solbevan.app.adapter.BaseHolder;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.CommodityActions;
import com.solbevan.app.util.DialogUtil;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widget.CommodityCountView;
import com.solbevan.net.ApiResponse;
import com.bumptech.glide.Glide;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.app.BaseActivity;

/**
 * 商品
 */
public class CommodityHolder extends BaseHolder<Commodity> implements Response.Listener {

    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.image_commodity)
    ImageView imageCommodity;
    @BindView(R.id.tv_commodity_price)
    TextView tvCommodityPrice;
    @BindView(R.id.count)
    CommodityCountView countView;
    /**
     * Host activity used for image loading, the progress dialog, the detail request and the
     * message dialogs; both onBind and handleResult read it.
     */
    BaseActivity activity;

    @Override
    protected void onBind(Commodity commodity) {
        imageCommodity.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity)
                .load(App.getImageUrl(commodity.getImage()))
                .into(imageCommodity);

        tvCommodityName.setText(commodity.getTitle());
        tvCommodityPrice.setText("￥" + commodity.getPrice());
        tvCommodityPrice.setText(StringUtils.formatPrice(commodity.getPrice()));

        countView.setCommodity(commodity);
        // Each bind replaces the row's click listener, so a recycled row requests the commodity it
        // currently shows, not the one it showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showProgress("正在加载商品信息,请稍候...");
                new CommodityActions(activity).requestDetail(commodity, CommodityHolder.this);
            }
        });
    }

    public void handleResult(ApiResponse<Commodity> response) {
        activity.dismissProgress();
        if (response.isSuccess()) {
            Commodity detail = response.getData();
            Logger.log("商品信息"+response.getMsg());
            // Navigation needs both a detail and a non-empty shop item id; a successful response
            // lacking either shows the out-of-stock message instead.
            if (detail!=null&&!TextUtils.isEmpty(detail.getShopItemId())) {
                // The detail is marked as loaded before it is packed into the arguments for the
                // detail activity.
                detail.setHasLoad(true);
                ActivityNavigator.start(itemView.getContext(), CommodityInfoActivity.class,
                        CommodityInfoActivity.createArguments(detail), itemView);

            }else{
                DialogUtil.showMessage(activity, "库存不足暂时无法购买");
            }
        } else {
            DialogUtil.showMessage(activity, response.getMsg());
        }
    }

    @Override
    public void onResponse(Object response) {
            handleResult((ApiResponse<Commodity>) response);
    }

    protected CommodityHolder() {
        super(null);
    }
}
