/*
 * Write-only order submission parameters: callers fill the string fields through setters and
 * nothing reads them back, so the values leave only through serialization of the fields
 * themselves.
 */
package com.solbevan.app.model;

/**
 * 提交订单参数（加密后作为 json 发送）
 */
public class OrderConfirmBean {
    private String addressId;
    private String couponId;
    /**
     * Unlike the camelCase fields, this one is named order_id; a serializer that uses field names
     * as keys would send a different key if it were renamed.
     */
    private String order_id;
    private String deliveryType;
    private String bookingTime;
    private String notes;
    private String payType;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
