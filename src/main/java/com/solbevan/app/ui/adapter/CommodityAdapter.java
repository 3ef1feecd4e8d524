/*
 * Binds a commodity row: image, title, a price with an optional struck-through original price, and
 * an add/remove control tied to the cart store in DataHelper. The control's count is read from
 * DataHelper on each bind. Its callbacks change that store and then post a GoodsAddEvent on
 * EventBus. An add also sends the on-screen position of the add control with the event.
 */
package com.solbevan.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevan.app.Application;
import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.event.GoodsAddEvent;
import com.solbevan.app.listener.OnAddCartListener;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widgets.AddButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommodityAdapter extends CommonAdapter<Commodity> {
    public CommodityAdapter(Context context, int layoutId, List<Commodity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Commodity commodity, int position) {
        final AddButton btnAdd = holder.getView(R.id.btnAdd);
        ImageView imageView = holder.getView(R.id.image_commodity);
        Glide.with(imageView.getContext()).load(Application.getImageUrl(commodity.getXt()))
                .error(R.mipmap.image_loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        holder.setText(R.id.tv_commodity_name, commodity.getTitle() );
        float disPrice = commodity.getDiscount_price();
        TextView tvDisPrice=holder.getView(R.id.tv_discount_price);
        // A discount price of 0 means no discount, so the regular price is shown and the
        // original-price view is hidden but keeps its space. For example, price 12.5 with discount
        // 9.9 shows 9.9 as the main price and ¥ plus the formatted 12.5, struck through.
        if(disPrice==0){
            holder.setText(R.id.tv_price, StringUtils.formatPrice(commodity.getPrice()));
            tvDisPrice.setVisibility(View.INVISIBLE);
        }else{
            holder.setText(R.id.tv_price, StringUtils.formatPrice(disPrice));
            tvDisPrice.setVisibility(View.VISIBLE);
            tvDisPrice.setText("¥" + StringUtils.formatPrice(commodity.getPrice()));
            tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The count is looked up by both item id and discount id, but the removal below uses the
        // item id only.
        int count = DataHelper.getInstance().getNormalCount(commodity.getShopItem_id(),commodity.getDiscount_id());
        btnAdd.setCount(count);
        btnAdd.setOnAddCartListener(new OnAddCartListener() {
            @Override
            public void del() {
                // The store changes before the event is posted, so subscribers that recount see
                // the new state.
                delComdity(commodity);
                EventBus.getDefault().post(new GoodsAddEvent());
            }

            @Override
            public void add() {
                MobclickAgent.onEvent(mContext, "add_commodity_by_normal");
                addCommodity(commodity);
                // 发射事件
                int[] position = new int[2];
                // These are the window coordinates of the add control's inner view, packed into a
                // Point for subscribers.
                btnAdd.getAdd().getLocationInWindow(position);
                EventBus.getDefault().post(new GoodsAddEvent(new Point(position[0], position[1])));
            }

            // Nothing is done in this list when the control reports the last unit.
            @Override
            public void delLastOne() {

            }
        });

    }

    private void delComdity(Commodity commodity) {
        DataHelper.getInstance().removeNormal(commodity.getShopItem_id());
    }

    private boolean addCommodity(Commodity commodity) {
        return DataHelper.getInstance().addCommodity(commodity);
    }
}
