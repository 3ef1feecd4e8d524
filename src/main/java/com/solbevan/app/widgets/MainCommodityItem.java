/*
 * Renders one commodity tile from a Commodity model and turns taps into cart additions or
 * detail-page requests. bindCommodity fills the price, name, image, limit badge and sold-out
 * overlay, stores the model, and installs the tile-wide click listener. Both the add-button
 * handler and that listener read the stored model at click time, so bindCommodity must run before
 * any tap. Cart changes go through the DataHelper singleton. Successful adds and detail requests
 * are broadcast on the default EventBus rather than handled here.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.Application;
import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.event.GoodsAddEvent;
import com.solbevan.app.event.OpenCommodityInfoEvent;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.ui.activity.CommodityInfoActivity;
import com.solbevan.app.util.ActivityUtil;
import com.solbevan.app.util.ButtonUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class MainCommodityItem extends FrameLayout {
    private Commodity commodity;

    @BindView(R.id.image_commodity)
    ImageView imageView;

    @BindView(R.id.tv_commodity_name)
    TextView tvName;

    @BindView(R.id.tv_commodity_price)
    TextView tvPrice;

    @BindView(R.id.tv_commodity_discount_price)
    TextView tvDisPrice;

    @BindView(R.id.iv_home_limit)
    ImageView ivHomeLimit;

    @BindView(R.id.iv_home_add)
    ImageView ivAdd;

    @BindView(R.id.layout_sale_out)
    RelativeLayout tvSaleOut;

    public MainCommodityItem(Context context) {
        super(context);
        init();
    }

    public MainCommodityItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainCommodityItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Binding must follow inflation, because the annotated views exist only once the layout is
     * attached to this frame.
     */
    private void init() {
        inflate(getContext(), R.layout.main_item_commodity_layer, this);
        ButterKnife.bind(this, this);
    }

    public void bindCommodity(Commodity commodity) {
        this.commodity = commodity;

        // A discount price of exactly 0 means no discount, so the regular price shows alone.
        // Otherwise the discount price becomes the main price and the regular price is struck
        // through beside it. For example, price 12.5 with discount 9.9 shows 9.9 and a crossed-out
        // ¥12.5. If the two prices are equal, the crossed-out text stays hidden.
        float disPrice = commodity.getDiscount_price();
        if (disPrice == 0) {
            tvPrice.setText(StringUtils.formatPrice(commodity.getPrice()));

            tvDisPrice.setVisibility(INVISIBLE);
        } else {
            tvPrice.setText(StringUtils.formatPrice(disPrice));

            tvDisPrice.setText("¥" + StringUtils.formatPrice(commodity.getPrice()));
            tvDisPrice.setVisibility(disPrice != commodity.getPrice() ? VISIBLE : INVISIBLE);
            // strike through the original price
            tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The limit badge uses GONE, so it takes no space when absent.
        ivHomeLimit.setVisibility(commodity.isLimit() ? VISIBLE : GONE);
        // On a load failure the loading placeholder is shown, and the source image is cached on
        // disk.
        Glide.with(getContext()).load(Application.getImageUrl(commodity.getXt())).error(R.mipmap.image_loading).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        tvName.setText(commodity.getTitle());
        // Zero stock shows the sold-out overlay; any other value, including a negative one, hides
        // it.
        if (commodity.getStock_num() == 0) {
            tvSaleOut.setVisibility(VISIBLE);
        } else {
            tvSaleOut.setVisibility(View.GONE);
        }
        // The tile click listener is replaced on each bind. It reads the field at click time, so
        // it uses the most recently bound commodity.
        initEvent();
    }

    @OnClick(R.id.iv_home_add)
    void goodsAdd() {
        MobclickAgent.onEvent(getContext(), "add_commodity_by_index");
        // Takes the add button's window coordinates. The event point is the button's horizontal
        // centre and top edge; for example, a 48px-wide button at (300, 900) yields (324, 900).
        int[] location = new int[2];
        ivAdd.getLocationInWindow(location);

        // There are three cases. Out of stock only shows a toast. A positive discount id needs
        // DataHelper to allow buying the discounted item; otherwise a dialog offers the detail
        // page. In the remaining case, a zero or negative discount id is set to 0 on the bound
        // model before it is added.
        if (commodity.getStock_num() == 0) {
            DialogUtils.toast(getContext(), "库存不足", false);
        } else if (commodity.getDiscount_id() > 0) {
            if (DataHelper.getInstance().isBuyDisCommodinty(commodity)) {
                if (DataHelper.getInstance().addCommodity(commodity)) {
                    // The fly-in event is posted only if addCommodity reports success.
                    EventBus.getDefault().post(new GoodsAddEvent(new Point(location[0] + ivAdd.getWidth() / 2, location[1])));
                }
            } else {
                DialogAlert alert = DialogUtils.showSaleOut();
                alert.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                    @Override
                    public void confirm() {
                        Bundle bundle = new Bundle();
                        // The detail activity receives the shop item id under the key shopitemid.
                        bundle.putInt("shopitemid", commodity.getShopItem_id());
                        ActivityUtil.readyGo(getContext(), CommodityInfoActivity.class, bundle);
                    }
                });
                alert.show(getContext());
            }
        } else {
            commodity.setDiscount_id(0);
            if (DataHelper.getInstance().addCommodity(commodity)) {
                EventBus.getDefault().post(new GoodsAddEvent(new Point(location[0] + ivAdd.getWidth() / 2, location[1])));
            }
        }

    }

    private void initEvent() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonUtils' double-click check drops rapid repeated taps before anything is
                // logged or the open-detail event is posted.
                if (!ButtonUtils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getContext(), "look_commodity_detail_by_index");
                    EventBus.getDefault().post(new OpenCommodityInfoEvent(commodity.getShopItem_id()));
                }
            }
        });
    }
}
