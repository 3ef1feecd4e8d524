/*
 * Holds one add-to-cart request as three ints: shop item id, quantity and a discount flag.
 */
package com.solbevan.app.module.bean;

public class AddCartBean {
    private int shopItemIds;
    private int nums;
    private int isDiscounts;
    public AddCartBean(){

    }
    /**
     * All three parameters are int, so passing them in the wrong order still compiles; keep the
     * order shopItemIds, nums, isDiscounts.
     */
    public AddCartBean(int shopItemIds,int nums,int isDiscounts){
        this.shopItemIds=shopItemIds;
        this.nums=nums;
        this.isDiscounts=isDiscounts;
    }

    public int getIsDiscounts() {
        return isDiscounts;
    }

    public int getNums() {
        return nums;
    }

    public int getShopItemIds() {
        return shopItemIds;
    }

    public void setIsDiscounts(int isDiscounts) {
        this.isDiscounts = isDiscounts;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setShopItemIds(int shopItemIds) {
        this.shopItemIds = shopItemIds;
    }
}
