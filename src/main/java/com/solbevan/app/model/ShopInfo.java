/*
 * Holds one shop's details both as a LitePal-persisted row and as a Parcelable that Android can
 * pass between components. The Parcel constructor and writeToParcel form a pair: they must read
 * and write the same eighteen fields in the same order and with the same types, or every field
 * after the first mismatch is read from the wrong offset. The coordinate getters derive their
 * values from the location string, not from the longitude and latitude fields that the setters
 * assign and the parcel carries.
 */
package com.solbevan.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * Extending DataSupport lets LitePal save and query instances as table rows, and implementing
 * Parcelable lets them be placed in Intents and Bundles.
 */
public class ShopInfo extends DataSupport implements Parcelable {


    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel in) {
            return new ShopInfo(in);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };

    private int id;

    /**
     * LitePal makes shopId a unique column, so two saved rows cannot share a shopId even when
     * their id values differ.
     */
    @Column(unique = true)
    private int shopId;

    private String userName;

    private String mobile;

    private String shopName;

    private String shopAddress;

    private int status;

    private String deliveryTime;

    private float comment;

    private float distance;

    /**
     * Stored as an int flag: isInterested() treats 1 as true and every other value as false, while
     * getIsInterested() returns the raw int.
     */
    private int isInterested;

    private String image;

    private String location;

    private double longitude;

    private double latitude;

    private boolean open;

    private float psf;

    private float mds;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; moving one line here shifts
     * every later value.
     */
    protected ShopInfo(Parcel in) {
        id = in.readInt();
        shopId = in.readInt();
        userName = in.readString();
        mobile = in.readString();
        shopName = in.readString();
        shopAddress = in.readString();
        status = in.readInt();
        deliveryTime = in.readString();
        comment = in.readFloat();
        distance = in.readFloat();
        isInterested = in.readInt();
        image = in.readString();
        location = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        // The flag travels as a single byte, so any nonzero byte reads back as true.
        open = in.readByte() != 0;
        psf = in.readFloat();
        mds = in.readFloat();
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public float getPsf() {
        return psf;
    }

    public float getMds() {
        return mds;
    }

    public String getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "ShopInfo{" +
                "id=" + id +
                "shopId=" + shopId +
                ", userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopAddress='" + shopAddress + '\'' +
                ", status=" + status +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", comment=" + comment +
                ", distance=" + distance +
                ", isInterested=" + isInterested +
                ", image='" + image + '\'' +
                ", location='" + location + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", open=" + open +
                ", psf='" + psf + '\'' +
                ", mds='" + mds + '\'' +
                '}';
    }

    public double getLongitude() {
        // Takes the text before the first comma of location, so "120.15,30.28" gives 120.15; a
        // null location throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        return Double.parseDouble(location.split("," )[0]);
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        // Takes the second comma-separated part, so "120.15,30.28" gives 30.28; a location with no
        // comma throws ArrayIndexOutOfBoundsException.
        return Double.parseDouble(location.split("," )[1]);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getIsInterested() {
        return isInterested;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * No-argument constructor, so instances can be created without a Parcel, for example when
     * LitePal builds objects from rows.
     */
    public ShopInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public float getDistance() {
        return distance;
    }

    public boolean isInterested() {
        return isInterested == 1;
    }

    public void setIsInterested(int isInterested) {
        this.isInterested = isInterested;
    }

    public void setIsInterested(boolean isInterested) {
        // Boolean overload maps true to 1 and false to 0, the values isInterested() tests for.
        this.isInterested = isInterested ? 1 : 0;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public float getComment() {
        return comment;
    }

    public void setComment(float comment) {
        this.comment = comment;
    }

    public void setPsf(float psf) {
        this.psf = psf;
    }

    public void setMds(float mds) {
        this.mds = mds;
    }


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order defines the parcel layout; a new field must be added at the same
        // position in the Parcel constructor.
        parcel.writeInt(id);
        parcel.writeInt(shopId);
        parcel.writeString(userName);
        parcel.writeString(mobile);
        parcel.writeString(shopName);
        parcel.writeString(shopAddress);
        parcel.writeInt(status);
        parcel.writeString(deliveryTime);
        parcel.writeFloat(comment);
        parcel.writeFloat(distance);
        parcel.writeInt(isInterested);
        parcel.writeString(image);
        parcel.writeString(location);
        parcel.writeDouble(longitude);
        parcel.writeDouble(latitude);
        parcel.writeByte((byte) (open ? 1 : 0));
        parcel.writeFloat(psf);
        parcel.writeFloat(mds);
    }
}
