/*
 * Groups three ints, shopItemId, discountId and nums, with plain getters and setters.
 */
package com.solbevan.app.model;

public class IdNums {
	
	private int shopItemId;
	private int discountId;
	private int nums;
	
	/**
	 * Leaves all three ints at 0.
	 */
	public IdNums() {
	}

	public IdNums(int shopItemId, int discountId, int nums) {
		this.shopItemId = shopItemId;
		this.discountId = discountId;
		this.nums = nums;
	}

	public int getShopItemId() {
		return shopItemId;
	}

	public void setShopItemId(int shopItemId) {
		this.shopItemId = shopItemId;
	}

	public int getDiscountId() {
		return discountId;
	}

	public void setDiscountId(int discountId) {
		this.discountId = discountId;
	}

	public int getNums() {
		return nums;
	}

	public void setNums(int nums) {
		this.nums = nums;
	}
}
