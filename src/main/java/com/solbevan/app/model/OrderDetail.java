/*
 * Holds one order's details and exposes them through getters only. No constructor or setter is
 * declared, so fields keep their defaults unless filled by means other than the class's own
 * methods. Unlike Order, payType, deliveryType and orderStatus are strings here, and there are no
 * label helpers, no cancel-reason preference and no Parcelable support.
 */
package com.solbevan.app.model;

import java.util.List;

public class OrderDetail {

    private String orderCode;
    private int shopId;
    private String shopName;
    /**
     * price, logistics, totalPrice and cutPrice are separate floats; nothing here computes one
     * from the others.
     */
    private float price; // 产品价格 ,item合计
    private float logistics; // 物流费
    private float totalPrice; // 实际支付的钱
    /**
     * The submit time is held twice, as the long subTime and as the text subTime2, and the class
     * does not convert between them.
     */
    private long subTime;
    private String subTime2;
    private String bookingTime; // 预定到货时间
    private int isCancel; // 0订单未取消，1订单已经被取消
    private String coupon; // 优惠券编号 兑换码编号
    private float cutPrice; // 优惠金额，减免金额


    private String consignee; // 收货人姓名
    private String mobile; // 收货人手机号
    private String telephone; // 座机号

    private String address; // 收货人地址

    private String confirmCode; // 签收码
    
    /**
     * drawPrice is the only double among the money fields, so callers reading it get double rather
     * than float precision.
     */
    private double drawPrice;

    private List<Commodity> items; // 商品信息

    private String orderStatus;

    /**
     * Kept as text, unlike the int in Order; deliveryTypeDesc holds its own label separately, and
     * nothing here derives one from the other.
     */
    private String deliveryType; // 送货方式
    
    private String deliveryTypeDesc;//送货方式描述

    /**
     * Both cancellation reasons are returned raw, and the choice between them is left to the
     * caller.
     */
    private String userCancelReason; // 取消人取消原因

    private String shopCancelReason; // 商家取消原因

    /**
     * Kept as text, so Order's int-based switch for pay method labels cannot be applied to it
     * directly.
     */
    private String payType;

    private String notes; // 订单备注

    /**
     * The list getters return the stored list objects themselves, so changes made by a caller show
     * in this object.
     */
    private List<Logs> logs; // 订单日志记录

    private boolean complain; // 是否投诉过

    private List<Integer> statusKey; // 订单状态
    
    private List<Integer> shortcutKey; // 显示快捷方式

    public String getBookingTime() {
        return bookingTime;
    }

    
    public String getOrderCode() {
        return orderCode;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getConsignee() {
        return consignee;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public String getShopCancelReason() {
        return shopCancelReason;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public float getCutPrice() {
        return cutPrice;
    }

    public long getSubTime() {
        return subTime;
    }

    public float getPrice() {
        return price;
    }

    public List<Commodity> getItems() {
        return items;
    }

    public String getAddress() {
        return address;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPayType() {
        return payType;
    }

    public String getNotes() {
        return notes;
    }

    public String getCoupon() {
        return coupon;
    }

    public float getLogistics() {
        return logistics;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserCancelReason() {
        return userCancelReason;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public double getDrawPrice() {
        return drawPrice;
    }

    public boolean isComplain() {
        return complain;
    }
    
    public String getDeliveryTypeDesc() {
        return deliveryTypeDesc;
    }
    
    public String getSubTime2() {
        return subTime2;
    }
    
    public List<Integer> getShortcutKey() {
        return shortcutKey;
    }
    
    public List<Integer> getStatusKey() {
        return statusKey;
    }
    
    /**
     * Hands out the stored list; it may be null when no logs were filled in.
     */
    public List<Logs> getLogs() {
        return logs;
    }
}
