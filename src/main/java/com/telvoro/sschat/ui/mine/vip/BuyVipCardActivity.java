/*
 * Shows an order-confirmation screen for a card described by Intent extras and posts a purchase
 * request that carries the device's coordinates. initData fills the views, reads any cached
 * location from LocationManager, and asks for location permission so that startLocation can get a
 * fresh AMap fix. onLocationChanged keeps the first successful fix in the field and in
 * LocationManager, then stops updates. The exchange button posts nothing while no fix with a
 * nonzero latitude exists; it asks for permission again instead.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.Manifest;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseActivity;
import com.AppUrls;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.VipCardDetailBean;
import com.zhouyou.http.EasyHttp;

import unnamed.ClickUtils;
import unnamed.ImageLoader;
import unnamed.PermissionHelper;
import unnamed.PostRequest;
import unnamed.ToastUtils;

/**
 * Acts as its own AMap listener: startLocation registers this instance, and onDestroy unregisters
 * it.
 */
public class BuyVipCardActivity extends BaseActivity implements AMapLocationListener {

    //获取定位
    private AMapLocationClient locationClient;
    /**
     * Replaced by a new option object on each startLocation call.
     */
    private AMapLocationClientOption locationOption = null;
    /**
     * Null until a cached or fresh fix arrives; the click handler also treats a latitude of
     * exactly 0 as no fix.
     */
    private AMapLocation location;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.tv_card_content)
    TextView tvCardContent;
    @BindView(R.id.tv_card_price)
    TextView tvCardPrice;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;

    /**
     * Shown as given with a suffix in both price fields and never parsed.
     */
    private String luckCoupleNum;
    /**
     * Picks card_type in the request: true sends "1", false sends "2".
     */
    private boolean isNew;
    /**
     * Read without a null check in initData, so the launching Intent must carry the
     * "shareDataBean" extra.
     */
    private VipCardDetailBean.ShareDataBean shareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_card);
        setTitle("订单确认");
    }

    @Override
    protected void initData() {
        luckCoupleNum = getIntent().getStringExtra("luckCoupleNum");
        isNew = getIntent().getBooleanExtra("isNew", false);
        shareData = (VipCardDetailBean.ShareDataBean) getIntent().getSerializableExtra("shareDataBean");

        ImageLoader.load(mContext, shareData.getImg(), ivImage);
        tvCardTitle.setText(shareData.getTitle());
        tvCardContent.setText(shareData.getContent());
        tvCardPrice.setText(luckCoupleNum+"幸运券");
        tvTotalPrice.setText(luckCoupleNum+"幸运券");
        tvCardNum.setText("x1");

        tvExchange.setOnClickListener(v -> {
            // The body runs only when ClickUtils.isFastClick() returns true.
            if (ClickUtils.isFastClick()){
                if (location==null||location.getLatitude()==0){
                    showToast("请开启定位权限，开启定位后才能购买！！");
                    // A granted permission starts a new fix; this tap is dropped, so the user must
                    // tap again once a location arrives.
                    PermissionHelper.request(mContext, o -> startLocation(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    return;
                }
                showLoadingDialog("");
                PostRequest request = EasyHttp.post(AppUrls.ApiPath.buyCardPath);
                // Coordinates are sent as decimal strings built by concatenation, e.g. a longitude
                // of 116.4 becomes "116.4".
                request.put("card_type",isNew?"1":"2");
                request.put("longitude",location.getLongitude()+"");
                request.put("latitude",location.getLatitude()+"");
                // The result is handled by BuyVipCardCallback, which gets this activity.
                addDisposable(request.execute(new BuyVipCardCallback(this)));
            }
        });

        // A cached location lets purchases go ahead at once, before the fresh fix below arrives.
        location = LocationManager.getInstance().getLocation();
        PermissionHelper.request(this, o -> startLocation(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    /**
     * Tears down any earlier client first, so repeated permission grants from the button never
     * leave two clients delivering fixes to this listener.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        //初始化定位
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);//设置签到场景，可选
        // The 10-second interval only matters while fixes fail, because the first success stops
        // the client.
        locationOption.setInterval(10 * 1000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        //销毁定位客户端，同时销毁本地定位服务。
        if (locationClient!=null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            // Cleared so that a later startLocation sees no client to tear down.
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success; only then is the fix stored and the client stopped.
        if (aMapLocation.getErrorCode() == 0) {
            location = aMapLocation;
            //存入本地
            LocationManager.getInstance().saveLocation(location);
            locationClient.stopLocation();
        } else if (aMapLocation.getErrorCode() == 4) {
            ToastUtils.show(mContext, "网络异常，未连接到网络，请检查设备网络是否通畅");
        } else if (aMapLocation.getErrorCode() == 12) {
            ToastUtils.show(mContext, "请检查是否开启定位权限");
        } else if (aMapLocation.getErrorCode() == 19) {
            ToastUtils.show(mContext, "定位失败，由于手机没插sim卡且WIFI功能被关闭");
        } else {
            // Any other code is shown raw as "code=info".
            ToastUtils.show(mContext, aMapLocation.getErrorCode() + "=" + aMapLocation.getErrorInfo());
        }
    }
}
