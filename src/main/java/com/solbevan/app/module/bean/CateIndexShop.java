/*
 * Holds one shop and its ShopItems list as a Serializable object with plain accessors.
 */
package com.solbevan.app.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if the shopItems list and every ShopItems element in it are
 * serializable at runtime.
 */
public class CateIndexShop implements Serializable{
    private List<ShopItems> shopItems;
    private int shopId;
    private String shopName;
    private String deliveryTime;
    private String telephone;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getShopId() {
        return shopId;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<ShopItems> getShopItems() {
        return shopItems;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopItems(List<ShopItems> shopItems) {
        this.shopItems = shopItems;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public String toString() {
        // Only shopItems, shopId and shopName are printed; deliveryTime and telephone are left
        // out.
        return "CateIndexShop{" +
                "shopItems=" + shopItems +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                '}';
    }
}
