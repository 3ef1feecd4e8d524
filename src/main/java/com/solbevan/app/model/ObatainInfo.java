/*
 * Exposes two string ids, configId and discount_id, through getters only; neither field has a
 * setter.
 */
package com.solbevan.app.model;

/**
 * <br/>功能简述:获取新用户优惠
 */
public class ObatainInfo {
    String configId;
    String discount_id;

    public String getConfigId() {
        return configId;
    }

    public String getDiscount_id() {
        return discount_id;
    }
}
