/*
 * Binds order summaries in a pull-up paging list. Each row has up to four thumbnails, a shortcut
 * action button, a reservation mark, time and description texts, the item count and the total. The
 * search flag swaps which texts go into the type and time fields. The shortcut button posts a
 * PayOrderEvent carrying the first shortcut key, the order id and the order.
 */
package com.solbevan.app.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevan.app.Application;
import com.solbevan.app.R;
import com.solbevan.app.contant.OrderKey;
import com.solbevan.app.event.PayOrderEvent;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.model.Order;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.util.TimeFormateUtil;
import com.solbevan.app.widgets.SquareImageVew;
import com.solbevan.app.widgets.recycler.adapter.BasePullUpRecyclerAdapter;
import com.solbevan.app.widgets.recycler.adapter.RecyclerHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderItemAdapter extends BasePullUpRecyclerAdapter<Order> {
    private boolean isFromSearch;

    /**
     * The first page sets the end state. For example, 7 orders give 7 % 10 = 7 and mark the list
     * finished, while 20 orders or an empty list (0) leave it open for loading more.
     */
    public OrderItemAdapter(RecyclerView v, Collection<Order> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
        // a page that is not full means there is nothing more to load
        if (datas.size() % 10 != 0) {
            setState(2);
        }

    }

    /**
     * This flag is read on every bind, so it must be set before rows are bound.
     */
    public void setFromSearch(boolean fromSearch) {
        isFromSearch = fromSearch;
    }

    @Override
    public void convert(RecyclerHolder holder, final Order order, int position) {
        KLog.i(position);

        SquareImageVew image1 = holder.getView(R.id.image1);
        SquareImageVew image2 = holder.getView(R.id.image2);
        SquareImageVew image3 = holder.getView(R.id.image3);
        SquareImageVew image4 = holder.getView(R.id.image4);

        // Thumbnail paths are collected from the order's items and sorted as strings. The four
        // slots therefore show the first four paths in sorted order, not in item order.
        List<String> images = new ArrayList<>();
        for (Commodity item : order.getItems()) {
            images.add(item.getImage());
        }

        // The action bar shows only when the order has a shortcut key whose OrderKey description
        // is non-empty, and only the first key is used. With no key, the button text is empty and
        // a click sends key 0.
        holder.getView(R.id.tab_bottom).setVisibility(  order.getShortcutKey()!=null && !order.getShortcutKey().isEmpty() && !TextUtils.isEmpty(OrderKey.getDes(order.getShortcutKey().get(0)))  ? View.VISIBLE : View.GONE);
        holder.setText(R.id.btn_button, order.getShortcutKey()!=null && !order.getShortcutKey().isEmpty()? OrderKey.getDes(order.getShortcutKey().get(0)):"");
        holder.getView(R.id.btn_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               EventBus.getDefault().post(new PayOrderEvent(   order.getShortcutKey()!=null && !order.getShortcutKey().isEmpty()?order.getShortcutKey().get(0):0, order.getId(), order));
            }
        });


        // The reservation mark shows only for delivery type 0.
        holder.getView(R.id.tv_reserve).setVisibility( order.getDelivery_type()==0?View.VISIBLE:View.GONE);

        Collections.sort(images);

        // Slots beyond the image count are made invisible, so a recycled row does not show
        // thumbnails from a previous order.
        image1.setVisibility(images.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        image2.setVisibility(images.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        image3.setVisibility(images.size() > 2 ? View.VISIBLE : View.INVISIBLE);
        image4.setVisibility(images.size() > 3 ? View.VISIBLE : View.INVISIBLE);


        if (images.size() > 3) {
            loadImg(images.get(3), image4);
        }
        if (images.size() > 2) {
            loadImg(images.get(2), image3);
        }
        if (images.size() > 1) {
            loadImg(images.get(1), image2);
        }
        if (images.size() > 0) {
            loadImg(images.get(0), image1);
        }

        TextView tvOrderType = holder.getView(R.id.tv_order_type);
        // From search, the type field shows the formatted submit time in dark text and the time
        // field shows the shop name. Otherwise the time field shows the time and the type field
        // shows the order description in an accent colour.
        if (isFromSearch) {
            tvOrderType.setTextColor(Color.parseColor("#333333"));
            holder.setText(R.id.tv_order_type, TimeFormateUtil.orderSearchItemFormatTime(order.getSubTime()));
            holder.setText(R.id.tv_order_create_time, order.getShopName());
        } else {
            tvOrderType.setTextColor(Color.parseColor("#f04848"));
            holder.setText(R.id.tv_order_create_time, TimeFormateUtil.orderItemFormatTime(order.getSubTime()));
            holder.setText(R.id.tv_order_type, order.getOrderDesc());
        }


        holder.setText(R.id.tv_total_count, order.getItemNum() + "");
        holder.setText(R.id.tv_total_price, "¥" + StringUtils.formatPrice(order.getTotalPrice()));


    }

    private void loadImg(String url, ImageView view) {
        Glide.with(mContext).load(Application.getImageUrl(url)).error(R.mipmap.image_loading).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }


}
