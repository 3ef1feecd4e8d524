/*
 * Pairs a shop item id with a limit type as a value key, the same pairing Commodity.equals uses,
 * so it can serve in hash sets and maps.
 */
package com.solbevan.app.module.bean;

public class ItemIdAndLimitType {

    public String getShopItemId() {
        return shopItemId;
    }

    public void setShopItemId(String shopItemId) {
        this.shopItemId = shopItemId;
    }

    public int getLimitType() {
        return LimitType;
    }

    public void setLimitType(int limitType) {
        LimitType = limitType;
    }

    private String shopItemId;
    private int LimitType;


    public ItemIdAndLimitType() {
    }

    public ItemIdAndLimitType(String shopItemId, int limitType) {
        this.shopItemId = shopItemId;
        LimitType = limitType;
    }

    /**
     * Casts o directly, so o must be an ItemIdAndLimitType, and this shopItemId must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        ItemIdAndLimitType limit = (ItemIdAndLimitType) o;
        return shopItemId.equals(limit.getShopItemId())
                && LimitType == limit.getLimitType();
    }
    /**
     * Computes the id hash times 31 plus the limit type, so equal pairs always hash alike.
     */
    @Override
    public int hashCode() {
        int hashcode = shopItemId.hashCode();
        return hashcode *31 + LimitType;
    }
}
