/*
 * Checkout screen contract. The presenter reads the shop, cart price, delivery type, address,
 * coupon, payment choice, cash value, booking time, fee and notes from the view. It sends back the
 * default address or its absence, the usable coupon or why none applies, delivery times and
 * recomputed prices.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.CartPrice;
import com.solbevan.app.model.Coupon;
import com.solbevan.app.model.DeliveryTime;
import com.solbevan.app.model.Order;
import com.solbevan.app.model.UserAddress;
import com.solbevan.app.view.BaseView;

public interface OrderInfoView extends BaseView {
    int getShopId();
    CartPrice getCartPrice();
    int getDeliveryType();
    int getAddressId();
    void setDefaultUserAddress(UserAddress userAddress);
    void setAddressEmpty();
    void setGetUserAddressError();
    void setDefaultCoupon(Coupon defaultCoupon);
    void setNotCanUseCoupon(String msg);
    void setNotCouponTime();
    String getCouponId();
    int getPayType();
    int getCash();
    String getBookingTime();
    void setDayTime(DeliveryTime deliveryTime);
    float getPsf();
    String getNotes();
    int getOrderId();
    void setPrice(float totalPrice,float psf);
    /**
     * There is one success callback per payment method, and each receives the resulting Order.
     */
    void wechatPaySuccess(Order orderInfo);
    void aliPaySuccess(Order orderInfo);
    void cashPaySuccess(Order orderInfo);
    void setFeedbackResult(boolean  success,String msg);
    void createOrder();
}
