/*
 * Describes a coupon by its status, type, minimum spend and validity window, with display helpers
 * and Android parcel support. canBeUse decides eligibility from status, type and the order
 * subtotal, and getTime builds a validity text from the two timestamps when no ready-made time
 * string is set. Only nine fields cross a parcel, so a restored coupon lacks time, typeDesc and
 * isPlatformDesc and shows the computed validity text.
 */
package com.solbevan.app.module.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solbevan.util.DateUtil;

public class Coupon implements Parcelable {
    /**
     * A single shared instance whose fields start at their defaults; with status 0, canBeUse
     * returns false for it.
     */
    public static final  Coupon NULL = new Coupon();

    int status;
    int isPlatform;
    int type;
    int conditionMoney;
    long validityEnd;
    long validityStart;
    String cash;
    String id;
    String shopName;
    String time;
    String typeDesc;
    String isPlatformDesc;

    /**
     * Requires status 1. Type 1 is usable for any subtotal, while type 2 needs the subtotal
     * strictly above conditionMoney: conditionMoney 100 with subtotal 100 gives false, with 100.5
     * gives true. Any other status or type gives false.
     */
    public boolean canBeUse(boolean isPlatformGoods ,float subtotal){
        if(getStatus() ==1){
            if(getType() == 1){
                return true;
            }else if(getType() ==2){
                return Float.valueOf(getConditionMoney()) < subtotal;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCash() {
        return cash;
    }

    public int getConditionMoney() {
        return conditionMoney;
    }

    /**
     * Labels type 1 and type 2 with fixed Chinese names; any other type gives an empty string.
     */
    public String getCouponType(){
        String couponType="";
        switch (type){
            case 1:
                couponType="通用券";
                break;
            case 2:
                couponType="抵扣券";
                break;
        }
        return couponType;
    }

    public String getId() {
        return id;
    }

    public int getIsPlatform() {
        return isPlatform;
    }

    public String getIsPlatformDesc() {
        return isPlatformDesc;
    }

    public String getShopName() {
        return shopName;
    }

    public int getStatus() {
        return status;
    }



    /**
     * A non-empty time string wins. Otherwise validityStart and validityEnd each go through
     * DateUtil.format and are placed into the fixed validity-range template, start first.
     */
    public String getTime() {
        if(TextUtils.isEmpty(time)){
            String validityStartStr =  DateUtil.format(getValidityStart());
            String validityEndStr =  DateUtil.format(getValidityEnd());
            return String.format("有效期：%s 至 %s", validityStartStr,validityEndStr);
        }
        return time;
    }

    public int getType() {
        return type;
    }
    /**
     * Returns the same fixed text for every coupon, whatever type or typeDesc holds.
     */
    public String getTypeDes() {
        return "全场通用";
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public long getValidityEnd() {
        return validityEnd;
    }

    public long getValidityStart() {
        return validityStart;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setConditionMoney(int conditionMoney) {
        this.conditionMoney = conditionMoney;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPlatform(int isPlatform) {
        this.isPlatform = isPlatform;
    }

    public void setIsPlatformDesc(String isPlatformDesc) {
        this.isPlatformDesc = isPlatformDesc;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setValidityEnd(long validityEnd) {
        this.validityEnd = validityEnd;
    }

    public void setValidityStart(long validityStart) {
        this.validityStart = validityStart;
    }

    @Override
    public String toString() {
        return "Coupon{" +
                "id='" + id + '\'' +
                ", shopName='" + shopName + '\'' +
                ", cash='" + cash + '\'' +
                ", validityStart=" + validityStart +
                ", validityEnd=" + validityEnd +
                ", status=" + status +
                ", isPlatform=" + isPlatform +
                ", type=" + type +
                ", conditionMoney=" + conditionMoney +
                '}';
    }

    /**
     * Writes nine fields in the order the Coupon(Parcel) constructor reads them; time, typeDesc
     * and isPlatformDesc are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.shopName);
        dest.writeString(this.cash);
        dest.writeLong(this.validityStart);
        dest.writeLong(this.validityEnd);
        dest.writeInt(this.status);
        dest.writeInt(this.isPlatform);
        dest.writeInt(this.type);
        dest.writeInt(this.conditionMoney);
    }
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    public Coupon() {
    }

    /**
     * Must read in the same order writeToParcel writes, and the string fields it does not read
     * stay null.
     */
    protected Coupon(Parcel in) {
        this.id = in.readString();
        this.shopName = in.readString();
        this.cash = in.readString();
        this.validityStart = in.readLong();
        this.validityEnd = in.readLong();
        this.status = in.readInt();
        this.isPlatform = in.readInt();
        this.type = in.readInt();
        this.conditionMoney = in.readInt();
    }
}
