/*
 * Shows start and end markers for a destination given as latitude and longitude extras, zooms by
 * the straight-line distance and opens a navigation dialog when the detail area is tapped. If
 * LocationManager holds a cached location it is used at once; otherwise a location client runs
 * until its first success, and onLocationChanged repeats the same drawing steps. Both paths set
 * currentPoint and endPoint before drawRoute, which needs both. The zoomLevel chosen from that
 * distance is passed unchanged to NavigationUtils.
 */
package com.telvoro.maplib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.base.BaseActivity;
import com.hjq.toast.ToastUtils;


public class RouteActivity extends BaseActivity implements AMapLocationListener {


    private MapView mapView;
    private AMap aMap;
    private ImageView backButton;
    private TextView titleView;
    private LinearLayout detailLayout;
    private AMapLocation myLocation;
    /**
     * Set only after a distance is known: 3 under 500, otherwise 2; until then it stays 0.
     */
    private int zoomLevel;
    private String address;
    private LatLonPoint currentPoint;
    private LatLonPoint endPoint;

    public AMapLocationClient locationClient;
    public AMapLocationClientOption clientOption = null;

    /**
     * The extra keys used here are read back in onCreate and onLocationChanged; missing
     * coordinates fall back to 0.
     */
    public static void start(Activity activity, double latitude, double longitude, String address) {
        Intent intent = new Intent(activity, RouteActivity.class);
        intent.putExtra("Latitude", latitude);
        intent.putExtra("Longitude", longitude);
        intent.putExtra("address", address);
        activity.startActivity(intent);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_activity);

        mapView = findViewById(R.id.route_map);
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.firstline);
        detailLayout = findViewById(R.id.detail);

        address = getIntent().getStringExtra("address");
        // An empty or missing address shows the fallback title "终点" instead.
        titleView.setText(TextUtils.isEmpty(address) ? "终点" : address);
        mapView.onCreate(savedInstanceState);
        backButton.setOnClickListener(v -> finish());

        // aMap must exist before drawRoute runs below.
        init();
        endPoint = new LatLonPoint(getIntent().getDoubleExtra("Latitude", 0), getIntent().getDoubleExtra("Longitude", 0));
        myLocation = LocationManager.getInstance().getLocation();
        if (myLocation != null) {
            // Straight-line distance between the destination and the cached location, which
            // drawRoute maps to a zoom.
            float distance = CoordinateConverter.calculateLineDistance(new DPoint(endPoint.getLatitude(), endPoint.getLongitude()), new DPoint(myLocation.getLatitude(), myLocation.getLongitude()));
            currentPoint = new LatLonPoint(myLocation.getLatitude(), myLocation.getLongitude());
            drawRoute(distance);
            if (distance < 500)
                zoomLevel = 3;
            else
                zoomLevel = 2;
        } else {
            initLocation();
        }

        detailLayout.setOnClickListener(v -> {
            if (endPoint == null) {
                ToastUtils.show(mContext, "正在定位，请稍后..");
                return;
            }
            // The coordinates are passed as strings built by concatenation with an empty string.
            NavigationUtils.showNavigationDialog(mContext, zoomLevel, endPoint.getLatitude() + "", endPoint.getLongitude() + "");
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * 根据距离缩放地图并添加起终点标记
     */
    private void drawRoute(float distance) {
        // tempP is 2,300,000 and each branch halves it; for 100,000 the first threshold exceeded
        // is 2,300,000 / 32 = 71,875, giving zoom 10, while anything at or below 17,968.75 gets 13
        // and anything above 2,300,000 gets 5.
        double tempP = 23000.0 * 100;
        float zoomValue = 0;
        if (distance > tempP / Math.pow(2, 0)) {
            zoomValue = 5;
        } else if (distance > tempP / Math.pow(2, 1)) {
            zoomValue = 6;
        } else if (distance > tempP / Math.pow(2, 2)) {
            zoomValue = 7;
        } else if (distance > tempP / Math.pow(2, 3)) {
            zoomValue = 8;
        } else if (distance > tempP / Math.pow(2, 4)) {
            zoomValue = 9;
        } else if (distance > tempP / Math.pow(2, 5)) {
            zoomValue = 10;
        } else if (distance > tempP / Math.pow(2, 6)) {
            zoomValue = 11;
        } else if (distance > tempP / Math.pow(2, 7)) {
            zoomValue = 12;
        } else {
            zoomValue = 13;
        }
        aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomValue));

        LatLng latLng = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
        // The camera centres on the destination rather than the start; the start marker may fall
        // outside the view at higher zooms.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.addMarker(new MarkerOptions().position(NavigationUtils.toLatLng(currentPoint)).icon(BitmapDescriptorFactory
                .fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions().position(NavigationUtils.toLatLng(endPoint)).icon(BitmapDescriptorFactory
                .fromResource(R.drawable.end)));
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The map is fetched only once, even if init is called again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    /**
     * 初始化定位信息
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        clientOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // Updates are requested every 2000 ms; onLocationChanged stops the client after the first
        // success.
        clientOption.setInterval(2000);
        locationClient.setLocationOption(clientOption);

        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is stopped, unregistered and destroyed, and then cleared so that no later
        // fix can arrive.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
            locationClient = null;
        }
        mapView.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            myLocation = aMapLocation;

            LocationManager.getInstance().saveLocation(aMapLocation);
            // The destination is read again from the extras, as in onCreate, so both paths use the
            // same coordinates.
            float distance = CoordinateConverter.calculateLineDistance(new DPoint(getIntent().getDoubleExtra("Latitude", 0), getIntent().getDoubleExtra("Longitude", 0)), new DPoint(myLocation.getLatitude(), myLocation.getLongitude()));
            endPoint = new LatLonPoint(getIntent().getDoubleExtra("Latitude", 0), getIntent().getDoubleExtra("Longitude", 0));
            currentPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            drawRoute(distance);
            if (distance < 500)
                zoomLevel = 3;
            else
                zoomLevel = 2;
            // Stopping after the first success means the markers are drawn only once.
            locationClient.stopLocation();
        } else {
            //显示错误信息，ErrCode是错误码，errInfo是错误信息
            Log.e("AmapError", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
            // A failure is logged and shown, but the client is not stopped, so a later update can
            // still succeed and draw the route.
            ToastUtils.show(aMapLocation.getErrorInfo());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarding the saved state lets the map view keep its own state across recreation.
        mapView.onSaveInstanceState(outState);
    }
}
