/*
 * Represents a shop with its contact details, rating, distance, favourite flag, image and
 * commodity list, and passes it between Android components through Parcelable. writeToParcel and
 * the Parcel constructor handle the same thirteen fields in the same order, with items carried as
 * a typed list of Commodity. The coordinate getters derive their values on each call by splitting
 * the location string at a comma. isInterested is stored as an int, and both boolean accessors
 * translate it to and from 1 and 0.
 */
package com.solbevan.app.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Shop bean passed as a Parcelable. latitude and longitude are not written to the parcel.
 * location is, so both coordinate getters parse the same value on a copy read back.
 */
public class ShopInfo implements Parcelable {
    /**
     * Used by Android to rebuild ShopInfo objects and arrays from a parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>()
    {
        @Override
        public ShopInfo createFromParcel(Parcel in)
        {
            return new ShopInfo(in);
        }

        @Override
        public ShopInfo[] newArray(int size)
        {
            return new ShopInfo[size];
        }
    };
    int    id;
    String userName;
    String mobile;
    String shopName;
    String shopAddress;
    /**
     * Expected as "longitude,latitude" text. getLongitude takes the part before the comma, and
     * getLatitude takes the part after it.
     */
    String location;
    int    status; //营业状态
    String deliveryTime;
    float  comment;//评价级别
    float  distance;//距离
    /**
     * An int flag; isInterested() treats only 1 as true, so values such as 2 or -1 read as false.
     */
    int    isInterested; //是否喜欢
    List<Commodity> items;
    String image;// 图片

    public ShopInfo(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every
     * following value.
     */
    protected ShopInfo(Parcel in)
    {
        id = in.readInt();
        userName = in.readString();
        mobile = in.readString();
        shopName = in.readString();
        shopAddress = in.readString();
        location = in.readString();
        status = in.readInt();
        deliveryTime = in.readString();
        comment = in.readFloat();
        distance = in.readFloat();
        isInterested = in.readInt();
        items = in.createTypedArrayList(Commodity.CREATOR);
        image = in.readString();
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    public float getComment()
    {
        return comment;
    }

    public String getDeliveryTime()
    {
        return deliveryTime;
    }

    public float getDistance()
    {
        return distance;
    }

    public int getId()
    {
        return id;
    }

    public String getImage()
    {
        return image;
    }

    public int getIsInterested()
    {
        return isInterested;
    }

    public boolean isInterested()
    {
        return isInterested == 1;
    }

    public List<Commodity> getItems()
    {

        return items;
    }

    /**
     * Splits location on every call; for example, "116.40,39.90" gives 39.90. A null location
     * throws NullPointerException, text without a comma throws ArrayIndexOutOfBoundsException, and
     * a part that is not numeric throws NumberFormatException.
     */
    public double getLatitude()//纬度
    {
        return Double.parseDouble(location.split(",")[1]);
    }

    /**
     * Takes the first part of the same split, so "116.40,39.90" gives 116.40. The comma passed to
     * split is a literal character in the regex.
     */
    public double getLongitude()//经度
    {
        return Double.parseDouble(location.split(",")[0]);
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getShopAddress()
    {
        return shopAddress;
    }

    public String getShopName()
    {
        return shopName;
    }

    public int getStatus()
    {
        return status;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setComment(float comment)
    {
        this.comment = comment;
    }

    public void setDeliveryTime(String deliveryTime)
    {
        this.deliveryTime = deliveryTime;
    }

    public void setDistance(float distance)
    {
        this.distance = distance;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setIsInterested(int isInterested)
    {
        this.isInterested = isInterested;
    }

    /**
     * Stores 1 for true and 0 for false, which matches what isInterested() tests.
     */
    public void setIsInterested(boolean isInterested)
    {
        this.isInterested = isInterested?1:0;
    }

    public void setItems(List<Commodity> items)
    {
        this.items = items;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }


    double latitude;// 纬度
    double longitude;

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setShopAddress(String shopAddress)
    {
        this.shopAddress = shopAddress;
    }

    public void setShopName(String shopName)
    {
        this.shopName = shopName;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * Prints neither location nor the latitude and longitude fields.
     */
    @Override
    public String toString()
    {
        return "ShopInfo{" + "id=" + id + ", userName='" + userName + '\'' + ", mobile='" + mobile + '\'' + ", shopName='" + shopName + '\'' + ", shopAddress='" + shopAddress + '\'' + ", status=" + status + ", deliveryTime='" + deliveryTime + '\'' + ", comment=" + comment + ", distance="
                + distance + ", isInterested=" + isInterested + ", items=" + items + ", image='" + image + '\'' + '}';
    }

    /**
     * flags is not used. A new field must be written here and read in the Parcel constructor at
     * the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeString(userName);
        dest.writeString(mobile);
        dest.writeString(shopName);
        dest.writeString(shopAddress);
        dest.writeString(location);
        dest.writeInt(status);
        dest.writeString(deliveryTime);
        dest.writeFloat(comment);
        dest.writeFloat(distance);
        dest.writeInt(isInterested);
        dest.writeTypedList(items);
        dest.writeString(image);
    }
}
