// Stand-in for the AMap search SDK (com.amap.api.services), which no registry here serves: an input suggestion.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String poiID;
    private final String name;
    private final String district;
    /**
     * Kept but never returned by this stub, unlike AMap's Tip, which has getAddress().
     */
    private final String address;
    private final LatLonPoint point;

    public Tip(String poiID, String name, String district, String address, LatLonPoint point) {
        this.poiID = poiID;
        this.name = name == null ? "" : name;
        this.district = district == null ? "" : district;
        this.address = address == null ? "" : address;
        this.point = point;
    }

    public String getPoiID() {
        return poiID;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
