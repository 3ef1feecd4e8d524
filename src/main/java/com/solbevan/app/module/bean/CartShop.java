/*
 * Groups cart commodities under one shop, with contact, delivery and remark text, and treats two
 * shops as equal when their shopId matches.
 */
package com.solbevan.app.module.bean;

import java.util.List;

public class CartShop {
    int shopId;
    String shopName;
    String telephone;
    String deliveryTime;
    String remarks;
    List<Commodity> items;

    public CartShop() {
    }

    public CartShop(int shopId, String shopName, List<Commodity> items) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.items = items;
    }

    @Override
    public boolean equals(Object o) {
        // && binds tighter than ||, so this reads as identity, or a CartShop with the same shopId.
        // Items and names are ignored, and null gives false.
        return this==o||o instanceof CartShop &&(this.shopId==((CartShop)o).getShopId());
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    /**
     * May return null when the no-argument constructor was used and setItems was never called.
     */
    public List<Commodity> getItems() {
        return items;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTelephone() {
        return telephone;
    }

    @Override
    public int hashCode() {
        // Uses only shopId, to agree with equals: shopId 3 hashes to 339.
        return 113 * shopId;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setItems(List<Commodity> items) {
        this.items = items;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Changing shopId while the object sits in a HashSet or serves as a HashMap key leaves it
     * under its old hash.
     */
    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public String toString() {
        // remarks is left out of this text.
        return "CartShop{" +
                "shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", telephone='" + telephone + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", items=" + items +
                '}';
    }
}
