/*
 * Stores searched locations in the ORMLite table location_history, one row per place keyword with
 * its latitude and longitude. id is generated by the database on insert, and the unique constraint
 * on locword makes a second insert with the same keyword fail, so saving a known place again needs
 * an update of the existing row.
 */
package com.solbevan.app.module.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "location_history")
public class LocationBean {//LBS支持


    /**
     * No-argument constructor that ORMLite uses to build rows.
     */
    public  LocationBean(){}

    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField(unique = true)
    String locword;

    @DatabaseField
    double latitude;
    @DatabaseField
    double longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLocword() {
        return locword;
    }

    public void setLocword(String locword) {
        this.locword = locword;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LocationBean{" +
                "id=" + id +
                ", locword='" + locword + '\'' +
                '}';
    }
}
