/*
 * Cart line stored by LitePal, one row for each unit, that can also move between screens as a
 * Parcelable. equals and hashCode look only at shopItem_id. So rows for the same item compare
 * equal whatever their id, price or check state. Hash-based collections keep one row per item, and
 * List.contains or List.remove matches the first unit of that item. count and checktype have
 * getters but no setters here, and they travel in the parcel along with the rest.
 */
package com.solbevan.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 购物车商品：每一行代表一件商品（加购三件即三行）。
 * Rows of one item are equal to each other (same shopItem_id), so a Set of rows holds one entry
 * per item.
 */
public class CartCommodity extends DataSupport implements Parcelable {

    /**
     * id has only a getter, and within this class only the Parcel constructor assigns it.
     */
    private int id;
    private String title;
    private int itemId;
    private int shopId;
    private int userId;
    /**
     * Used for equality and hashing. Changing it while a row sits in a HashSet or HashMap leaves
     * the entry under its old hash, where lookups can no longer find it.
     */
    private int shopItem_id;
    private int discount_id;
    private String img;
    private float price;
    private float disPrice;
    private long createTime;
    private int stock;
    // checkCar 返回的剩余库存（checktype 为 3 时）
    private int count;
    // checkCar 结果：1 已下架，2 已售罄，3 库存不足，4 价格变动
    private int checktype;
    // 购物车编辑时是否选中，只在内存中
    @Column(ignore = true)
    private boolean isCheck;

    public CartCommodity() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getShopItem_id() {
        return shopItem_id;
    }

    public void setShopItem_id(int shopItem_id) {
        this.shopItem_id = shopItem_id;
    }

    public void setDiscount_id(int discount_id) {
        this.discount_id = discount_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(float disPrice) {
        this.disPrice = disPrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getCount() {
        return count;
    }

    public int getChecktype() {
        return checktype;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public boolean equals(Object o) {
        // shopId, userId and every other field are ignored, so rows with equal shopItem_id are
        // equal even across shops or users. null and other types are never equal.
        return o instanceof CartCommodity && ((CartCommodity) o).shopItem_id == shopItem_id;
    }

    @Override
    public int hashCode() {
        // Returning shopItem_id directly keeps hashCode consistent with equals.
        return shopItem_id;
    }

    @Override
    public String toString() {
        // Prints only id, title, shopItem_id, discount_id, the two prices and checktype.
        return "CartCommodity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", shopItem_id=" + shopItem_id +
                ", discount_id=" + discount_id +
                ", price=" + price +
                ", disPrice=" + disPrice +
                ", checktype=" + checktype +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, so a new field has to be
        // added at the same position in both.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.itemId);
        dest.writeInt(this.shopId);
        dest.writeInt(this.userId);
        dest.writeInt(this.shopItem_id);
        dest.writeInt(this.discount_id);
        dest.writeString(this.img);
        dest.writeFloat(this.price);
        dest.writeFloat(this.disPrice);
        dest.writeLong(this.createTime);
        dest.writeInt(this.stock);
        dest.writeInt(this.count);
        dest.writeInt(this.checktype);
        // isCheck is written to the parcel even though LitePal does not store it, so a selection
        // survives being passed to another screen.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    protected CartCommodity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.itemId = in.readInt();
        this.shopId = in.readInt();
        this.userId = in.readInt();
        this.shopItem_id = in.readInt();
        this.discount_id = in.readInt();
        this.img = in.readString();
        this.price = in.readFloat();
        this.disPrice = in.readFloat();
        this.createTime = in.readLong();
        this.stock = in.readInt();
        this.count = in.readInt();
        this.checktype = in.readInt();
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Parcelable needs this creator, and CartShop uses it to rebuild its typed list.
     */
    public static final Creator<CartCommodity> CREATOR = new Creator<CartCommodity>() {
        @Override
        public CartCommodity createFromParcel(Parcel source) {
            return new CartCommodity(source);
        }

        @Override
        public CartCommodity[] newArray(int size) {
            return new CartCommodity[size];
        }
    };
}
