/*
 * Shipping address that extends module.bean.UserAddress with three extra fields and carries them
 * through a Parcel after the parent's own data.
 */
package com.solbevan.app.model;

import android.os.Parcel;

/**
 * 收货地址：module.bean.UserAddress 加上地图名称、性别和是否在配送范围
 */

public class UserAddress extends com.solbevan.app.module.bean.UserAddress {
    private String map_name;   // 地图上选的地点名
    private int sex;           // 1 先生，0 女士
    private boolean distance2; // 是否在配送范围

    public UserAddress() {
    }

    /**
     * Reads the parent's data first via super(in), then map_name, sex and distance2 in the same
     * order writeToParcel writes them; distance2 travels as a byte, and any non-zero value means
     * true.
     */
    protected UserAddress(Parcel in) {
        super(in);
        map_name = in.readString();
        sex = in.readInt();
        distance2 = in.readByte() != 0;
    }

    /**
     * This CREATOR hides the parent's, so unparceling through this class yields the subclass with
     * its extra fields.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(map_name);
        dest.writeInt(sex);
        dest.writeByte((byte) (distance2 ? 1 : 0));
    }

    public String getMap_name() {
        return map_name;
    }

    public void setMap_name(String map_name) {
        this.map_name = map_name;
    }

    public int getSex() {
        return sex;
    }

    public boolean isDistance2() {
        return distance2;
    }
}
