/*
 * Immutable event carrying the user's new position as a latitude and longitude pair, set once in
 * the constructor and only read after that.
 */
package com.solbevan.app.event;

/**
 * 用户位置有变化
 */
public class LocationChangedEvent {
    private final double latitude;
    private final double longitude;

    public LocationChangedEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
