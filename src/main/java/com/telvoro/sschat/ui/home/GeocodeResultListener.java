/*
 * Handles AMap geocode search callbacks. A forward geocode that succeeds with at least one address
 * posts the string "PartyCreate" on the default EventBus. Reverse geocode results are ignored.
 */
package com.telvoro.sschat.ui.home;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import org.greenrobot.eventbus.EventBus;

class GeocodeResultListener implements GeocodeSearch.OnGeocodeSearchListener {

    GeocodeResultListener(PartyFragment fragment) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // 1000 is the AMap success code
        if (i == 1000) {
            // Guards against a null result, a null address list and an empty list, so get(0)
            // cannot fail.
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                // Every subscriber on the default bus receives this string; PartyFragment's own
                // subscriber reacts only to "UpdateLocation".
                EventBus.getDefault().post("PartyCreate");
            }
        }

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
}
