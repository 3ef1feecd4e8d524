/*
 * Process-wide holder for location state: a map coordinate, province, city, a countdown value and
 * a screen point, all reached through getInstance(). The single instance is created lazily by the
 * nested holder class, whose static initialisation the JVM runs once and thread-safely. The class
 * is also Parcelable, but unparcelling goes through the protected constructor and yields a
 * separate copy, not the singleton. The setters are plain unsynchronised writes.
 */
package com.solbevan.app.contant;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.LatLng;
import com.socks.library.KLog;

public class ContantManager implements Parcelable {

    /**
     * Starts at (0, 0), so getMyLatlng() returns non-null before any location is set; that default
     * looks like any other coordinate to callers.
     */
    private LatLng myLatlng = new LatLng(0, 0);
    private String province;
    private String city;
    private long countDown;
    private Point point;

    private static class ContantManagerHolder {
        private static final ContantManager instance = new ContantManager();
    }

    public static ContantManager getInstance() {
        return ContantManagerHolder.instance;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public LatLng getMyLatlng() {
        return myLatlng;
    }

    public void setMyLatlng(LatLng myLatlng) {
        this.myLatlng = myLatlng;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }


    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and read back in the same order by the Parcel
        // constructor; adding or reordering one means changing both together.
        dest.writeParcelable(this.myLatlng, flags);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeLong(this.countDown);
        dest.writeParcelable(this.point, flags);
    }

    protected ContantManager(Parcel in) {
        this.myLatlng = in.readParcelable(LatLng.class.getClassLoader());
        this.province = in.readString();
        this.city = in.readString();
        this.countDown = in.readLong();
        this.point = in.readParcelable(Point.class.getClassLoader());
    }

    private ContantManager() {
    }

    public static final Parcelable.Creator<ContantManager> CREATOR = new Parcelable.Creator<ContantManager>() {
        @Override
        public ContantManager createFromParcel(Parcel source) {
            return new ContantManager(source);
        }

        @Override
        public ContantManager[] newArray(int size) {
            return new ContantManager[size];
        }
    };

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
        KLog.i(point);
    }
}
