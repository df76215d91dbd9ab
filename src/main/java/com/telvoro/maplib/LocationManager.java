package com.telvoro.maplib;

import com.amap.api.location.AMapLocation;

/**
 * Holds the device's last known location, as the location client last reported it.
 */
public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();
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

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }
}
