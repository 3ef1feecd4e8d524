/*
 * Carries the AMap Tip the user picked from the address search suggestions.
 */
package com.solbevan.app.event;

import com.amap.api.services.help.Tip;

/**
 * 搜索地址时选中的地点
 */
public class LocationEvent {
    private final Tip poiItem;

    public LocationEvent(Tip poiItem) {
        this.poiItem = poiItem;
    }

    public Tip getPoiItem() {
        return poiItem;
    }
}
