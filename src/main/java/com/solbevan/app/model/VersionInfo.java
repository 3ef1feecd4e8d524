/*
 * Describes one published app version, with its download address, update tips, change log, size
 * and several integer flags, and moves it between Android components as a Parcelable. The Parcel
 * constructor reads and writeToParcel writes the same thirteen fields in the same order, so the
 * two must always change together. The accessors only read and assign fields, with no checks on
 * the values.
 */
package com.solbevan.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo implements Parcelable {
    private int id;
    private int status;
    private int is_force;
    private int version_code;
    private String apk_url;
    private String update_Tips;
    private String version_name;
    private String change_log;
    /**
     * size and create_date are longs and go through readLong and writeLong; changing either to int
     * changes the parcel layout on both sides.
     */
    private long size;
    private int apply_type;
    private long create_date;
    private int min_num;
    private int is_user;

    /**
     * Mirrors writeToParcel field by field; swapping two reads of the same type, such as the two
     * longs, would silently exchange size and create_date instead of failing.
     */
    protected VersionInfo(Parcel in) {
        id = in.readInt();
        status = in.readInt();
        is_force = in.readInt();
        version_code = in.readInt();
        apk_url = in.readString();
        update_Tips = in.readString();
        version_name = in.readString();
        change_log = in.readString();
        size = in.readLong();
        apply_type = in.readInt();
        create_date = in.readLong();
        min_num = in.readInt();
        is_user = in.readInt();
    }

    /**
     * Static CREATOR that Android finds by name to rebuild VersionInfo objects from a Parcel or to
     * allocate arrays of them.
     */
    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the layout the Parcel constructor depends on.
        parcel.writeInt(id);
        parcel.writeInt(status);
        parcel.writeInt(is_force);
        parcel.writeInt(version_code);
        parcel.writeString(apk_url);
        parcel.writeString(update_Tips);
        parcel.writeString(version_name);
        parcel.writeString(change_log);
        parcel.writeLong(size);
        parcel.writeInt(apply_type);
        parcel.writeLong(create_date);
        parcel.writeInt(min_num);
        parcel.writeInt(is_user);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getApk_url() {
        return apk_url;
    }

    /**
     * setApp_url is the only setter for the apk_url field, and toString labels the same value
     * app_url.
     */
    public void setApp_url(String app_url) {
        this.apk_url = app_url;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getUpdate_Tips() {
        return update_Tips;
    }

    public void setUpdate_Tips(String update_Tips) {
        this.update_Tips = update_Tips;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getChange_log() {
        return change_log;
    }

    public void setChange_log(String change_log) {
        this.change_log = change_log;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getApply_type() {
        return apply_type;
    }

    public void setApply_type(int apply_type) {
        this.apply_type = apply_type;
    }

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public int getMin_num() {
        return min_num;
    }

    public void setMin_num(int min_num) {
        this.min_num = min_num;
    }

    public int getIs_user() {
        return is_user;
    }

    public void setIs_user(int is_user) {
        this.is_user = is_user;
    }

    @Override
    public String toString() {
        return "VersionInfo{" +
                "id=" + id +
                ", status=" + status +
                ", is_force=" + is_force +
                ", version_code=" + version_code +
                ", app_url='" + apk_url + '\'' +
                ", update_Tips='" + update_Tips + '\'' +
                ", version_name='" + version_name + '\'' +
                ", change_log='" + change_log + '\'' +
                ", size=" + size +
                ", apply_type=" + apply_type +
                ", create_date=" + create_date +
                ", min_num=" + min_num +
                ", is_user=" + is_user +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
