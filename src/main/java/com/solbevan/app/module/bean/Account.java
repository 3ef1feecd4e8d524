/*
 * Models the signed-in user both as an ORMLite row in table Account and as a Gson-mapped object.
 * Every field except coupon is a persisted column, and plain getters and setters move values in
 * and out.
 */
package com.solbevan.app.module.bean;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * user account info
 *
 */
@DatabaseTable(tableName = "Account")
public class Account {

    /**
     * ORMLite fills this in on insert, so a stored row reads back with a database-assigned value
     * in place of the default.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    long id = -1; // initialize the id to -1 so we can tell it was never used

    /**
     * The JSON key equals the field name, so this annotation keeps the key fixed if the field is
     * renamed.
     */
    @SerializedName("mobile")
    @DatabaseField(columnName = "mobile")
    String mobile;

    @DatabaseField(columnName = "userName")
    String userName;

    /**
     * The unique constraint makes the database reject a second row with the same userid.
     */
    @DatabaseField(columnName = "userid", unique = true)
    String userid;

    @DatabaseField(columnName = "image")
    String image;

    @DatabaseField(columnName = "loginType")
    String loginType;

    @DatabaseField(columnName = "thridLoginImage")
    String thridLoginImage;


    /**
     * ORMLite builds rows read back from the table through this no-argument constructor.
     */
    public Account() {
    }

    public Account(String mobile) {
        this.mobile = mobile;
    }

    /**
     * It has no DatabaseField, so it is never written to the table and stays null on accounts
     * loaded from it unless set afterward.
     */
    Coupon coupon;

    public Coupon getCoupon() {
        return coupon;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLoginType() {
        return loginType;
    }

    /**
     * Returns mobile; the matching setter is setMobile, not setPhoneNumber.
     */
    public String getPhoneNumber() {
        return mobile;
    }

    public String getThridLoginImage() {
        return thridLoginImage;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserid() {
        return userid;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setThridLoginImage(String thridLoginImage) {
        this.thridLoginImage = thridLoginImage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "Account{" +
                "id=" + id +
                ", mobile='" + mobile + '\'' +
                ", userName='" + userName + '\'' +
                ", userid='" + userid + '\'' +
                ", image='" + image + '\'' +
                ", loginType='" + loginType + '\'' +
                ", thridLoginImage='" + thridLoginImage + '\'' +
                ", coupon=" + coupon +
                '}';
    }

}
