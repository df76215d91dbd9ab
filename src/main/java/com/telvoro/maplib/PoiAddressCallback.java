package com.telvoro.maplib;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;

/**
 * The place the user picked on the map, with its address when the reverse lookup found one.
 */
public interface PoiAddressCallback {
    void onAddressResult(PoiItem poiItem, RegeocodeAddress regeocodeAddress);
}
