/*
 * Shows one favourite shop together with its favourited commodities. onBind fills the shop name,
 * the item count and the summed price. It then fills an inner ListView through a SimpleListAdapter
 * whose rows load images and show stock, limit and discount state. Each row opens details when
 * tapped and removes the favourite through its swipe-delete button. The add-to-cart button sends
 * every item's shopItemId in one request and afterwards posts CartChangedEvent. Toasts cast the
 * context to MyFavouriteActivity, so the holder must be created with that activity.
 */
package com.solbevan.app.view.item;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.solbevan.app.App;
import com.solbevan.app.CommodityDetailsActivity;
import com.solbevan.app.MyFavouriteActivity;
import com.solbevan.app.R;
import com.solbevan.app.event.CartChangedEvent;
import com.solbevan.app.event.FavouriteChangedEvent;
import com.solbevan.app.adapter.SimpleListAdapter;
import com.solbevan.app.adapter.holder.ItemHolder;
import com.solbevan.app.module.CommodityActions;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.FavouriteShop;
import com.solbevan.app.util.DialogUtil;
import com.solbevan.app.util.PriceFormatter;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widget.CommodityImageView;
import com.solbevan.app.widget.helper.ListViewHelper;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;

import de.greenrobot.event.EventBus;

/**
 * 收藏商品 shopItem
 */
public class FavouriteItemView extends com.jude.easyrecyclerview.adapter.BaseViewHolder<FavouriteShop> implements Response.Listener {
    @BindView(R.id.tv_shop_name)
    TextView shopName;
    @BindView(R.id.favourite_list)
    ListView favuriteList;
    @BindView(R.id.btn_add_cart)
    Button addCart;
    @BindView(R.id.tv_commodity_count)
    TextView tvCommodityCount;
    @BindView(R.id.tv_commodity_price)
    TextView tvCommodityPrice;
    /**
     * This is the constructor's context, used for the adapter, image loads, dialogs and
     * CommodityActions; addCart's callback uses itemView's context instead.
     */
    Context context;

    /**
     * It is recreated on each onBind and used by the swipe-delete handlers.
     */
    private CommodityActions favouriteApi;

    /**
     * Holds the shop from the last onBind; addCart and the delete events read it, so they act on
     * the shop currently bound.
     */
    private FavouriteShop shop;

    /**
     * Holds the sum of each item's effective price for the bound shop.
     */
    private float totalPrice;

    /**
     * A single dialog per holder, created once and reused by every addCart call.
     */
    private ProgressDialog progressDialog;

    public FavouriteItemView(Context context, ViewGroup parent) {
        super(parent, R.layout.listitem_favourite_shop);
        ButterKnife.bind(this, itemView);
        this.context = context;
        progressDialog = new ProgressDialog(context);
    }

    @Override
    protected void onBind() {
        // Holders are reused, so without this reset the total would keep growing across binds.
        totalPrice = 0;
        shop = getData();
        shopName.setText(shop.getShop_name());
        favouriteApi = new CommodityActions(context);
        // For example, three items give 共3件商品 实付￥, followed by the total in tvCommodityPrice.
        tvCommodityCount.setText(String.format("共%s件商品 实付￥ ", shop.getShop_items().size()));
        for (Commodity commodity : shop.getShop_items()) {
            // A discount of 0 means none, so the list price counts. For example, an item at 10
            // with no discount plus an item at 20 discounted to 15 gives 25.
            if (commodity.getDiscount_price() == 0) {
                totalPrice += commodity.getPrice();
            } else {
                totalPrice += commodity.getDiscount_price();
            }
        }
        tvCommodityPrice.setText(StringUtils.formatPrice(totalPrice));
        // A new adapter is made on every bind, so the inner rows always reflect the current shop's
        // items.
        favuriteList.setAdapter(new SimpleListAdapter<Commodity>(context, shop.getShop_items(), R.layout.listitem_favourite_commodity) {
            @Override
            public void convert(ItemHolder holder, final Commodity commodity) {
                holder.setText(R.id.tv_commodity_name, commodity.getTitle());
                CommodityImageView imageView = (CommodityImageView) holder.getView(R.id.image_commodity);
                Glide.with(context).load(App.getCommodityImageUrl(commodity.getItem_id())).thumbnail(0.1f).into(imageView);
                if (commodity.getStockNum() == 0) {
                    imageView.setSellOut(true);
                }
                // Any non-zero limit type shows the limit icon.
                if (commodity.getLimit_type() != 0) {
                    holder.getView(R.id.iv_limit_type).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_limit_type).setVisibility(View.GONE);
                }
                if (commodity.getDiscount_price() > 0) {
                    // Prices in these rows are plain number-to-string conversions, not formatPrice
                    // output.
                    holder.setText(R.id.tv_price, commodity.getDiscount_price() + "");
                    holder.getView(R.id.tv_discount_price).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_discount_price, "￥" + commodity.getPrice());
                    TextView textView = (TextView) holder.getView(R.id.tv_discount_price);
                    // Anti-aliasing is included because setFlags replaces the paint's whole flag
                    // set.
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    holder.setText(R.id.tv_price, commodity.getPrice() + "");
                    holder.getView(R.id.tv_discount_price).setVisibility(View.GONE);
                }
                // commodity is final, so each row's listener captures that row's item.
                holder.getView(R.id.ll_commodity).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommodityActions(context).requestDetail(commodity, FavouriteItemView.this);
                    }
                });
                // The row is opened by dragging from the right edge, and the delete button lies
                // under the content in LayDown mode.
                SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.favourite_swipelayout);
                swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
                holder.getView(R.id.del_favourite).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is changed on the commodity object before toggleInterest sends
                        // it.
                        commodity.setIsInterested(1);
                        favouriteApi.toggleInterest(commodity, new Response.Listener<ApiResponse<Void>>() {
                            @Override
                            public void onResponse(ApiResponse<Void> response) {
                                ((MyFavouriteActivity) context).toast(response.getMsg(), response.isSuccess());
                                // The reply's message is toasted in either case. Only on success
                                // is FavouriteChangedEvent posted, carrying the shop id as a
                                // string and the removed commodity.
                                if (response.isSuccess()) {
                                    EventBus.getDefault().post(new FavouriteChangedEvent(shop.getShop_id() + "", commodity));
                                }
                            }
                        });
                    }
                });
            }
        });
        // This runs after the adapter is set, so the helper sees the new rows.
        ListViewHelper.fixHeight(favuriteList);
    }

    public void openCommodityDetails(ApiResponse<Commodity> response) {
        // Unlike the single-commodity row, a failed reply here shows its message in a dialog.
        if (response.isSuccess()) {
            Commodity commodity = response.getData();
            commodity.setHasLoad(true);
            ActivityNavigator.start(itemView.getContext(), CommodityDetailsActivity.class, CommodityDetailsActivity.createArguments(commodity), itemView);
        } else {
            DialogUtil.showMessage(context, response.getMsg());
        }
    }

    /**
     * The binder also wires this button's click, calling this method through its debounced
     * listener.
     */
    @OnClick(2131558873)
    void addCart() {
        // The dialog cannot be cancelled, so it stays up until the response callback dismisses it.
        progressDialog.setMessage("正在加入购物车");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String url = App.getApiUrl("/cart/cart!batchCartItem.action");
        ApiRequest request = new ApiRequest<>(Request.Method.POST, url, new Response.Listener<ApiResponse<Void>>() {
            @Override
            public void onResponse(ApiResponse<Void> response) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    ((MyFavouriteActivity) itemView.getContext()).toast("添加购物车成功", true);
                } else {
                    ((MyFavouriteActivity) itemView.getContext()).toast(response.getMsg(), false);
                }
                // Posted after every reply this listener receives, whether or not it succeeded.
                EventBus.getDefault().post(new CartChangedEvent());
            }
        }, new com.google.gson.reflect.TypeToken<ApiResponse>() {
        }.getType());
        // addParam is called once per item with the same key, so all of the shop's items go in one
        // request.
        for (Commodity commodity : shop.getShop_items()) {
            request.addParam("shopItemIds", commodity.getShopItemId());
        }
        // The request goes through the shared HttpManager queue, and Volley delivers the reply to
        // the listener above on the main thread.
        com.solbevan.net.HttpManager.getInstance().getRequestQueue().add(request);

    }

    @Override
    public void onResponse(Object object) {
        // In the shown code, only requestDetail replies reach this listener, so the cast matches
        // what openCommodityDetails expects.
        openCommodityDetails((ApiResponse<Commodity>) object);
    }
}
