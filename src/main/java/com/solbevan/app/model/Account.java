/*
 * Logged-in user record that LitePal stores through DataSupport and that can move between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order: user_id, mobile, userName, image, loginType, then is_old as one byte. Adding a field
 * means writing and reading it at the same position in both, or every later field reads back
 * wrong.
 */
package com.solbevan.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * 登录用户，由登录接口返回，本地用 LitePal 保存一条
 */
public class Account extends DataSupport implements Parcelable {

    /**
     * user_id has a getter but no setter. The Parcel constructor is the only place in this class
     * that assigns it.
     */
    private int user_id;

    private String mobile;

    private String userName;

    private String image;

    private String loginType;

    /**
     * 老用户标记
     */
    private boolean is_old;

    public Account() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected Account(Parcel in) {
        user_id = in.readInt();
        mobile = in.readString();
        userName = in.readString();
        image = in.readString();
        loginType = in.readString();
        // The flag travels as one byte, and any nonzero byte reads back as true.
        is_old = in.readByte() != 0;
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(mobile);
        dest.writeString(userName);
        dest.writeString(image);
        dest.writeString(loginType);
        // true is written as 1 and false as 0, to match the nonzero check in the Parcel
        // constructor.
        dest.writeByte((byte) (is_old ? 1 : 0));
    }

    public int getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public boolean is_old() {
        return is_old;
    }

    public void setIs_old(boolean is_old) {
        this.is_old = is_old;
    }
}
