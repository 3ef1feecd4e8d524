/*
 * Order confirmation screen: the caller reads products, credits, payment type and remark from it,
 * and pushes back the address, the separate amounts and total to pay, the coupon, credit settings,
 * and finally success or a result to close with.
 */
package com.solbevan.app.view;

import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.Coupon;
import com.solbevan.app.module.bean.UserAddress;

import java.util.List;

/**
 * 确认订单
 */
public interface OrderView {

    List<Commodity> getCommodities();

    void setCommodities(List<Commodity> commodities);

    /**
     * 收货地址，没有时为 null
     */
    void setAddress(UserAddress address);

    /**
     * 商品金额
     */
    void setOrderCharge(float charge);

    void setDeliveryCharge(float charge);

    /**
     * 优惠（优惠券）金额
     */
    void setPreferentialCharge(float charge);

    /**
     * 活动商品比原价省下的金额
     */
    void setDiscountPrice(float amount);

    /**
     * 应付金额
     */
    void setCountMoney(float amount);

    void setCoupon(Coupon coupon);

    /**
     * Credits arrive as Float in setCredits and setCreditsHint but as int in setCreditsEnabled,
     * while getCredits returns a primitive float.
     */
    void setCredits(Float credits);

    void setCreditsEnabled(int credits);

    void setCreditsHint(Float credits);

    void setRemark(String remark);

    float getCredits();

    /**
     * 1 支付宝，2 微信，3 货到付款
     */
    int getPayTypeCode();

    String getRemark();

    String getSubtitle();

    void onSubmitSuccess();

    void finishWithResult();

    void toast(String message, boolean success);
}
