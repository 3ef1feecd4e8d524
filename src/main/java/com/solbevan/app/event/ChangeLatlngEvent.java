/*
 * Event carrying a map coordinate and, optionally, a shop id.
 */
package com.solbevan.app.event;

import com.amap.api.maps2d.model.LatLng;

/**
 * 切换经纬度
 */

public class ChangeLatlngEvent {
    private LatLng latLng;
    private int shopId;

    /**
     * With this constructor shopId keeps its default of 0, so receivers see 0 as the shop id.
     */
    public ChangeLatlngEvent(LatLng latLng) {
        this.latLng = latLng;
    }

    public ChangeLatlngEvent(LatLng latLng, int shopId) {
        this.latLng = latLng;
        this.shopId = shopId;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public int getShopId() {
        return shopId;
    }
}
