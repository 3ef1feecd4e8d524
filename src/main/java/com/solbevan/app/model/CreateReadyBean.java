/*
 * Pairs a shop id and a delivery type, both kept as strings. The only constructor takes both
 * values, and the setters can replace either one later.
 */
package com.solbevan.app.model;

/**
 * <br/>功能简述:创建中传递的bean
 */
public class CreateReadyBean {
    
    private String shop_id;
    
    private String deliveryType;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public CreateReadyBean(String shop_id, String deliveryType) {
        this.shop_id = shop_id;
        this.deliveryType = deliveryType;
    }
    
}
