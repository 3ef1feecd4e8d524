/*
 * Process-wide wrapper around one AMapLocationClient set for high-accuracy fixes with addresses.
 * getInstance creates it once, and start and stop drive the client. Every fix arrives at
 * onLocationChanged and is forwarded to the single registered LocationListener, while getLocation
 * asks the client for its cached last fix.
 */
package com.solbevan.app.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位（高德）：start 后每次定位结果交给 LocationListener，stop 停止；getLocation 为最近一次的定位
 */
public class LocationHelper implements AMapLocationListener {

    private static LocationHelper instance;

    private final AMapLocationClient client;
    private LocationListener listener;

    private LocationHelper(Context context) {
        // The application context keeps this long-lived singleton from holding on to an Activity.
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        // This object is the client's listener, so every fix passes through onLocationChanged
        // below.
        client.setLocationListener(this);
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    /**
     * There is one slot: a new listener replaces the old one, and null stops forwarding without
     * stopping the client.
     */
    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        client.startLocation();
    }

    public void stop() {
        client.stopLocation();
    }

    /**
     * 最近一次的定位，还没有时为 null
     */
    public AMapLocation getLocation() {
        return client.getLastKnownLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes that arrive while no listener is set are dropped.
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    public interface LocationListener {
        void onLocationChanged(AMapLocation location);
    }
}
