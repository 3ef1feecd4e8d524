/*
 * Binds cart rows. An edit flag decides whether each row shows a selection checkbox or the
 * quantity control. Prices, an original-price count hint and a stock/status tip come from the
 * CartCommodity and from per-item totals kept by DataHelper. Quantity changes go to DataHelper and
 * are announced on EventBus, with a separate event when the last unit is removed.
 */
package com.solbevan.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevan.app.Application;
import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.event.CartDelItemEvent;
import com.solbevan.app.event.GoodsAddEvent;
import com.solbevan.app.listener.OnAddCartListener;
import com.solbevan.app.model.CartCommodity;
import com.solbevan.app.model.CartPrice;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widgets.AddButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.socks.library.KLog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCartAdapter extends CommonAdapter<CartCommodity> {
    /**
     * This flag is read only while binding, so rows switch mode only after the list is rebound
     * following setOnEdit.
     */
    private boolean onEdit;

    public MyCartAdapter(Context context, int layoutId, List<CartCommodity> datas) {
        super(context, layoutId, datas);
    }

    public void setOnEdit(boolean onEdit) {
        this.onEdit = onEdit;
    }

    @Override
    protected void convert(ViewHolder holder, final CartCommodity cartCommodity, int position) {
        CheckBox cb = holder.getView(R.id.cb);
        final AddButton btnAdd = holder.getView(R.id.btnAdd);
        cb.setVisibility(onEdit ? View.VISIBLE : View.GONE);
        btnAdd.setVisibility(onEdit ? View.GONE : View.VISIBLE);
        cb.setChecked(cartCommodity.isCheck());

        ImageView imageView = holder.getView(R.id.image_commodity);
        Glide.with(mContext).load(Application.getImageUrl(cartCommodity.getImg())).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.image_loading)
                .into(imageView);
        holder.setText(R.id.tv_commodity_name, cartCommodity.getTitle());

        float disPrice = cartCommodity.getDisPrice();

        TextView tvDisPrice = holder.getView(R.id.tv_discount_price);
        // With no discount (0), the struck view is invisible but keeps its space. When the
        // discount equals the price, the struck view is removed from layout. Only a real reduction
        // shows the original price.
        if (disPrice == 0) {
            holder.setText(R.id.tv_price, StringUtils.formatPrice(cartCommodity.getPrice()));
            tvDisPrice.setVisibility(View.INVISIBLE);
        } else {
            if (disPrice != cartCommodity.getPrice()) {
                tvDisPrice.setVisibility(View.VISIBLE);
                tvDisPrice.setText("¥" + StringUtils.formatPrice(cartCommodity.getPrice()));
                tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvDisPrice.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_price, StringUtils.formatPrice(disPrice));
        }
        CartPrice cartPrice = DataHelper.getInstance().getItemCartPrice(cartCommodity.getShopItem_id());

        TextView tvCountTip = holder.getView(R.id.tv_count_tip);
        TextView tvPriceCount = holder.getView(R.id.tv_price_count);
        int cartNum = DataHelper.getInstance().getCartItemCount(cartCommodity.getShopItem_id());
        // The hint shows only when DataHelper reports a positive original-price count that differs
        // from the cart quantity. For example, 3 in the cart with count 1 shows "含1份原价商品", while 3
        // with count 3, or count 0, hides it.
        if (cartNum == cartPrice.getCount() || cartPrice.getCount() <= 0) {
            tvPriceCount.setVisibility(View.INVISIBLE);
        } else {
            tvPriceCount.setVisibility(View.VISIBLE);
            tvPriceCount.setText(String.format("含%s份原价商品", cartPrice.getCount()));
        }

        int type = cartCommodity.getChecktype();

        // Checktype 0 hides the tip. Type 1 shows delisted, 2 sold out, 3 "only N left" using the
        // item's count, and 4 price changed. Any other non-zero value shows an empty tip.
        if (type != 0) {
            String tip = "";
            tvCountTip.setVisibility(View.VISIBLE);
            if (type == 1) {
                tip = "已下架";
            } else if (type == 2) {
                tip = "已售罄";
            } else if (type == 3) {
                tip = String.format("仅剩%s件", cartCommodity.getCount());
            } else if (type == 4) {
                tip = "价格变动";
            }
            tvCountTip.setText(tip);
        } else {
            tvCountTip.setVisibility(View.GONE);
        }

        // This is the same lookup as cartNum above; the quantity control starts from the stored
        // cart count.
        int count = DataHelper.getInstance().getCartItemCount(cartCommodity.getShopItem_id());
        btnAdd.setCount(count);
        btnAdd.setOnAddCartListener(new OnAddCartListener() {
            @Override
            public void del() {
                // Removal uses the item id only, through the same DataHelper call as the commodity
                // list.
                delCommodity(cartCommodity.getShopItem_id());
                EventBus.getDefault().post(new GoodsAddEvent());
            }

            @Override
            public void add() {
                addCommodity(cartCommodity);
                EventBus.getDefault().post(new GoodsAddEvent());
            }

            // This only logs and posts CartDelItemEvent; the store is not changed here.
            @Override
            public void delLastOne() {
                KLog.i("last_one");
                EventBus.getDefault().post(new CartDelItemEvent());
            }
        });
    }

    private void delCommodity(int shopItemId) {
        DataHelper.getInstance().removeNormal(shopItemId);
    }

    private boolean addCommodity(CartCommodity commodity) {
        return DataHelper.getInstance().addCommodityInCart(commodity);
    }
}
