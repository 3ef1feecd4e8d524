/*
 * Describes one product entry with cart, shop, price, discount and limit data, passed between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order and the
 * Parcel constructor reads them back in that same order, so the two lists must always change
 * together. isLimit reads discount_limit_type, while getLimitType turns limit_type into a display
 * label. The remaining members are plain getters and setters with no checks.
 */
package com.solbevan.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Commodity implements Parcelable {
    private int id;
    /**
     * Stored and parceled separately from id, item_id and shopItem_id; nothing here links these
     * ids.
     */
    private int cartId;
    /**
     * 厂牌
     */
    private String brand;
    /**
     * 规格
     */
    private String specification;
    /**
     * 单价
     */
    private float oneBuyPrice;
    /**
     * 是否收藏
     */
    private int isInterested;
    /**
     * 总价
     */
    private float total_price;

    /**
     * Kept apart from total_price; both are stored and parceled as given, and nothing here
     * computes either one.
     */
    private float sum_price;

    private int shop_id;
    /**
     * 是否购买
     */
    private boolean isBuy;

    private int shopItem_id;

    private String image;

    private int cate_id;

    /**
     * Not checked against num or discount_stock here, so any stock rule is left to callers.
     */
    private int stock_num;
    private String shop_name;

    /**
     * A long written with writeLong; nothing here interprets its unit.
     */
    private long discount_end_time;
    private int subsidy_num;
    private String title;
    private float price;
    private int item_id;
    private float discount_price;
    /**
     * Code mapped to a label by getLimitType: 0 to 3 have labels, and any other value gives an
     * empty string.
     */
    private int limit_type;
    private int discount_id;
    private boolean is_subsidy;
    private int limit_oneAndMany;
    /**
     * Parceled with the rest but left out of toString.
     */
    private int num;
    private int item_tag_id;
    /**
     * Selection flag; like the other booleans it is parceled as a single byte.
     */
    private boolean isCheck;

    /**
     * Any nonzero value makes isLimit return true.
     */
    private int discount_limit_type;
    /**
     * Like the other discount counts below it, stored and parceled with no range checks here.
     */
    private int discount_stock;
    private int discount_buy_num;
    private int discount_type;
    private int discount_min_num;
    /**
     * Parceled last in both write and read order; a new field can go after it as long as both
     * methods are changed together.
     */
    private String xt;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public float getOneBuyPrice() {
        return oneBuyPrice;
    }

    public void setOneBuyPrice(float oneBuyPrice) {
        this.oneBuyPrice = oneBuyPrice;
    }

    public int getIsInterested() {
        return isInterested;
    }

    public void setIsInterested(int isInterested) {
        this.isInterested = isInterested;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public float getSum_price() {
        return sum_price;
    }

    public void setSum_price(float sum_price) {
        this.sum_price = sum_price;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public int getShopItem_id() {
        return shopItem_id;
    }

    public void setShopItem_id(int shopItem_id) {
        this.shopItem_id = shopItem_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public long getDiscount_end_time() {
        return discount_end_time;
    }

    public void setDiscount_end_time(long discount_end_time) {
        this.discount_end_time = discount_end_time;
    }

    public int getSubsidy_num() {
        return subsidy_num;
    }

    public void setSubsidy_num(int subsidy_num) {
        this.subsidy_num = subsidy_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    public int getLimit_type() {
        return limit_type;
    }

    public void setLimit_type(int limit_type) {
        this.limit_type = limit_type;
    }

    public int getDiscount_id() {
        return discount_id;
    }

    public void setDiscount_id(int discount_id) {
        this.discount_id = discount_id;
    }

    public boolean is_subsidy() {
        return is_subsidy;
    }

    public void setIs_subsidy(boolean is_subsidy) {
        this.is_subsidy = is_subsidy;
    }

    public int getLimit_oneAndMany() {
        return limit_oneAndMany;
    }

    public void setLimit_oneAndMany(int limit_oneAndMany) {
        this.limit_oneAndMany = limit_oneAndMany;
    }

    public int getItem_tag_id() {
        return item_tag_id;
    }

    public void setItem_tag_id(int item_tag_id) {
        this.item_tag_id = item_tag_id;
    }

    public int getDiscount_limit_type() {
        return discount_limit_type;
    }

    public void setDiscount_limit_type(int discount_limit_type) {
        this.discount_limit_type = discount_limit_type;
    }

    public int getDiscount_stock() {
        return discount_stock;
    }

    public void setDiscount_stock(int discount_stock) {
        this.discount_stock = discount_stock;
    }

    public int getDiscount_buy_num() {
        return discount_buy_num;
    }

    public void setDiscount_buy_num(int discount_buy_num) {
        this.discount_buy_num = discount_buy_num;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public int getDiscount_min_num() {
        return discount_min_num;
    }

    public void setDiscount_min_num(int discount_min_num) {
        this.discount_min_num = discount_min_num;
    }

    public String getXt() {
        return xt;
    }

    public void setXt(String xt) {
        this.xt = xt;
    }

    /**
     * 是否限购
     */
    public boolean isLimit() {
        // True for any nonzero discount_limit_type, so 2 gives true and 0 gives false; limit_type
        // plays no part in the result.
        return discount_limit_type != 0;
    }

    /**
     * 0不限购 1每天 2每单 3活动期间
     */

    public String getLimitType() {
        // Starts empty so an unmapped code such as 5 or -1 returns an empty string rather than
        // null.
        String type = "";
        // Each case sets a fixed label; for example, limit_type 2 returns the per-order label and
        // then breaks out of the switch.
        switch (limit_type) {
            case 0:
                type = "不限购";
                break;
            case 1:
                type = "每人每天限购1件";
                break;
            case 2:
                type = "每单限购1件";
                break;
            case 3:
                type = "活动期间限购1件";
                break;
        }
        return type;
    }



    @Override
    public String toString() {
        // Leaves out id, num, item_tag_id, isCheck and the discount_limit_type through
        // discount_min_num fields, so two entries that differ only in those print the same.
        return "Commodity{" +
                "cartId=" + cartId +
                ", brand='" + brand + '\'' +
                ", specification='" + specification + '\'' +
                ", oneBuyPrice=" + oneBuyPrice +
                ", isInterested=" + isInterested +
                ", total_price=" + total_price +
                ", sum_price=" + sum_price +
                ", shop_id=" + shop_id +
                ", isBuy=" + isBuy +
                ", shopItem_id=" + shopItem_id +
                ", image='" + image + '\'' +
                ", cate_id=" + cate_id +
                ", stock_num=" + stock_num +
                ", shop_name='" + shop_name + '\'' +
                ", discount_end_time=" + discount_end_time +
                ", subsidy_num=" + subsidy_num +
                ", title='" + title + '\'' +
                ", price=" + price +
                ", item_id=" + item_id +
                ", discount_price=" + discount_price +
                ", limit_type=" + limit_type +
                ", discount_id=" + discount_id +
                ", is_subsidy=" + is_subsidy +
                ", limit_oneAndMany=" + limit_oneAndMany +
                ", xt=" + xt +
                '}';
    }

    /**
     * Leaves numbers at 0, booleans false and strings null until the setters run.
     */
    public Commodity() {

    }


    /**
     * Must read in exactly writeToParcel's order and types: a Parcel carries no field names, so
     * one swapped or missing read shifts every later value.
     */
    protected Commodity(Parcel in) {
        id = in.readInt();
        cartId = in.readInt();
        brand = in.readString();
        specification = in.readString();
        oneBuyPrice = in.readFloat();
        isInterested = in.readInt();
        total_price = in.readFloat();
        sum_price = in.readFloat();
        shop_id = in.readInt();
        // Booleans arrive as one byte, and any nonzero byte reads as true, matching the 1 or 0
        // that is written.
        isBuy = in.readByte() != 0;
        shopItem_id = in.readInt();
        image = in.readString();
        cate_id = in.readInt();
        stock_num = in.readInt();
        shop_name = in.readString();
        // Read with readLong to match writeLong; reading it as an int would misalign every field
        // after it.
        discount_end_time = in.readLong();
        subsidy_num = in.readInt();
        title = in.readString();
        price = in.readFloat();
        item_id = in.readInt();
        discount_price = in.readFloat();
        limit_type = in.readInt();
        discount_id = in.readInt();
        is_subsidy = in.readByte() != 0;
        limit_oneAndMany = in.readInt();
        num = in.readInt();
        item_tag_id = in.readInt();
        isCheck = in.readByte() != 0;
        discount_limit_type = in.readInt();
        discount_stock = in.readInt();
        discount_buy_num = in.readInt();
        discount_type = in.readInt();
        discount_min_num = in.readInt();
        xt = in.readString();
    }

    /**
     * Android rebuilds Commodity objects and arrays through this field, which must be public,
     * static and named CREATOR.
     */
    public static final Creator<Commodity> CREATOR = new Creator<Commodity>() {
        @Override
        public Commodity createFromParcel(Parcel in) {
            return new Commodity(in);
        }

        @Override
        public Commodity[] newArray(int size) {
            // Elements of the new array start as null.
            return new Commodity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the parcel format; when adding a field, append it at the same
        // position here and in the Parcel constructor.
        parcel.writeInt(id);
        parcel.writeInt(cartId);
        // writeString accepts null, so an unset brand or other string comes back as null after the
        // round trip.
        parcel.writeString(brand);
        parcel.writeString(specification);
        parcel.writeFloat(oneBuyPrice);
        parcel.writeInt(isInterested);
        parcel.writeFloat(total_price);
        parcel.writeFloat(sum_price);
        parcel.writeInt(shop_id);
        // Booleans are written as byte 1 or 0, so the reader can test for a nonzero byte.
        parcel.writeByte((byte) (isBuy ? 1 : 0));
        parcel.writeInt(shopItem_id);
        parcel.writeString(image);
        parcel.writeInt(cate_id);
        parcel.writeInt(stock_num);
        parcel.writeString(shop_name);
        parcel.writeLong(discount_end_time);
        parcel.writeInt(subsidy_num);
        parcel.writeString(title);
        parcel.writeFloat(price);
        parcel.writeInt(item_id);
        parcel.writeFloat(discount_price);
        parcel.writeInt(limit_type);
        parcel.writeInt(discount_id);
        parcel.writeByte((byte) (is_subsidy ? 1 : 0));
        parcel.writeInt(limit_oneAndMany);
        parcel.writeInt(num);
        parcel.writeInt(item_tag_id);
        parcel.writeByte((byte) (isCheck ? 1 : 0));
        parcel.writeInt(discount_limit_type);
        parcel.writeInt(discount_stock);
        parcel.writeInt(discount_buy_num);
        parcel.writeInt(discount_type);
        parcel.writeInt(discount_min_num);
        parcel.writeString(xt);
    }
}
