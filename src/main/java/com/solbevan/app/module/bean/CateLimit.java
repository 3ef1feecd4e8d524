/*
 * Value key pairing a category with a shop: equals and hashCode both use cateId and shopId.
 */
package com.solbevan.app.module.bean;

public class CateLimit {
    public int cateId;
    public int shopId;

    @Override
    public boolean equals(Object o) {
        return o instanceof CateLimit && ((CateLimit) o).getCateId() == getCateId() && ((CateLimit) o).getShopId() == getShopId();
    }

    public int getCateId() {
        return cateId;
    }

    public int getShopId() {
        return shopId;
    }

    @Override
    public int hashCode() {
        // cateId 2 with shopId 7 hashes to 113 * 2 + 7 = 233. The fields are public, so changing
        // one after the object is used as a hash key strands the entry.
        return 113 * cateId + shopId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    @Override
    public String toString() {
        return "CateLimit{" +
                "cateId=" + cateId +
                ", shopId=" + shopId +
                '}';
    }
}
