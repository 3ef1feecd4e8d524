/*
 * Backs an order confirmation screen. It computes the charges from the commodity list, keeps the
 * chosen address, coupon and credits, and submits the order. The constructor pushes the
 * commodities and the first charge figures to the view. useCoupon and clearCoupon recompute the
 * charges, and loadAddress fills the address when its reply arrives. submitOrder reads all of this
 * stored state and refuses to send until loadAddress has returned a non-empty address list.
 */
package com.solbevan.app.presenter;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.Coupon;
import com.solbevan.app.module.bean.UserAddress;
import com.solbevan.app.view.OrderView;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 确认订单：按商品算金额（活动价优先），减去优惠券得应付金额；读收货地址；提交订单。
 * 含活动商品的订单不能货到付款。
 */
public class OrderPresenter implements Presenter {

    private final OrderView view;
    /**
     * Every charge figure and every submitted item comes from this list. It is kept exactly as
     * passed in.
     */
    private final List<Commodity> commodities;
    /**
     * Null until loadAddress receives a non-empty list. It is set back to null when a later reply
     * fails or is empty.
     */
    private UserAddress address;
    private Coupon coupon;
    /**
     * Starts at 0, so submitOrder sends "0.0" when useCredits was never called.
     */
    private Float credits = 0f;

    public OrderPresenter(OrderView view, List<Commodity> commodities) {
        this.view = view;
        this.commodities = commodities;
        view.setCommodities(commodities);
        showCharges();
    }

    /**
     * 商品金额：数量 × 单价（有活动价时用活动价）
     */
    public float getOrderAmount() {
        float amount = 0;
        for (Commodity commodity : commodities) {
            // A discount price of 0 or less falls back to the normal price. Example: 2 items at
            // price 30 with discount price 25 add 2 × 25 = 50.
            float price = commodity.getDiscount_price() > 0 ? commodity.getDiscount_price() : commodity.getPrice();
            amount += commodity.getNum() * price;
        }
        return amount;
    }

    public String getShopId() {
        // The order is sent under the shop of the first commodity. An empty list gives the empty
        // string.
        return commodities.isEmpty() ? "" : String.valueOf(commodities.get(0).getShop_id());
    }

    public boolean isCashDeliveryAvailable() {
        for (Commodity commodity : commodities) {
            // A single limited commodity is enough to rule out cash on delivery.
            if (commodity.isLimit()) {
                return false;
            }
        }
        return true;
    }

    public String getCashDeliveryMessage() {
        return "本订单包含活动商品，暂不支持货到付款";
    }

    public void useCoupon(Coupon coupon) {
        this.coupon = coupon;
        view.setCoupon(coupon);
        showCharges();
    }

    public void clearCoupon() {
        coupon = null;
        showCharges();
    }

    /**
     * 使用的积分，提交订单时一起提交
     */
    public void useCredits(Float credits) {
        this.credits = credits;
    }

    /**
     * Recomputes every charge field from scratch. Example: 2 items at price 30 with discount price
     * 25 give amount 50, original 60 and a discount of 10. A coupon cash of "20" makes the total
     * 30, while "60" clamps the total to 0 instead of going negative.
     */
    private void showCharges() {
        float amount = getOrderAmount();
        float original = 0;
        for (Commodity commodity : commodities) {
            original += commodity.getNum() * commodity.getPrice();
        }
        // No coupon, or an empty cash string, counts as 0. Any other string goes through
        // Float.parseFloat, which throws on text that is not a number.
        float cash = coupon == null || TextUtils.isEmpty(coupon.getCash()) ? 0 : Float.parseFloat(coupon.getCash());
        view.setOrderCharge(amount);
        view.setDeliveryCharge(0);
        view.setPreferentialCharge(cash);
        view.setDiscountPrice(original - amount);
        view.setCountMoney(Math.max(amount - cash, 0));
    }

    /**
     * 读该店铺的收货地址，第一个为默认地址
     */
    public void loadAddress(String shopId) {
        ApiRequest<Map<String, List<UserAddress>>> request = new ApiRequest<>(
                App.getApiUrl("/useraddress/user-address!list.action"),
                new Response.Listener<ApiResponse<Map<String, List<UserAddress>>>>() {
                    @Override
                    public void onResponse(ApiResponse<Map<String, List<UserAddress>>> response) {
                        // The addresses are read from the "address" key of the data map. A failed
                        // reply, null data, a missing key or an empty list all clear the address
                        // shown.
                        List<UserAddress> addresses = response.isSuccess() && response.getData() != null
                                ? response.getData().get("address") : null;
                        address = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
                        view.setAddress(address);
                    }
                }, new TypeToken<ApiResponse<Map<String, List<UserAddress>>>>() {
        }.getType());
        request.addParam("shop_id", shopId);
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * 提交订单：商品为 shopItemId:数量 的列表（逗号分隔）
     */
    public void submitOrder() {
        // Without an address, no request is built; the user only gets a toast.
        if (address == null) {
            view.toast("请选择收货地址", false);
            return;
        }
        List<String> items = new ArrayList<>();
        for (Commodity commodity : commodities) {
            // Each commodity becomes shopItemId:num, and the entries are joined with commas, for
            // example "101:2,205:1".
            items.add(commodity.getShopItemId() + ":" + commodity.getNum());
        }
        ApiRequest<Void> request = new ApiRequest<>(Request.Method.POST, App.getApiUrl("/order/order!create.action"),
                new Response.Listener<ApiResponse<Void>>() {
                    @Override
                    public void onResponse(ApiResponse<Void> response) {
                        if (response.isSuccess()) {
                            view.onSubmitSuccess();
                        } else {
                            view.toast(response.getMsg(), false);
                        }
                    }
                }, new TypeToken<ApiResponse<Void>>() {
        }.getType());
        request.addParam("shopId", getShopId());
        request.addParam("addressId", String.valueOf(address.getId()));
        request.addParam("items", TextUtils.join(",", items));
        // The pay type and the remark are read from the view at submit time, not stored in this
        // presenter.
        request.addParam("payType", String.valueOf(view.getPayTypeCode()));
        request.addParam("remark", view.getRemark());
        request.addParam("credits", String.valueOf(credits));
        // couponId is sent only while a coupon is chosen; after clearCoupon it is left out.
        if (coupon != null) {
            request.addParam("couponId", coupon.getId());
        }
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
