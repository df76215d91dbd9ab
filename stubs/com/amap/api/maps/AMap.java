// Stand-in for the AMap SDK (com.amap.api), which no registry here serves: the map's state (centre, zoom, markers), drawn by
// MapView.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<MarkerOptions> markers = new ArrayList<>();
    LatLng center = new LatLng(39.908823, 116.39747);
    float zoom = 10;
    OnMapClickListener clickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Here the camera jumps at once; AMap animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        if (update.target != null) center = update.target;
        if (update.zoom >= 3) zoom = Math.min(20, update.zoom);
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /**
     * AMap's addMarker returns a Marker; this stub returns nothing.
     */
    public void addMarker(MarkerOptions options) {
        if (options != null && options.getPosition() != null) markers.add(options);
        view.invalidate();
    }
}
