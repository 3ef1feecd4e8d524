/*
 * Holds one prize or coupon entry, with most values kept as strings. conditionMoney and couponType
 * are converted to ints each time they are read.
 */
package com.solbevan.app.module.bean;

import android.text.TextUtils;

public class Prize {
    /**
     * An int, unlike the string-typed fields that follow it.
     */
    int status; //优惠券的使用状态
    String detailType;//福利的类型
    String money;
    String points;

    String conditionMoney;
    String couponType;
    String validDay;
    String remark;

    /**
     * Parses the stored text on each call. Null or empty gives 0, and "50" gives 50. Text that is
     * not a plain integer, such as a decimal, throws NumberFormatException.
     */
    public int getConditionMoney() {
       return TextUtils.isEmpty(conditionMoney)?0:Integer.valueOf(conditionMoney);
    }

    /**
     * Uses the same parsing as getConditionMoney, so an absent couponType reads as 0.
     */
    public int getCouponType() {
        return TextUtils.isEmpty(couponType)?0:Integer.valueOf(couponType);
    }

    public String getDetailType() {
        return detailType;
    }

    public String getMoney() {
        return money;
    }

    public String getPoints() {
        return points;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getValidDay() {
        return validDay;
    }

    public void setConditionMoney(String conditionMoney) {
        this.conditionMoney = conditionMoney;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }

    /**
     * conditionMoney and couponType are printed unquoted as their raw strings, not as the parsed
     * ints.
     */
    @Override
    public String toString() {
        return "Prize{" +
                "status=" + status +
                ", detailType='" + detailType + '\'' +
                ", points='" + points + '\'' +
                ", money='" + money + '\'' +
                ", conditionMoney=" + conditionMoney +
                ", couponType=" + couponType +
                ", validDay='" + validDay + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
