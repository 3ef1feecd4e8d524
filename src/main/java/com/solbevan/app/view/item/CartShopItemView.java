/*
 * Renders one shop's group of cart items: a header with the shop name and remarks, a nested swipe
 * list of commodities, price totals and a settlement button. onBind recomputes the payable total,
 * the original total and the item count. When the user session is logged in it uses per-item
 * totals from the server, and otherwise it works from unit prices, discount prices and subsidy
 * quantities. It creates a CommodityAdapter for the shop and registers it in CartShopAdapter's
 * static map by shop id, so edit mode can be applied to every shop's list. Swipe entries favorite
 * or delete an item, and item changes notify the outer shopAdapter so shop rows refresh.
 */
package com.solbevan.app.view.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.solbevan.app.OrderConfirmationActivity;
import com.solbevan.app.R;
import com.solbevan.app.RemarkActivity;
import com.solbevan.app.adapter.CartShopAdapter;
import com.solbevan.app.adapter.CommodityAdapter;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.CommodityActions;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.bean.CartShop;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.util.LoginUtil;
import com.solbevan.app.util.PreferenceUtil;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widget.helper.ListViewHelper;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.net.ApiResponse;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zjingchuan.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CartShopItemView extends com.jude.easyrecyclerview.adapter.BaseViewHolder<CartShop> implements Response.Listener<ApiResponse<Void>>, CommodityAdapter.CommodityListener {
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.btn_settlement)
    Button settlement;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_discount_price)
    TextView tvTotalDiscountPrice;
    @BindView(R.id.tv_chipping)
    TextView tvChipping;
    @BindView(R.id.listItem)
    SwipeMenuListView listItem;

    Context context;
    /**
     * Sum before discounts, shown struck through beside the payable total.
     */
    private float originalTotal;
    /**
     * Payable sum, shown as the main total.
     */
    private float discountedTotal;
    /**
     * Sum of item quantities, not the number of distinct items.
     */
    private int itemCount;
    /**
     * Removed from the shop's items when handleRemoveResult gets a successful response.
     */
    private Commodity pendingCommodity;
    private CommodityAdapter commodityAdapter;
    private CommodityActions cartManager;
    /**
     * Shared between swipe menu builds. The creator sets it by view type before it builds each
     * favorite entry.
     */
    private String favoriteLabel = "收藏";
    List<String> stringList = new ArrayList<>();




    public CartShopItemView(CartShopAdapter shopAdapter, ViewGroup parent) {
        super(parent, R.layout.listitem_cart_shop);
        this.shopAdapter = shopAdapter;
        ButterKnife.bind(this, itemView);


    }

    /**
     * Outer adapter that holds all shop rows. It is notified after this shop's item list changes.
     */
    final CartShopAdapter shopAdapter;
    /**
     * Set in onBind. Callbacks read it when they run, so they act on the shop bound at that time.
     */
    CartShop cartShop;

    /**
     * The item is removed from cartShop.getItems() by identity when the server response arrives.
     */
    private void removeCommodity(final Commodity commodity, final int position) {
        // logged in: remove from the server cart, otherwise from the local cart
        if (UserSession.getInstance().isLogin()) {
            CartManager.getInstance().deleteCartItem(commodity.getCartId() + "", new Response.Listener<ApiResponse<Void>>() {
                @Override
                public void onResponse(final ApiResponse<Void> response) {
                    if (response.isSuccess()) {
                        cartShop.getItems().remove(commodity);
                        // Both adapters are notified. The inner one redraws the commodity list,
                        // and the outer one refreshes the shop rows so the totals and count
                        // reflect the removal.
                        commodityAdapter.notifyDataSetChanged();
                        shopAdapter.notifyDataSetChanged();
                    } else {
                        DialogUtils.toast(context, response.getMsg(), false);
                    }
                }

            });
        }else{
            Logger.log(commodity.toString());
            // This branch changes only CartManager's local store. Neither cartShop's list nor
            // either adapter is updated here.
            CartManager.getInstance().removeLocalItem(commodity);
        }
    }



    @Override
    protected void onBind() {
        // The totals are reset because the holder is reused for other shops and the loops below
        // only add to them.
        originalTotal=0;
        discountedTotal =0;
        itemCount=0;
        cartShop = getData();
        tvShopName.setText(cartShop.getShopName());

        context = itemView.getContext();
        cartManager = new CommodityActions(context);
//        补贴计算
        if (UserSession.getInstance().isLogin()){
            // When logged in, total_price feeds the payable sum and sum_price feeds the original
            // sum, both taken as the server gives them.
            for (Commodity item : cartShop.getItems()) {
                discountedTotal+=item.getTotal_price();
                originalTotal+=item.getSum_price();
                itemCount += item.getNum();
            }
        }else{
            for (Commodity item : cartShop.getItems()) {
                // For a guest, the original sum is price times quantity for each item.
                originalTotal+=item.getPrice()*item.getNum();
                if (item.is_subsidy()){
                    // A subsidised item gets the discount price for at most subsidy_num units. For
                    // example, with price 10, discount 6, subsidy_num 2 and num 3, the sum is 2*6
                    // + 10*1 = 22. With num 1 it is 1*6 = 6.
                    if (item.getNum()>=item.getSubsidy_num()) {
                        discountedTotal +=   (item.getSubsidy_num() * item.getDiscount_price()+ item.getPrice() * (item.getNum() - item.getSubsidy_num()));
                    }else{
                        discountedTotal += item.getNum()*item.getDiscount_price();
                    }
                }else{
                    // A non-subsidised item uses discount_price for every unit when that price is
                    // positive. A discount of 0 or less counts as none, so the full price applies.
                    if (item.getDiscount_price() > 0) {
                        discountedTotal +=item.getDiscount_price() * item.getNum();
                    }else {
                        discountedTotal += item.getPrice()*item.getNum();
                    }
                }
                itemCount+=item.getNum();
            }

        }

        tvTotalPrice.setText(StringUtils.formatPrice(discountedTotal));
        tvTotalDiscountPrice.setText("￥"+StringUtils.formatPrice(originalTotal));
        tvTotalDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        // Comparing the formatted strings hides the struck-through price whenever both totals show
        // the same text, even if the float values differ slightly.
        if (StringUtils.formatPrice(discountedTotal).equals(StringUtils.formatPrice(originalTotal))){
            tvTotalDiscountPrice.setVisibility(View.GONE);
        }else{
            tvTotalDiscountPrice.setVisibility(View.VISIBLE);
        }



        // The button shows itemCount, the summed quantities. For example, 2 of one item and 3 of
        // another gives 结算(5).
        settlement.setText(String.format("结算(%s)", itemCount));
        tvRemarks.setText(cartShop.getRemarks());
        commodityAdapter = new CommodityAdapter(context, cartShop.getItems(), R.layout.listitem_cart_commodity);
        commodityAdapter.setCommodityListener(this);
        // The static map keeps one adapter per shop id, and this entry is replaced on each bind.
        // That lets refreshEditMode reach the lists of other shops.
        CartShopAdapter.commodityAdapters.put(cartShop.getShopId() + "", commodityAdapter);
        // This runs after the new adapter is registered, so it also gets the current edit mode. It
        // needs context, which was set earlier in this method.
        refreshEditMode();
        listItem.setAdapter(commodityAdapter);

// create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void  create(SwipeMenu menu) {
                // View type 0 gets the label for removing a favorite and type 1 the label for
                // adding one. Any other type keeps whatever label the previous call left.
                switch (menu.getViewType()){
                    case 0:
                        favoriteLabel="取消\n收藏";
                        break;
                    case 1:
                        favoriteLabel="收藏";
                        break;
                }

                // create "favorite" item
                SwipeMenuItem favoriteItem = new SwipeMenuItem(itemView.getContext());
                // set item background
                favoriteItem.setBackground(new ColorDrawable(Color.parseColor("#cccccc")));
                // set item width
                favoriteItem.setWidth(DisplayUtil.dip2px(context, 70));
                // set item title
                favoriteItem.setTitle(favoriteLabel);
                favoriteItem.setTitleSize(18);
                // set item title color
                favoriteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(favoriteItem);

                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        itemView.getContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.parseColor("#f04848")));
                // set item width
                openItem.setWidth(DisplayUtil.dip2px(context, 70));
                // set item title
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

            }
        };
// set creator
        listItem.setMenuCreator(creator);
        ListViewHelper.fixHeight(listItem);
// listener item click event
        listItem.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {

                // index is the menu entry in the order it was added in create: 0 for favorite and
                // 1 for delete.
                switch (index) {
                    case 0:
                        // favorite
                        cartManager.toggleInterest(cartShop.getItems().get(position), new Response.Listener<ApiResponse<Void>>() {
                            @Override
                            public void onResponse(ApiResponse<Void> response) {
                                // This runs whether or not the request succeeded. It copies the
                                // item's isInterested value at that position into the adapter, and
                                // the toast's flag follows response.isSuccess().
                                if (cartShop.getItems().get(position).getIsInterested() == 0) {
                                    commodityAdapter.setInterested(position, 0);
                                } else {
                                    commodityAdapter.setInterested(position, 1);
                                }
                                shopAdapter.notifyDataSetChanged();

                                DialogUtils.toast(context, response.getMsg(),response.isSuccess());
                            }
                        });
                        break;
                    case 1:
                        // delete
                         removeCommodity(cartShop.getItems().get(position), position);
                        break;
                }
                // Returning false lets the library close the swipe menu after the click.
                return false;
            }
        });


        // 1 selects the library's left-swipe direction.
        listItem.setSwipeDirection(1);
    }

    @Override
    public void replaceCommodity(int position, Commodity newCommodity) {

        // The item is removed and a new one inserted at the same index, so the list order is kept.
        // Only the outer adapter is notified, and a rebind then builds a fresh CommodityAdapter
        // over the list.
        Logger.log(newCommodity.getShopItemId());
        ((CartShop) getData()).getItems().remove(position);
        ((CartShop) getData()).getItems().add(position, newCommodity);
        shopAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(ApiResponse<Void> response) {
        handleRemoveResult(response);
    }

    /**
     * Serves as this holder's Response.Listener. A failed response leaves the list unchanged and
     * shows nothing.
     */
    public void handleRemoveResult(ApiResponse<Void> response) {
        if (response.isSuccess()) {
            cartShop.getItems().remove(pendingCommodity);
            shopAdapter.notifyDataSetChanged();
        }
    }

    public void refreshEditMode(){
        // Reads edit_mode from preferences, defaulting to false, and applies it to every
        // registered shop adapter, including those of other rows.
        if (CartShopAdapter.commodityAdapters.size()>0){
            for (String shopId:  CartShopAdapter.commodityAdapters.keySet()){
                CartShopAdapter.commodityAdapters.get(shopId).setEditMode((Boolean) PreferenceUtil.get(context,"edit_mode",false));
            }
        }
    }


    @OnClick(R.id.ll_remarks)
    void doRemarks() {

        Bundle bundle = new Bundle();
        // The position sent is this row's position minus one, so row 3 sends 2. The other keys
        // give RemarkActivity the shop id and its current remark.
        bundle.putInt("position", getPosition() - 1);
        bundle.putBoolean("FromCart", true);
        bundle.putString("ShopId", ((CartShop) getData()).getShopId() + "");
        bundle.putString("remark", ((CartShop) getData()).getRemarks());
        ActivityNavigator.start(context, RemarkActivity.class, bundle, tvRemarks);
    }

    @OnClick(R.id.btn_settlement)
    void doSettlement() {


        // The order confirmation opens only after LoginUtil reports a successful login. It uses
        // the cartShop bound when the callback runs.
        LoginUtil.requireLogin(context, new LoginUtil.LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                OrderConfirmationActivity.start(context, settlement, cartShop);
            }
        });
    }


}
