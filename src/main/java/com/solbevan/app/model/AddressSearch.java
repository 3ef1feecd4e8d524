/*
 * Holds one address found by a map search: the province, city, district, place name, street and
 * AMap coordinates, all set once by the constructor. The class has getters and no setters, so its
 * values do not change after construction.
 */
package com.solbevan.app.model;

import com.amap.api.maps2d.model.LatLng;

/**
 * 地图搜索得到的地址
 */

public class AddressSearch {
    private String province;
    private String city;
    private String district;
    private String mapName;
    private String street;
    /**
     * Stored exactly as passed to the constructor, with no null check.
     */
    private LatLng latLng;

    public AddressSearch(String province, String city, String district, String mapName, String street, LatLng latLng) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.mapName = mapName;
        this.street = street;
        this.latLng = latLng;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getMapName() {
        return mapName;
    }

    public String getStreet() {
        return street;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
