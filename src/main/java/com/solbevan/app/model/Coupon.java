/*
 * Coupon data with raw fields and two display helpers. getCouponType prefers couponName and
 * otherwise picks a label from the type code. getTime prefers a preset time string and otherwise
 * formats the validity start and end through TimeUtil. The class is Parcelable: writeToParcel
 * writes the fields in a fixed order and the Parcel constructor reads them back in that same
 * order.
 */
package com.solbevan.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solbevan.app.util.StringUtils;
import com.solbevan.app.util.TimeUtil;

/**
 * 优惠券
 */

public class Coupon implements Parcelable {

    /**
     * Fields are package-private, so classes in this package can set them directly as well as
     * through the setters.
     */
    int id;
    String shopName;//店铺名称
    int cash;//抵扣金额
    long validityStart;//有效期--开始
    long validityEnd;//有效期--结束
    int status;//状态
    int isPlatform;//是否全平台

    /**
     * 1 and 2 are the only codes that getCouponType turns into labels.
     */
    int type;//券类型【1立减券,2满减券】
    float conditionMoney;//达到金额
    String typeDesc;//满减类型（立减券，满减券）
    String isPlatformDesc;//全平台和门店专用描述
    String dateDesc;//有效期显示

    /**
     * Has a getter but no setter; getCouponType uses it whenever it is not empty.
     */
    String couponName;//券 名称


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public long getValidityStart() {
        return validityStart;
    }

    public void setValidityStart(long validityStart) {
        this.validityStart = validityStart;
    }

    public long getValidityEnd() {
        return validityEnd;
    }

    public void setValidityEnd(long validityEnd) {
        this.validityEnd = validityEnd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(int isPlatform) {
        this.isPlatform = isPlatform;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getConditionMoney() {
        return conditionMoney;
    }

    public void setConditionMoney(float conditionMoney) {
        this.conditionMoney = conditionMoney;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getIsPlatformDesc() {
        return isPlatformDesc;
    }

    public void setIsPlatformDesc(String isPlatformDesc) {
        this.isPlatformDesc = isPlatformDesc;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public String getCouponName() {
        return couponName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel format and must match the Parcel constructor; for example,
        // conditionMoney is a float written after the int type.
        dest.writeInt(this.id);
        dest.writeString(this.shopName);
        dest.writeInt(this.cash);
        dest.writeLong(this.validityStart);
        dest.writeLong(this.validityEnd);
        dest.writeInt(this.status);
        dest.writeInt(this.isPlatform);
        dest.writeInt(this.type);
        dest.writeFloat(this.conditionMoney);
        dest.writeString(this.typeDesc);
        dest.writeString(this.isPlatformDesc);
        dest.writeString(this.dateDesc);
        dest.writeString(this.couponName);
    }

    public Coupon() {
    }

    /**
     * Reads in writeToParcel's order; time is neither written nor read, so it is null after
     * unparceling and getTime falls back to formatting the dates.
     */
    protected Coupon(Parcel in) {
        this.id = in.readInt();
        this.shopName = in.readString();
        this.cash = in.readInt();
        this.validityStart = in.readLong();
        this.validityEnd = in.readLong();
        this.status = in.readInt();
        this.isPlatform = in.readInt();
        this.type = in.readInt();
        this.conditionMoney = in.readFloat();
        this.typeDesc = in.readString();
        this.isPlatformDesc = in.readString();
        this.dateDesc = in.readString();
        this.couponName = in.readString();
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };


    public String getCouponType() {
        // When StringUtils.isEmpty reports couponName empty, type 1 and type 2 map to their labels
        // and any other type gives an empty string; for example, an empty couponName with type 2
        // returns the second label.
        return StringUtils.isEmpty(couponName) ? (type == 1 ? "立减券" : type == 2 ? "满减券" : "") : couponName;
    }

    /**
     * Optional preset validity text, set only through setTime and not parceled.
     */
    String time;

    public String getTime() {
        // TextUtils.isEmpty is true for both null and zero length, so an unset time yields a range
        // built from validityStart and validityEnd through TimeUtil.formateDay.
        return TextUtils.isEmpty(time) ? String.format("有效期：%s 至 %s", TimeUtil.formateDay(getValidityStart()), TimeUtil.formateDay(getValidityEnd())) : time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
