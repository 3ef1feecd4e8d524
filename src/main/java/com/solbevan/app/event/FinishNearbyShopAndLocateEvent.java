/*
 * Carries the chosen AMap LatLng to the screens that close when this event arrives.
 */
package com.solbevan.app.event;

import com.amap.api.maps2d.model.LatLng;

/**
 * 选定位置，关闭附近门店和定位页面
 */

public class FinishNearbyShopAndLocateEvent {

    private LatLng latLng;

    public FinishNearbyShopAndLocateEvent(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
