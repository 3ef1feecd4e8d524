/*
 * Carries one discounted commodity for an activity: shop, item, category, prices, discount and
 * limit settings, all kept as raw strings with no parsing or checks. The same names appear with
 * numeric types in CartCommodityBean, so moving data between the two needs explicit conversion.
 */
package com.solbevan.app.module.bean;

public class ActivityAddCommodityBean {
    /**
     * Held as text; this class fixes no time format, so readers must parse it and handle null.
     */
    String discount_end_time;
    String discount_id;
    /**
     * Both prices stay strings, so comparing them as text orders "10" before "9"; convert them to
     * numbers first.
     */
    String discount_price;
    String image;
    /**
     * The two limit fields are numbers in CartCommodityBean but free text here, with no allowed
     * values defined.
     */
    String limit_oneAndMany;
    String limit_type;
    String price;
    String shop_id;
    /**
     * shopItem_id, shop_id and cate_id are separate identifiers; nothing ties them together or
     * checks that they match.
     */
    String shopItem_id;
    String title;
    String cate_id;
    /**
     * shopName is camel case while most other fields use underscores; any name-based mapping
     * depends on these exact spellings.
     */
    String shopName;

    public String getCate_id() {
        return cate_id;
    }

    public String getDiscount_end_time() {
        return discount_end_time;
    }

    public String getDiscount_id() {
        return discount_id;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getImage() {
        return image;
    }

    public String getLimit_oneAndMany() {
        return limit_oneAndMany;
    }

    public String getLimit_type() {
        return limit_type;
    }

    public String getPrice() {
        return price;
    }

    public String getShopItem_id() {
        return shopItem_id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getTitle() {
        return title;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setDiscount_end_time(String discount_end_time) {
        this.discount_end_time = discount_end_time;
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLimit_oneAndMany(String limit_oneAndMany) {
        this.limit_oneAndMany = limit_oneAndMany;
    }

    public void setLimit_type(String limit_type) {
        this.limit_type = limit_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShopItem_id(String shopItem_id) {
        this.shopItem_id = shopItem_id;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside quotes, the same as the text null would.
        return "ActivityAddCommodityBean{" +
                "discount_end_time='" + discount_end_time + '\'' +
                ", discount_id='" + discount_id + '\'' +
                ", discount_price='" + discount_price + '\'' +
                ", image='" + image + '\'' +
                ", limit_oneAndMany='" + limit_oneAndMany + '\'' +
                ", limit_type='" + limit_type + '\'' +
                ", price='" + price + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", shopItem_id='" + shopItem_id + '\'' +
                ", title='" + title + '\'' +
                ", cate_id='" + cate_id + '\'' +
                ", shopName='" + shopName + '\'' +
                '}';
    }
}
