/*
 * Drives an order confirmation screen: it loads the default address, usable coupons and delivery
 * times in parallel, computes the payable price, then checks, submits and pays the order.
 * startLoad shows one loading indicator that only calculatePrice hides, and calculatePrice runs
 * once the coupon request ends, so the coupon call decides when the screen stops loading. Paying
 * is a chain: checkOrder asks the server whether the order can be paid, a 000200 reply calls the
 * view's createOrder, and createOrder here posts the encrypted order and hands the result to pay
 * according to the view's pay type. Every network result is pushed back through OrderInfoView
 * methods.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.contant.ContantManager;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.listener.OnWechatPayListener;
import com.solbevan.app.model.AddressWrapper;
import com.solbevan.app.model.CartPrice;
import com.solbevan.app.model.Coupon;
import com.solbevan.app.model.DeliveryTime;
import com.solbevan.app.model.Order;
import com.solbevan.app.model.OrderConfirmBean;
import com.solbevan.app.model.UserAddress;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.ListCallBack;
import com.solbevan.app.net.ListResult;
import com.solbevan.app.net.Result;
import com.solbevan.app.pay.PayAPI;
import com.solbevan.app.pay.ali.AliPayReq;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.util.AESUtils;
import com.solbevan.app.util.ActivityUtil;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.OrderInfoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.UUID;

import okhttp3.Call;

public class OrderInfoPresenterImpl extends Presenter<OrderInfoView> {

    public OrderInfoPresenterImpl(OrderInfoView view) {
        super(view);
    }

    @Override
    public void startLoad() {
        // The three requests below are fired without waiting on each other, so their callbacks may
        // arrive in any order; only the coupon path ends in calculatePrice, which hides this
        // indicator.
        getView().showLoading("");
        loadUserAddress(); //获取默认地址
        loadCoupon(); //获订单可用优惠券
        getDelivery();
    }

    public void getDelivery() {
        // Sends the shop's configured delivery time as shopTime; only a 000200 reply reaches
        // setDayTime, and both failures and other codes are dropped silently.
        OkHttpUtils.get()
                .url(ApiManager.getDayTime)
                .addParams("shopTime", ShopInfoManager.getmInstance().getShopInfo().getDeliveryTime())
                .build()
                .execute(new JsonCallBack<DeliveryTime>(new TypeToken<Result<DeliveryTime>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Result<DeliveryTime> response, int id) {
                        if ("000200".equals(response.getMsg())) { //获取成功
                            getView().setDayTime(response.getData());
                        }

                    }
                });
    }

    public void loadUserAddress() {
        // The shop id is turned into a string by appending "", so a value of 0 is still sent as
        // "0" rather than left out.
        OkHttpUtils.get()
                .url(ApiManager.userAddressUrl)
                .addParams("shop_id", getView().getShopId() + "")
                .build()
                .execute(new JsonCallBack<AddressWrapper>(new TypeToken<Result<AddressWrapper>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().setGetUserAddressError();
                    }

                    @Override
                    public void onResponse(Result<AddressWrapper> response, int id) {
                        AddressWrapper addressWrapper = response.getData();
                        // A null wrapper and an empty address list are handled alike, both showing
                        // the empty-address state.
                        if (addressWrapper == null || StringUtils.isEmpty(addressWrapper.getAddress())) {
                            getView().setAddressEmpty();
                        } else {
                            // Only the first address in the list is taken as the default; later
                            // entries are ignored.
                            UserAddress defalutUserAddress = addressWrapper.getAddress().get(0);
                            if (defalutUserAddress.isDistance2()) { //在配送范围
                                getView().setDefaultUserAddress(defalutUserAddress);
                            } else {
                                // An out-of-range default is reported the same way as a missing
                                // address rather than shown with a warning.
                                getView().setAddressEmpty();
                            }
                        }

                    }
                });

    }

    /**
     * 查询可使用优惠券数量
     */
    public void loadCoupon() {
        // The coupon query is keyed by the order id, and whichever way it ends calculatePrice
        // runs, which is what finally hides the loading started in startLoad.
        OkHttpUtils.get()
                .url(ApiManager.couponByOrderUrl)
                .addParams("order_id", "" + getView().getOrderId())
                .build()
                .execute(new ListCallBack<Coupon>(new TypeToken<List<Coupon>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //"网络错误"
                        calculatePrice();
                        // On network failure the price is still computed so loading ends, and the
                        // coupon slot is reported as having none available.
                        setDefaultCoupon(null);
                    }

                    @Override
                    public void onResponse(ListResult<Coupon> response, int id) {
                        if ("000200".equals(response.getMsg())) {
                            setDefaultCoupon(response.getData());
                        } else if ("010504".equals(response.getMsg())) {
                            // In this case setDefaultCoupon is not called at all, so the "无可用"
                            // label is not set either.
                            getView().setNotCouponTime();
                        } else { //异常
                            setDefaultCoupon(null);
                        }
                        // Runs after the coupon branch for every reply code, so loading is hidden
                        // whatever the server answered.
                        calculatePrice();
                    }
                });
    }

    //在所有异步加载请求结束后执行计算价格，注意。计算前检查是选用优惠券还是现金优惠券
    public void calculatePrice() {
        // All inputs are read from the view on each call, so it can be run again whenever those
        // view values change.
        CartPrice cartPrice = getView().getCartPrice();
        float psf = getView().getPsf();
        //-getView().getCash() 注意了，这里减去现金优惠，减完了 再加上因为现金优惠而变成实际价格的原价
        getView().setPrice(cartPrice.getDisPrice() + psf - getView().getCash(), (cartPrice.getPrice() - cartPrice.getDisPrice()) + getView().getCash());
        getView().hideLoading();
    }

    private void setDefaultCoupon(List<Coupon> data) {
        // A null list from the failure path and an empty list both show "无可用"; otherwise the first
        // coupon in server order becomes the default.
        if (data == null || data.isEmpty()) {
            getView().setNotCanUseCoupon("无可用");
        } else {
            Coupon c = data.get(0);
            getView().setDefaultCoupon(c);
        }
    }

    @Override
    public void cancelRequest() {

    }

    /**
     * 检查订单是否支付
     */
    public void checkOrder() {
        // The order id is sent as a string; a 000200 reply hands control to the view's createOrder
        // instead of calling this class's createOrder directly.
        OkHttpUtils.get().url(ApiManager.checkOrder).addParams("order_id", "" + getView().getOrderId()).build()
                .execute(new JsonCallBack<Void>(new TypeToken<Result<Void>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("网络错误，请重试", false);
                    }

                    @Override
                    public void onResponse(Result<Void> response, int id) {
                        // A 100500 reply signs the user out locally and opens LoginActivity; codes
                        // other than the four listed fall through with no feedback to the user.
                        switch (response.getMsg()) {
                            case "000200": //可以支付
                                getView().createOrder();
                                break;
                            case "100500":
                                LoginUtils.getInstance().signOut();
                                ActivityUtil.readyGo(getContext(), LoginActivity.class);
                                break;
                            case "010204":
                                toast("订单已取消，不能支付", false);
                                break;
                            case "010203":
                                toast("订单已支付，不能重复支付", false);
                                break;
                        }
                    }
                });
    }

    /**
     * 创建订单，拉起订单
     */

    public void createOrder() {
        // An address id of 0 means none is selected; submission stops here before any loading
        // indicator is shown, so nothing needs hiding.
        if (getView().getAddressId() == 0) {
            toast("收货地址不能为空", false);
            return;
        }
        getView().showLoading("");
        // Every field is read from the view at submit time and numeric ones are turned into
        // strings; the bean is then serialized by Gson and encrypted by AESUtils.enStringJson into
        // the single json form parameter.
        OrderConfirmBean confirmBean = new OrderConfirmBean();
        confirmBean.setAddressId("" + getView().getAddressId());
        confirmBean.setCouponId(getView().getCouponId());
        confirmBean.setOrder_id("" + getView().getOrderId());
        confirmBean.setDeliveryType("" + getView().getDeliveryType());
        confirmBean.setBookingTime(getView().getBookingTime());
        confirmBean.setNotes(getView().getNotes());
        confirmBean.setPayType("" + getView().getPayType());
        Gson gson = new Gson();
        OkHttpUtils.post().url(ApiManager.createOrderUrl)
                .addParams("json", AESUtils.enStringJson(gson.toJson(confirmBean)))
                .build()
                .execute(new JsonCallBack<Order>(new TypeToken<Result<Order>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().showNetError();

                    }

                    @Override
                    public void onResponse(Result<Order> response, int id) {
                        // Loading is hidden on every response; payment starts only when isSuccess
                        // is true, and the pay type is read from the view again at this moment
                        // rather than taken from submit time.
                        getView().hideLoading();
                        if (response.isSuccess()) {
                            pay(response.getData(), getView().getPayType());
                        }
                    }
                });
    }

    /**
     * 支付
     *
     * @param order
     * @param type  支付类型
     */
    private void pay(final Order order, int type) {
        // Type 1 starts an Alipay payment with the whole order, 2 starts WeChat Pay with only the
        // order id, 3 treats the order as paid in cash at once, and any other value does nothing.
        switch (type) {
            case 1:
                PayAPI.getInstance().aliPay(getContext(), order, new AliPayReq.OnAliPayListener() {
                    @Override
                    public void onPaySuccess() {
                        getView().aliPaySuccess(order);
                    }

                    @Override
                    public void onPaying() {

                    }

                    @Override
                    public void onPayFailure(String message) {
                        //支付失败！
                        toast("fail", false);
                    }

                    @Override
                    public void onPayCancel() {
                        toast("取消支付", false);

                    }

                    @Override
                    public void onPayNetError() {
                        toast("网络错误，请重试", false);

                    }

                    @Override
                    public void onPayMoreReq() {
                        toast("重复请求", false);

                    }
                });
                break;
            case 2:
                // If WeChat is not installed the listener's notInstall shows a prompt instead of
                // paying.
                PayAPI.getInstance().wechatPay(getContext(), order.getId(), new OnWechatPayListener() {
                    @Override
                    public void notInstall() {
                        toast("请先安装微信", false);
                    }

                    @Override
                    public void onPaySuccess() {
                        getView().wechatPaySuccess(order);

                    }

                    @Override
                    public void onPayFailure() {
                        toast("微信支付失败", false);

                    }

                    @Override
                    public void onPayCancel() {
                        toast("微信支付取消了", false);

                    }
                });
                break;
            case 3:
                getView().cashPaySuccess(order);
                break;
        }
    }

    public void feedback() {
        // Location is sent as longitude first, then latitude, for example "1.5,2.5"; device_id is
        // a fresh random UUID on each call, so repeated feedback from one device carries different
        // ids.
        OkHttpUtils.post().url(ApiManager.saveAddressFeedbackUrl)
                .addParams("location", String.format("%s,%s",
                        ContantManager.getInstance().getMyLatlng().longitude,
                        ContantManager.getInstance().getMyLatlng().latitude
                ))
                .addParams("province", ContantManager.getInstance().getProvince())
                .addParams("city", ContantManager.getInstance().getCity())
                .addParams("device_id", UUID.randomUUID().toString())
                .build()
                .execute(new JsonCallBack<Void>(new TypeToken<Result<Void>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result<Void> response, int id) {
                        // Network failures are ignored; any server reply, successful or not, is
                        // passed on together with its msg.
                        getView().setFeedbackResult(response.isSuccess(), response.getMsg());
                    }
                });
    }

}
