// Stand-in for the AMap search SDK (com.amap.api.services), which no registry here serves: address lookups through Android's Geocoder (see
// AMapSearchSupport).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.services.core.AMapSearchSupport;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    private Geocoder geocoder() throws IOException {
        if (!Geocoder.isPresent()) throw new IOException("no geocoder on this device");
        return new Geocoder(context, Locale.getDefault());
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        AMapSearchSupport.run(() -> {
            // Radius and coordinate type are ignored, unlike AMap, which searches within the
            // radius; the device geocoder gives up to 10 addresses.
            List<Address> list = geocoder().getFromLocation(p.getLatitude(), p.getLongitude(), 10);
            RegeocodeAddress address = new RegeocodeAddress();
            List<PoiItem> pois = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                address.setFormatAddress(AMapSearchSupport.line(a));
                address.setProvince(a.getAdminArea());
                address.setCity(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                address.setDistrict(a.getSubLocality());
                if ("all".equals(query.getExtensions())) {
                    // The nearby places are the other geocoder addresses, not AMap's POI search
                    // results.
                    for (Address near : list) pois.add(AMapSearchSupport.toPoiItem(near));
                }
            }
            address.setPois(pois);
            return new RegeocodeResult(query, address);
        }, (result, code) -> {
            if (listener != null) listener.onRegeocodeSearched(result, code);
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        AMapSearchSupport.run(() -> {
            String name = query.getLocationName();
            // The query's city is ignored, unlike AMap, which limits the geocode to it.
            List<Address> list = geocoder().getFromLocationName(name, 10);
            List<GeocodeAddress> out = new ArrayList<>();
            if (list != null) {
                for (Address a : list) {
                    out.add(new GeocodeAddress(AMapSearchSupport.line(a), new LatLonPoint(a.getLatitude(), a.getLongitude())));
                }
            }
            return new GeocodeResult(query, out);
        }, (result, code) -> {
            if (listener != null) listener.onGeocodeSearched(result, code);
        });
    }
}
