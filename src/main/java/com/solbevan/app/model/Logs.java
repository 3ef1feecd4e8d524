/*
 * Parcelable order timeline entry that can be passed between Android components; writeToParcel and
 * the Parcel constructor must stay in step, and CREATOR rebuilds single entries and arrays.
 */
package com.solbevan.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单操作记录（订单状态时间轴的一项）
 */
public class Logs implements Parcelable {
    private String title; // 状态标题
    private String createTimeDesc; // 格式化后的时间
    private String content; // 状态说明
    private int status; // 2082 显示联系商家

    public String getTitle() {
        return title;
    }

    public String getCreateTimeDesc() {
        return createTimeDesc;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here (title, createTimeDesc, content, status) must match the reads in the Parcel
     * constructor; a mismatch silently shifts values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.createTimeDesc);
        dest.writeString(this.content);
        dest.writeInt(this.status);
    }

    protected Logs(Parcel in) {
        this.title = in.readString();
        this.createTimeDesc = in.readString();
        this.content = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<Logs> CREATOR = new Creator<Logs>() {
        @Override
        public Logs createFromParcel(Parcel source) {
            return new Logs(source);
        }

        @Override
        public Logs[] newArray(int size) {
            return new Logs[size];
        }
    };
}
