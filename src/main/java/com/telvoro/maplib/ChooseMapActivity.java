/*
 * Lets the user pick a place on a map and returns it to whoever launched the screen. initData
 * wires the views, asks for location permission and centres the map on a cached or freshly
 * obtained location. Every recentring goes through moveAndSearch, whose reverse-geocode reply
 * refills the list of nearby PoiItems. selectedPoi and regeocodeAddress are shared by the list
 * rows, the search-screen result and the confirm button. The confirm button writes both into the
 * launching Intent and returns RESULT_OK, and start() unpacks the same two extras for its
 * callback.
 */
package com.telvoro.maplib;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.PermissionHelper;

/**
 * Listens for location fixes and for clicks on the back, confirm and search views.
 */
public class ChooseMapActivity extends BaseActivity implements AMapLocationListener, View.OnClickListener {

    private ImageView backButton;
    private TextView confirmButton;
    private TextView searchButton;
    private MapView mapView;
    private YCRefreshView recyclerView;

    private AMap aMap;
    private AMapLocation location;
    private GeocodeSearch geocodeSearch;
    private RecyclerArrayAdapter<PoiItem> adapter;
    /**
     * Latest nearby places from a reverse-geocode reply, possibly with selectedPoi put at the
     * front.
     */
    private List<PoiItem> poiItems;
    /**
     * The place the user has chosen, set by a row tap or by the search screen; rows compare
     * against it by POI id, not by object identity.
     */
    private PoiItem selectedPoi;
    /**
     * The launching Intent itself is reused as the result, so any extras it arrived with are
     * returned alongside the new ones.
     */
    private Intent resultIntent;
    /**
     * Last successful reverse-geocode address; its province, city and district are copied onto a
     * row's PoiItem when that row is tapped.
     */
    private RegeocodeAddress regeocodeAddress;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption = null;

    /**
     * The callback runs only for RESULT_OK with a non-null Intent, so leaving with back never
     * reaches it; the extra keys must match the ones written in onClick.
     */
    public static void start(BaseActivity activity, @NonNull PoiAddressCallback callback) {
        activity.startActivityForResult(ChooseMapActivity.class, (resultCode, data) -> {
            if (resultCode == RESULT_OK && data != null) {
                PoiItem poiItem = data.getParcelableExtra("PoiItem");
                RegeocodeAddress regeocodeAddress = data.getParcelableExtra("regeocodeAddress");
                callback.onAddressResult(poiItem, regeocodeAddress);
            }
        });
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_map);
        // The map view's lifecycle is forwarded here and in onPause, onResume and onDestroy, which
        // the map view needs in order to work.
        mapView.onCreate(savedInstanceState);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        aMap = mapView.getMap();
        //手势缩放不以屏幕中心为中心点
        aMap.getUiSettings().setZoomInByScreenCenter(false);
        // Starts at zoom 18; later moves only change the centre, so this zoom level is kept.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(18));
        geocodeSearch = new GeocodeSearch(this);
        //点击地图事件
        aMap.setOnMapClickListener(latLng -> moveAndSearch(latLng, 500));
    }

    private void initView() {
        backButton = findViewById(R.id.ivBack);
        confirmButton = findViewById(R.id.tvConfirm);
        searchButton = findViewById(R.id.tvSearch);
        recyclerView = findViewById(R.id.recyclerView);
        mapView = findViewById(R.id.mapView);

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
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
        // Fixes are requested every 2000 ms, but onLocationChanged stops the client after the
        // first success.
        clientOption.setInterval(2000);
        locationClient.setLocationOption(clientOption);

        locationClient.startLocation();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvConfirm) {
            // Confirming without a selection only shows a toast and keeps the screen open.
            if (selectedPoi == null) {
                ToastUtils.show(mContext, "请选择地点");
                return;
            }
            resultIntent.putExtra("PoiItem", selectedPoi);
            if (regeocodeAddress != null) {
                // The address extra is optional, so the start() callback can receive a null
                // RegeocodeAddress.
                resultIntent.putExtra("regeocodeAddress", regeocodeAddress);
            }
            setResult(RESULT_OK, resultIntent);
            finish();
        } else if (id == R.id.tvSearch) {
            // The place chosen on the search screen comes back through onActivityResult.
            SearchAddressActivity.start(mContext, location, 1001);
        }
    }

    /**
     * 移动地图到指定位置，并逆地理编码获取周边Poi后添加数据
     *
     * @param latLng 目标位置
     * @param radius 查询范围
     */
    private void moveAndSearch(LatLng latLng, float radius) {
        // The camera moves at once; the list is only refreshed later, when the asynchronous reply
        // arrives.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));

        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude),
                radius, "autonavi");
        regeocodeQuery.setExtensions("all");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                if (code == 1000) {
                    // A reply is used only if the result, its address and the formatted address
                    // are all non-null; otherwise the same point is searched again with a wider
                    // radius.
                    if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                        regeocodeAddress = result.getRegeocodeAddress();
                        poiItems = result.getRegeocodeAddress().getPois();
                        // If a selection exists but its POI id is absent from the new list, it is
                        // put at index 0 so the checked row stays visible; for example, a
                        // search-screen pick far from any listed place still shows first.
                        if (selectedPoi != null) {
                            boolean b = false;
                            for (PoiItem pos : poiItems) {
                                if (pos.getPoiId().equals(selectedPoi.getPoiId())) {
                                    b = true;
                                    break;
                                }
                            }
                            if (!b) {
                                poiItems.add(0, selectedPoi);
                            }
                        }
                        // Clearing before adding replaces the rows rather than appending to the
                        // previous search.
                        adapter.clear();
                        adapter.addAll(poiItems);
                    } else {
                        // Each retry widens by 1000 and shows a toast, so a starting radius of 500
                        // becomes 1500, then 2500, until a reply carries a formatted address.
                        moveAndSearch(latLng, radius + 1000);
                        ToastUtils.show("附近无标志性地址,加大范围");
                    }
                } else if (code == 27) {
                    ToastUtils.show("请检查您的网络");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceViewItemLine(4));
        // Every row is an AddressViewHolder, which reads the activity's selectedPoi to decide its
        // check icon.
        adapter = new RecyclerArrayAdapter<PoiItem>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AddressViewHolder(parent);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
    }

    @Override
    protected void initData() {
        // The views must be found first, because every later step here uses them.
        initView();
        resultIntent = getIntent();
        // Live location starts only after the permissions are granted; meanwhile the cached
        // location below lets the map centre straight away.
        PermissionHelper.request(this, permissions -> initLocation(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        location = LocationManager.getInstance().getLocation();
        initList();
        // The list and the map are set up before moveAndSearch, because its reply uses adapter and
        // geocodeSearch.
        initMap();
        if (location != null) {
            moveAndSearch(new LatLng(location.getLatitude(), location.getLongitude()), 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The returned place becomes the selection before the search, so the reply puts it at
            // the top of the list if it is missing.
            selectedPoi = data.getParcelableExtra("PoiItem");
            moveAndSearch(new LatLng(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude()), 500);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the client stopped before it is destroyed and cleared, so no
        // fix can arrive during teardown.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //定位成功
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // The client is stopped after the first fix, so the map is centred on the device once
            // and later taps are not overridden.
            locationClient.stopLocation();
            location = aMapLocation;
            // The fix also replaces the cached location that SearchAddressActivity receives when
            // the search button is clicked.
            moveAndSearch(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 500);

            // Saving it lets later screens, such as RouteActivity, start from this fix without
            // locating again.
            LocationManager.getInstance().saveLocation(aMapLocation);
        } else if (aMapLocation.getErrorCode() == 4) {
            // Only these three error codes show a toast; any other failure is ignored and the
            // client keeps running.
            ToastUtils.show("网络异常，未连接到网络，请检查设备网络是否通畅");
        } else if (aMapLocation.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
            ToastUtils.show("请检查是否开启定位权限");
        } else if (aMapLocation.getErrorCode() == 19) {
            ToastUtils.show("定位失败，由于手机没插sim卡且WIFI功能被关闭");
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

    /**
     * An inner class so that it can read the activity's selectedPoi, aMap, adapter and
     * regeocodeAddress.
     */
    class AddressViewHolder extends BaseViewHolder<PoiItem> {
        ImageView checkIcon;

        public AddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_address_list_item);
            checkIcon = (ImageView) getView(R.id.ivCheck);

        }

        /**
         * 布局内嵌入数据
         */
        @Override
        public void setData(PoiItem data) {
            super.setData(data);
            setText(R.id.tvPoiName, data.getTitle());
            setText(R.id.tvPoiAddress, data.getSnippet());

            // Only the row whose POI id equals the selection's id gets the checked icon.
            if (selectedPoi == null) {
                checkIcon.setImageResource(R.drawable.rc_ad_list_file_unchecked);
            } else if (data.getPoiId().equals(selectedPoi.getPoiId())) {
                checkIcon.setImageResource(R.drawable.rc_ad_list_file_checked);
            } else {
                checkIcon.setImageResource(R.drawable.rc_ad_list_file_unchecked);
            }

            // A row tap recentres the camera without searching again, so the list stays as it is;
            // notifyDataSetChanged rebinds every row so only the new selection shows as checked.
            itemView.setOnClickListener(v -> {
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(data.getLatLonPoint().getLatitude(), data.getLatLonPoint().getLongitude())));
                if (regeocodeAddress != null) {
                    data.setProvinceName(regeocodeAddress.getProvince());
                    data.setCityName(regeocodeAddress.getCity());
                    data.setAdName(regeocodeAddress.getDistrict());
                }
                selectedPoi = data;
                adapter.notifyDataSetChanged();
            });
        }
    }
}
