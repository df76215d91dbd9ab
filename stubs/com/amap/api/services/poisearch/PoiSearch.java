// Stand-in for the AMap search SDK (com.amap.api.services), which no registry here serves: a keyword search for places, through Android's
// Geocoder, paged and optionally limited to a radius around a centre (see AMapSearchSupport).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.amap.api.services.core.AMapSearchSupport;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = Math.max(1, size);
        }

        public void setPageNum(int num) {
            pageNum = Math.max(1, num);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusMetres;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusMetres, boolean distanceSort) {
            this.center = center;
            this.radiusMetres = radiusMetres;
            this.distanceSort = distanceSort;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        AMapSearchSupport.run(() -> {
            if (!Geocoder.isPresent()) throw new IOException("no geocoder on this device");
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            int max = query.pageSize * query.pageNum;
            // The query's type is ignored, unlike AMap, which filters places by it.
            String name = query.city == null || query.city.isEmpty() ? query.keyword : query.keyword + " " + query.city;
            List<Address> list;
            if (bound != null && bound.center != null) {
                // The radius becomes a box at 111320 m per degree of latitude (1000 m gives about
                // 0.009°), so its corners reach past AMap's circular bound.
                double dLat = bound.radiusMetres / 111320.0;
                double dLng = dLat / Math.max(0.01, Math.cos(Math.toRadians(bound.center.getLatitude())));
                list = geocoder.getFromLocationName(name, max, bound.center.getLatitude() - dLat,
                        bound.center.getLongitude() - dLng, bound.center.getLatitude() + dLat, bound.center.getLongitude() + dLng);
            } else {
                list = geocoder.getFromLocationName(name, max);
            }
            ArrayList<PoiItem> items = new ArrayList<>();
            if (list != null) {
                if (bound != null && bound.center != null && bound.distanceSort) {
                    list = new ArrayList<>(list);
                    list.sort((a, b) -> Float.compare(distance(a), distance(b)));
                }
                // Unlike AMap's server paging, each page is cut from one fetch of pageSize ×
                // pageNum addresses: size 20 and page 3 ask for 60 and keep indexes 40 to 59.
                for (int i = (query.pageNum - 1) * query.pageSize; i < list.size() && i < max; i++) {
                    items.add(AMapSearchSupport.toPoiItem(list.get(i)));
                }
            }
            return new PoiResult(items);
        }, (result, code) -> {
            if (listener != null) listener.onPoiSearched(result, code);
        });
    }

    private float distance(Address a) {
        float[] d = new float[1];
        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(), a.getLatitude(), a.getLongitude(), d);
        return d[0];
    }
}
