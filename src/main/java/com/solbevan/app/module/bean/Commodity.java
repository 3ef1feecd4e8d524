/*
 * Holds one product as it moves between the local ORMLite table commodity, Android parcels and the
 * app's screens. Only the thirteen fields marked @DatabaseField are stored in the table, while
 * writeToParcel and the Commodity(Parcel) constructor carry a different set that leaves out
 * is_subsidy and subsidy_num, so each path restores only part of the object. Several getters
 * reconcile paired fields, choosing between shopItem_id and shopItemId, stockNum and stock_num, or
 * photos and image. Two instances count as the same entry when their effective shop item id and
 * limit_type match, and equals and hashCode both follow that rule.
 */
package com.solbevan.app.module.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = "commodity")
public class Commodity implements Parcelable {

    @DatabaseField(columnName = "discount_id")
    int discount_id;

    @DatabaseField(columnName = "discount_price")
    float discount_price;

    @DatabaseField(columnName = "shopItem_id")
    String shopItem_id;

    @DatabaseField(columnName = "shop_id")
    int shop_id;

    @DatabaseField(columnName = "shop_name")
    String shop_name;

    @DatabaseField(columnName = "is_subsidy")
    boolean is_subsidy;//该用户是否参与过满减活动

    @DatabaseField(columnName = "subsidy_num")
    int subsidy_num;//该用户参与满减活动所需商品数量

    @DatabaseField(columnName = "limit_type")
    int limit_type;

    @DatabaseField(columnName = "limit_oneAndMany")
    int limit_oneAndMany;

    public long getDiscount_end_time() {
        return discount_end_time;
    }

    long discount_end_time;


    /**
     * Read first by getStockNum; setStockNum writes stock_num, not this field.
     */
    int stockNum;
    int item_id;

    /**
     * Reads the same field as getItem_buy_limit_num, so both spellings return item_buy_limit_num.
     */
    public int getitem_buy_limit_num() {
        return item_buy_limit_num;
    }

    public int getItem_buy_limit_num() {
        return item_buy_limit_num;
    }

    int item_buy_limit_num;
    int order_buy_limit_num;
    public void setOrder_buy_limit_num(int order_buy_limit_num) {
        this.order_buy_limit_num = order_buy_limit_num;
    }
    public int getOrder_buy_limit_num() {
        return order_buy_limit_num;
    }
    public  void setItem_id(int item_id){
        this.item_id=item_id;
    }
    public int getItem_id() {
        return item_id;
    }

    public void setItem_buy_limit_num(int item_buy_limit_num) {
        this.item_buy_limit_num = item_buy_limit_num;
    }

    public boolean is_subsidy() {
        return is_subsidy;
    }

    public void setIs_subsidy(boolean is_subsidy) {
        this.is_subsidy = is_subsidy;
    }

    public int getSubsidy_num() {
        return subsidy_num;
    }

    public void setSubsidy_num(int subsidy_num) {
        this.subsidy_num = subsidy_num;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    String specification;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    float total_price;//单个商品总价


    boolean isBuy;

    float oneBuyPrice;

    float sum_price;

    public float getSum_price() {
        return sum_price;
    }

    public void setSum_price(float sum_price) {
        this.sum_price = sum_price;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public int getLimit_type() {
        return limit_type;
    }

    public int getLimit_oneAndMany() {
        return limit_oneAndMany;
    }

    public void setLimit_oneAndMany(int limit_oneAndMany) {
        this.limit_oneAndMany = limit_oneAndMany;
    }

    public void setLimit_type(int limit_type) {
        this.limit_type = limit_type;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getCartId() {

        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getDiscount_id() {
        return discount_id;
    }

    public void setDiscount_id(int discount_id) {
        this.discount_id = discount_id;
    }

    public float getOneBuyPrice() {
        return oneBuyPrice;
    }

    public void setOneBuyPrice(float oneBuyPrice) {
        this.oneBuyPrice = oneBuyPrice;
    }

    @DatabaseField(columnName = "price")
    float price;  // 标价
    String deliveryTime;//发货时间
    String delivery_time;
    /**
     * Fallback for getShopItemId when shopItem_id is null or empty; in this class only the parcel
     * constructor assigns it.
     */
    String shopItemId;//商家规格Id

    int isInterested;//是否已经收藏

    public List<Map<String, String>> getProperties() {
        return properties;
    }

    public void setProperties(List<Map<String, String>> properties) {
        this.properties = properties;
    }

    List<Map<String, String>> properties;

    String brand;
    String tag;//商品标签
    @DatabaseField(columnName = "num")
    int num;//商品数量
    String photos;//商品图片地址，多张以逗号分隔
    float comment;

    public void setCateId(int cate_id) {
        this.cate_id = cate_id;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Commodity(Parcel) field for field. Fields
        // not written here come back as defaults.
        dest.writeInt(this.id);
        dest.writeInt(this.cartId);
        dest.writeString(this.shopItem_id);
        dest.writeInt(this.cate_id);
        dest.writeString(this.title);
        dest.writeFloat(this.price);
        dest.writeFloat(this.oneBuyPrice);
        dest.writeInt(this.isInterested);
        dest.writeInt(this.num);
        dest.writeString(this.tag);
        dest.writeString(this.image);
        dest.writeString(this.photos);
        dest.writeString(this.detailPhotos);
        dest.writeFloat(this.comment);
        dest.writeInt(this.stock_num);
        // writeStringList writes a -1 length for a null list and createStringArrayList turns that
        // back into null, so a null tags list stays null across the parcel.
        dest.writeStringList(this.tags);
        dest.writeList(this.properties);
        // Booleans travel as one byte, 1 for true and 0 for false, and the constructor treats any
        // nonzero byte as true.
        dest.writeByte(hasLoad ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isOneBuy);
        dest.writeInt(this.shop_id);
        dest.writeString(this.shop_name);
        dest.writeInt(this.limit_type);
        dest.writeInt(this.limit_oneAndMany);
        dest.writeInt(this.discount_id);
        dest.writeFloat(this.discount_price);
        dest.writeFloat(this.total_price);
        dest.writeFloat(this.sum_price);
        dest.writeString(this.shopItemId);
        dest.writeByte(isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Two commodities are equal when the effective ids from getShopItemId are non-null and equal
     * and limit_type matches. Example: ids "12" and "12" with limit_type 1 and 2 are distinct, so
     * one item can appear once per limit type. A null effective id matches no other instance, only
     * the same reference through the first check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Commodity)) return false;
        Commodity comm = (Commodity) o;
        return getShopItemId() != null && getShopItemId().equals(comm.getShopItemId())
                && getLimit_type() == comm.getLimit_type();
    }

    @Override
    public int hashCode() {
        // Mixes effective shop item id and limit_type, the fields equals compares. Example:
        // limit_type 1 and a null item id gives 0 + 1 = 1.
        int result = 0;
        result += getShopItemId() != null ? getShopItemId().hashCode() : 0;
        return result += getLimit_type();
    }

    /**
     * Turns limit_type into a display label: 0 means no limit, 1 one item per person per day, 2
     * one item per order and 3 one item during the activity. Any other value falls through the
     * switch and yields an empty string.
     */
    public String getLimitType() {

        String limitTypeStr = "";
        switch (limit_type) {
            case 0:
                limitTypeStr = "不限购";
                break;
            case 1:
                limitTypeStr = "每人每天限购1件";
                break;
            case 2:
                limitTypeStr = "每单限购1件";
                break;
            case 3:
                limitTypeStr = "活动期间限购1件";
                break;

        }
        return limitTypeStr;
    }

    /**
     * Android locates this public static field by name when unparceling, and createFromParcel
     * hands the parcel to the protected constructor; renaming or removing it breaks unparceling at
     * runtime.
     */
    public static final Parcelable.Creator<Commodity> CREATOR = new Parcelable.Creator<Commodity>() {
        public Commodity createFromParcel(Parcel source) {
            return new Commodity(source);
        }

        public Commodity[] newArray(int size) {
            return new Commodity[size];
        }
    };

    public int getIsInterested() {
        return isInterested;
    }

    public void setIsInterested(int isInterested) {
        this.isInterested = isInterested;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getDetailPhotos() {
        return detailPhotos;
    }

    public void setDetailPhotos(String detailPhotos) {
        this.detailPhotos = detailPhotos;
    }

    public float getComment() {
        return comment;
    }

    public void setComment(float comment) {
        this.comment = comment;
    }

    /**
     * Picks the first positive of stockNum and stock_num, else 0. Example: stockNum 0 and
     * stock_num 5 gives 5; stockNum 3 and stock_num 5 gives 3; both negative gives 0.
     */
    public int getStockNum() {
        return stockNum > 0 ? stockNum : (stock_num > 0 ? stock_num : 0);
    }

    /**
     * Writes stock_num, the second choice in getStockNum, so a positive stockNum still wins over
     * the value set here.
     */
    public void setStockNum(int stock_num) {
        this.stock_num = stock_num;
    }

    int isOneBuy;

    public int isOneBuy() {
        return isOneBuy;
    }

    public void setOneBuy(int isOneBuy) {
        this.isOneBuy = isOneBuy;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    List<String> tags;

    public boolean isHasLoad() {
        return hasLoad;
    }

    public void setHasLoad(boolean hasLoad) {
        this.hasLoad = hasLoad;
    }


    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prefers shopItem_id and falls back to shopItemId when it is null or empty. Example:
     * shopItem_id "" and shopItemId "12" gives "12".
     */
    public String getShopItemId() {
        return !TextUtils.isEmpty(shopItem_id) ? shopItem_id : shopItemId;
    }

    /**
     * Writes shopItem_id, the first choice in getShopItemId, so any non-empty value set here hides
     * shopItemId.
     */
    public void setShopItemId(String shopItem_id) {
        this.shopItem_id = shopItem_id;
    }

    public int getCateId() {
        return cate_id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    int id;
    int cartId;
    @DatabaseField(columnName = "cate_id")
    int cate_id;

    public boolean isChecked;

    @DatabaseField(columnName = "title")
    String title;
    String image;
    String detailPhotos;
    String telephone;

    /**
     * True for any nonzero limit_type, including codes that getLimitType has no label for; it
     * reads limit_type, not the isLimit field.
     */
    public boolean isLimit() {
        return limit_type != 0;
    }

    public void setLimit(boolean isLimit) {
        this.isLimit = isLimit;
    }

    boolean isLimit;

    int stock_num;
    /**
     * 数据是否已经加载（用于前端占位）
     */
    boolean hasLoad;

    /**
     * No-argument constructor that ORMLite needs to build objects from table rows.
     */
    public Commodity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping or skipping one would
     * shift every later value into the wrong field.
     */
    protected Commodity(Parcel in) {
        this.id = in.readInt();
        this.cartId = in.readInt();
        this.shopItem_id = in.readString();
        this.cate_id = in.readInt();
        this.title = in.readString();
        this.price = in.readFloat();
        this.oneBuyPrice = in.readFloat();
        this.isInterested = in.readInt();
        this.num = in.readInt();
        this.tag = in.readString();
        this.image = in.readString();
        this.photos = in.readString();
        this.detailPhotos = in.readString();
        this.comment = in.readFloat();
        this.stock_num = in.readInt();
        this.tags = in.createStringArrayList();
        // readList fills a list it is given, so a fresh one is created first, which means
        // properties is never null after unparceling.
        this.properties = new ArrayList<Map<String, String>>();
        in.readList(this.properties, List.class.getClassLoader());
        this.hasLoad = in.readByte() != 0;
        this.isOneBuy = in.readInt();
        this.shop_id = in.readInt();
        this.shop_name = in.readString();
        this.limit_type = in.readInt();
        this.limit_oneAndMany = in.readInt();
        this.discount_id = in.readInt();
        this.discount_price = in.readFloat();
        this.total_price = in.readFloat();
        this.sum_price = in.readFloat();
        this.shopItemId = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    /**
     * When photos is null or empty, returns a one-element array holding image, which may itself be
     * null. Otherwise splits on commas: "a.jpg,b.jpg" gives two entries, and a trailing comma adds
     * no empty entry because String.split drops trailing empty strings.
     */
    public String[] getPhotoArray() {
        return TextUtils.isEmpty(photos) ? new String[]{image} : photos.split(",");
    }

    /**
     * Prints both shop item id fields separately rather than the effective one, so it shows which
     * source getShopItemId would use.
     */
    @Override
    public String toString() {
        return "Commodity{" +
                "cartId=" + cartId +
                ", shopItem_id='" + shopItem_id + '\'' +
                ", shopItemId='" + shopItemId + '\'' +
                ", cate_id=" + cate_id +
                ", title='" + title + '\'' +
                ", price=" + price +
                ", discount_price=" + discount_price +
                ", limit_type=" + limit_type +
                ", num=" + num +
                ", image='" + image + '\'' +
                ", shop_id=" + shop_id +
                ", shop_name='" + shop_name + '\'' +
                ", total_price=" + total_price +
                ", sum_price=" + sum_price +
                ", subsidy_num=" + subsidy_num +
                ", is_subsidy=" + is_subsidy +
                '}';
    }


}
