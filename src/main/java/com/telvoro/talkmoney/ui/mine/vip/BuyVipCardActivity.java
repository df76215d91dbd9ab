/*
 * Shows an order confirmation for a card described by a share bean taken from the launching
 * Intent, and posts an exchange request with the device's coordinates when tv_exchange is tapped.
 * A location cached in RentApp is used first. An AMap client, started after the permission request
 * returns, refreshes that location; each successful fix replaces the field, updates RentApp and
 * stops the client. The exchange tap will not post until a location with nonzero latitude exists;
 * until then it asks for permission again and restarts location. onDestroy tears the client down.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.Manifest;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ApiUrls;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.entity.mine.VipCardDetailBean;
import com.zhouyou.http.EasyHttp;

import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.PermissionHelper;
import unnamed.ClickUtils;
import unnamed.PostRequest;

public class BuyVipCardActivity extends BaseActivity implements AMapLocationListener {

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
     * Price text from the "luckCoupleNum" extra, shown with a fixed suffix in both price fields;
     * it is never parsed as a number.
     */
    private String luckCoupleNum;
    private VipCardDetailBean.ShareDataBean shareData;
    /**
     * Chooses card_type: true sends "1", false sends "2".
     */
    private boolean isNew;

    /**
     * Latest known position; null until RentApp supplies one or a fix arrives. A latitude of
     * exactly 0 counts as no location.
     */
    private AMapLocation location;    //位置信息

    //声明locationOption对象
    private AMapLocationClientOption locationOption = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_card);
        setTitle("订单确认");
    }

    /**
     * Rebuilds the client on each call: an existing one is unregistered, stopped and destroyed
     * first, so repeated permission results never leave several clients calling onLocationChanged.
     * It asks for a fix every 2000 ms in high-accuracy mode, and the first successful fix stops
     * it.
     */
    private void startLocation() {
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        //初始化定位
        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位场景为签到
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位间隔
        locationOption.setInterval(2000);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    protected void initData() {
        luckCoupleNum = getIntent().getStringExtra("luckCoupleNum");
        isNew = getIntent().getBooleanExtra("isNew", false);
        // The shareDataBean extra must be present, because the lines below read it without a null
        // check.
        shareData = (VipCardDetailBean.ShareDataBean) getIntent().getSerializableExtra("shareDataBean");

        ImageLoader.load(mContext, shareData.getImg(), ivImage);
        tvCardTitle.setText(shareData.getTitle());
        tvCardContent.setText(shareData.getContent());
        tvCardPrice.setText(luckCoupleNum + "幸运券");
        tvTotalPrice.setText(luckCoupleNum + "幸运券");
        tvCardNum.setText("x1");
        tvExchange.setOnClickListener(v -> {
            // A tap does nothing when ClickUtils.isFastClick() returns false.
            if (!ClickUtils.isFastClick()) {
                return;
            }

            // Example: when RentApp's cached location has latitude 0, or there is none yet, the
            // tap shows the toast, asks for both location permissions and restarts location
            // instead of posting.
            if (location == null || location.getLatitude() == 0) {
                showToast("请开启定位权限，开启定位后才能购买！！");
                PermissionHelper.request(mContext, granted -> {
                    startLocation();
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                return;
            }

            // Coordinates are sent as strings built by concatenating with "", so 116.40 becomes
            // "116.4".
            showLoadingDialog("");
            PostRequest requestData = EasyHttp.post(ApiUrls.Path.exchangeUrl);
            requestData.params("card_type", isNew ? "1" : "2");
            requestData.params("longitude", location.getLongitude() + "");
            requestData.params("latitude", location.getLatitude() + "");
            addDisposable(requestData.execute(new ExchangeCardCallback(this)));
        });


        // Seeds location from the app-wide cache before permission is asked, so an earlier fix
        // lets the exchange go ahead without waiting for a new one.
        location = RentApp.getLocation();
        // The callback ignores granted and starts location in either case.
        PermissionHelper.request(this, granted -> {
            startLocation();
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onDestroy() {
        // Unregisters, stops and destroys in the same order as startLocation. Clearing the field
        // marks the client as gone.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //getErrorCode() == 0表示成功
        if (aMapLocation.getErrorCode() == 0) {
            // Stopping after the first success means location changes again only if startLocation
            // runs again.
            location = aMapLocation;
            RentApp.setLocation(aMapLocation);
            locationClient.stopLocation();
        } else {
            // Only codes 4, 12 and 19 show a toast; any other nonzero code is dropped silently and
            // location keeps its previous value.
            if (aMapLocation.getErrorCode() == 4) {
                ToastUtils.show(mContext, "网络异常，未连接到网络，请检查设备网络是否通畅");
            } else if (aMapLocation.getErrorCode() == 12) {
                ToastUtils.show(mContext, "请检查是否开启定位权限");
            } else if (aMapLocation.getErrorCode() == 19) {
                ToastUtils.show(mContext, "定位失败，由于手机没插sim卡且WIFI功能被关闭");
            }
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this activity sends its requests directly.
        return null;
    }
}
