/*
 * One shared instance holds the last location the client reported. saveLocation and updateLocation
 * set it identically, and getLocation and getLastLocation both return it. The other getters read
 * fields from it with defaults when there is none yet.
 */
package com.telvoro.maplib;

import com.amap.api.location.AMapLocation;

/**
 * Holds the device's last known location, as the location client last reported it.
 */
public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();
    /**
     * Stays null until a location is saved, which is why every getter below checks it.
     */
    private AMapLocation location;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public AMapLocation getLocation() {
        return location;
    }

    public AMapLocation getLastLocation() {
        return location;
    }

    public void saveLocation(AMapLocation location) {
        this.location = location;
    }

    public void updateLocation(AMapLocation location) {
        this.location = location;
    }

    public String getProvince() {
        // Returns an empty string instead of null, both when no location is held and when the
        // location lacks the field.
        return location == null || location.getProvince() == null ? "" : location.getProvince();
    }

    public String getCity() {
        return location == null || location.getCity() == null ? "" : location.getCity();
    }

    public String getDistrict() {
        return location == null || location.getDistrict() == null ? "" : location.getDistrict();
    }

    public double getLatitude() {
        // Returns 0 when no location is held; NavigationUtils treats 0,0 as an unknown place.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }
}
