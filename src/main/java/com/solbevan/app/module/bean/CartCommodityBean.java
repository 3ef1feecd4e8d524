/*
 * Holds one line of a shopping cart with typed values: ids as int, the discount end time as long,
 * money as double and a subsidy flag. It has only getters and setters and computes nothing itself.
 * It defines no equals, so two instances compare by identity even when they share a cartId.
 */
package com.solbevan.app.module.bean;

public class CartCommodityBean {
    /**
     * cartId, item_id and shopItem_id are three distinct ids; setting one never updates another.
     */
    private int cartId;
    private int cate_id;
    /**
     * A long, so it can hold values past the int range; the unit is not fixed by this class.
     */
    private long discount_end_time;
    private int discount_id;
    /**
     * Money fields are double, so sums drift: 0.1 + 0.2 gives 0.30000000000000004, so round before
     * showing or comparing.
     */
    private double discount_price;
    private String image;
    /**
     * An int, not a boolean; the class attaches no meaning to its values.
     */
    private int isOneBuy;
    private int item_id;
    private int limit_oneAndMany;
    private int limit_type;
    /**
     * Nothing here keeps num within stock_num or above zero; callers must check.
     */
    private int num;
    private double price;
    private int shopItem_id;
    private int shop_id;
    private int stock_num;
    private String title;
    /**
     * total_price and sum_price are stored values set from outside, not derived from price and
     * num.
     */
    private double total_price;
    private double sum_price;
    /**
     * The getter for this flag is isIs_subsidy, and subsidy_num is a separate count that the flag
     * does not gate in this class.
     */
    private boolean is_subsidy;
    private int subsidy_num;

    public boolean isIs_subsidy() {
        return is_subsidy;
    }

    public int getCartId() {
        return cartId;
    }

    public int getCate_id() {
        return cate_id;
    }

    public long getDiscount_end_time() {
        return discount_end_time;
    }

    public int getDiscount_id() {
        return discount_id;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public String getImage() {
        return image;
    }

    public int getIsOneBuy() {
        return isOneBuy;
    }

    public int getItem_id() {
        return item_id;
    }

    public int getLimit_oneAndMany() {
        return limit_oneAndMany;
    }

    public int getLimit_type() {
        return limit_type;
    }

    public int getNum() {
        return num;
    }

    public double getPrice() {
        return price;
    }

    public int getShopItem_id() {
        return shopItem_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getStock_num() {
        return stock_num;
    }

    public int getSubsidy_num() {
        return subsidy_num;
    }

    public double getSum_price() {
        return sum_price;
    }

    public String getTitle() {
        return title;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setDiscount_end_time(long discount_end_time) {
        this.discount_end_time = discount_end_time;
    }

    public void setDiscount_id(int discount_id) {
        this.discount_id = discount_id;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsOneBuy(int isOneBuy) {
        this.isOneBuy = isOneBuy;
    }

    public void setIs_subsidy(boolean is_subsidy) {
        this.is_subsidy = is_subsidy;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setLimit_oneAndMany(int limit_oneAndMany) {
        this.limit_oneAndMany = limit_oneAndMany;
    }

    public void setLimit_type(int limit_type) {
        this.limit_type = limit_type;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShopItem_id(int shopItem_id) {
        this.shopItem_id = shopItem_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public void setSubsidy_num(int subsidy_num) {
        this.subsidy_num = subsidy_num;
    }

    public void setSum_price(double sum_price) {
        this.sum_price = sum_price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }
}
