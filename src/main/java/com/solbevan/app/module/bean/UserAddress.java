/*
 * Holds one delivery address (contact, region parts, flags and distance) and lets it pass between
 * Android components as a Parcelable. The parcel constructor and writeToParcel move the same
 * twelve fields in the same order, and CREATOR is how the framework rebuilds an instance from a
 * parcel. Equality and hashing depend on id alone, so two copies of one address compare equal even
 * after other fields change.
 */
package com.solbevan.app.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class UserAddress implements Parcelable {
    int id;                // 编号
    String mobile;         // 电话号码
    String province;       // 省份
    String city;           // 市级
    String district;       // 城区
    String street;         // 街道
    String storey;         // 楼层
    String address;
    String consignee;      // 收货人
    int is_default;        // 是否默认地址
    int is_recent;         // 是否最近一次
    double distance;       // 距离
    String location;       // 地址具体位置
    int user_id;

    public UserAddress() {

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field names: swapping two reads of the same type silently moves values between fields, and a
     * type mismatch misaligns every later read. distance and user_id are not read, so here they
     * keep their default of 0.
     */
    protected UserAddress(Parcel in) {
        id = in.readInt();
        mobile = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
        storey = in.readString();
        address = in.readString();
        consignee = in.readString();
        location = in.readString();
        is_default = in.readInt();
        is_recent = in.readInt();
    }

    /**
     * The framework uses this to rebuild addresses from a parcel, and newArray to build arrays of
     * them.
     */
    public static final Creator<UserAddress> CREATOR = new Creator<UserAddress>() {
        @Override
        public UserAddress createFromParcel(Parcel in) {
            return new UserAddress(in);
        }

        @Override
        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getLocation() {
        return location;
    }

    public double getDistance() {
        return distance;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIsRecent() {
        return is_recent;
    }

    public void setIsRecent(int is_recent) {
        this.is_recent = is_recent;
    }

    public String getStorey() {
        return storey;
    }

    public String getStreet() {
        return street;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getMobile() {
        return mobile;
    }

    public String getConsignee() {
        return consignee;
    }

    public int getIsDefault() {
        return is_default;
    }

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the layout the Parcel constructor follows: int id, then nine
        // strings from mobile to location, then is_default and is_recent. A new field must go at
        // the same position in both places.
        dest.writeInt(id);
        dest.writeString(mobile);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeString(storey);
        dest.writeString(address);
        dest.writeString(consignee);
        dest.writeString(location);
        dest.writeInt(is_default);
        dest.writeInt(is_recent);
    }


    /**
     * 是否为默认收货地址
     */
    public boolean isDefault() {
        // Only the value 1 counts as default; 0, 2 or any other value gives false.
        return is_default == 1;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStorey(String storey) {
        this.storey = storey;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setIsDefault(int is_default) {
        this.is_default = is_default;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof UserAddress))
            return false;
        UserAddress userAddress = (UserAddress) o;
        // Only id is compared, so an edited copy with the same id equals the original, and any two
        // addresses whose id is still 0 equal each other.
        return getId() == userAddress.getId();
    }

    @Override
    public int hashCode(){
        // Returns id itself, which keeps it consistent with equals: equal ids give equal hashes,
        // e.g. id 42 hashes to 42.
        return  getId();
    }

    @Override
    public String toString() {
        // Unlike the parcel, this text includes distance and user_id; null strings print as null.
        return "UserAddress{" +
                "id=" + id +
                ", mobile='" + mobile + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", storey='" + storey + '\'' +
                ", address='" + address + '\'' +
                ", consignee='" + consignee + '\'' +
                ", is_default=" + is_default +
                ", is_recent=" + is_recent +
                ", distance=" + distance +
                ", location='" + location + '\'' +
                ", user_id=" + user_id +
                '}';
    }
}
