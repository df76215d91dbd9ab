/*
 * Shows one VIP goods item and lets the user buy it. Goods data comes from a serialized intent
 * extra or a fetch by id, and each fetch rebinds all views. The page binds a banner, text fields
 * and an HTML description, and keeps a two-tab bar in step with the scroll position. Location is
 * requested when the page opens. Tapping open first requires is_bio equal to "1", then an address
 * choice, then a non-null lastLocation before the purchase request is posted. A RESULT_OK for
 * request code 100 marks the session user as upgraded and finishes the activity after a toast.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.tencent.smtt.sdk.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.adapter.IBannerAdapter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.bean.RecivedAddressBean;
import com.bean.ShareInfoBean;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.XXPermissions;
import com.hjq.xtoast.XToast;
import com.noober.background.drawable.DrawableCreator;
import com.view.X5WebView;
import com.view.dialog.RxDialogSureCancel;
import com.view.roundview.RoundTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.VipGoodsBean;
import com.telvoro.sschat.popup.ShippingAddressPopup;
import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;

import java.util.List;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HtmlUtils;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.GpsHelper;
import unnamed.PermissionHelper;
import unnamed.PostRequest;
import unnamed.ShareHelper;
import unnamed.ToastUtils;

/**
 * Implements AMapLocationListener so the client built in startLocating delivers its fixes to
 * onLocationChanged on this activity.
 */
public class VipCommodityActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.exo_play_context_id)
    VideoView playerView;
    @BindView(R.id.image_video)
    RadioGroup imageVideo;
    @BindView(R.id.image_video_ll)
    RelativeLayout imageVideoLl;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_explain)
    TextView goodsExplain;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.shipping)
    TextView shipping;
    @BindView(R.id.shipping_one)
    TextView shippingOne;
    @BindView(R.id.shipping_two)
    TextView shippingTwo;
    @BindView(R.id.equity)
    TextView equity;
    @BindView(R.id.equity_one)
    TextView equityOne;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.desc_one)
    TextView descOne;
    @BindView(R.id.sales_comment)
    TextView salesComment;
    @BindView(R.id.open)
    RoundTextView open;
    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.details_tittle)
    LinearLayout detailsTittle;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.shipping_note)
    ImageView shippingNote;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Current goods. It is never null after initData, because the fallback branch creates a bean
     * that holds only the id. Each successful fetch replaces it whole, and the share and purchase
     * handlers read its id, card type and share info.
     */
    private VipGoodsBean goodsBean;
    /**
     * True only while the scroll listener selects a tab itself, so onTabSelected does not start a
     * competing smooth scroll.
     */
    private boolean ignoreTabSelect;

    /**
     * Session user captured in initData. The open button reads its is_bio flag, and
     * onActivityResult edits it and saves it back.
     */
    UserInfoBean userInfo;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption = null;
    /**
     * Seeded from LocationManager's cached fix in initData and replaced by each successful fix. A
     * purchase is posted only while this is non-null.
     */
    private AMapLocation lastLocation;
    /**
     * Address picked in the shipping popup; its id is sent as member_address_id.
     */
    RecivedAddressBean selectedAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_commodity);

    }

    /**
     * Puts only the id under goodsId. With no goodsData extra, initData falls back to this id, so
     * the views stay unbound until the fetch returns.
     */
    public static Intent createIntent(Context context, String goodsId) {
        Intent intent = new Intent(context, VipCommodityActivity.class);
        intent.putExtra("goodsId", goodsId);
        return intent;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }



    /**
     * 配置轮播图
     */
    private void setupBanner(List<String> images) {
        // Switches the media area to the image carousel: the banner is shown, the video view
        // hidden, and any playing video paused.
        banner.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.GONE);
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
        }
        // Each page loads its URL through ImageLoader with the placeholder drawable; 800 is passed
        // through to ImageLoader as given.
        IBannerAdapter adapter = new IBannerAdapter<>(images,
                (data, image) -> ImageLoader.load(mContext, data, image, R.drawable.shape_placeholder, 800));
        banner.setAdapter(adapter);
        banner.setIndicator(new CircleIndicator(mContext));
        // Pages advance every 3000 ms, and the observer ties the carousel to this activity's
        // lifecycle.
        banner.setLoopTime(3000).start();
        banner.addBannerLifecycleObserver(this);
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo(VipGoodsBean goodsBean) {
        // The layout's button text is kept when btn_msg is null or empty, so a server value can
        // replace the label but never blank it.
        if (!TextUtils.isEmpty(goodsBean.getBtn_msg())) open.setText(goodsBean.getBtn_msg());
        // The free-shipping badge shows only when is_free_shipping is exactly 1; 0 or any other
        // value hides it.
        shippingNote.setVisibility(goodsBean.getIs_free_shipping() == 1 ? View.VISIBLE : View.GONE);
        goodsName.setText(goodsBean.getTitle());
        goodsExplain.setText(goodsBean.getExplain());
        // The price line displays the bean's lucky_coupon_num value.
        goodsPrice.setText(goodsBean.getLucky_coupon_num());
        shippingOne.setText(goodsBean.getShip_text());
        equityOne.setText(goodsBean.getPrivilege_text());
        descOne.setText(goodsBean.getSale_text());

        //轮播图

        imageVideoLl.setVisibility(View.VISIBLE);
        // The image/video switcher is hidden, so this path always lands on the image banner.
        imageVideo.setVisibility(View.GONE);
        setupBanner(goodsBean.getImages_list());


        // Visibility follows the same null test the share click handler applies, so a visible
        // button always has share info behind it.
        if (goodsBean.getShare_info() != null) share.setVisibility(View.VISIBLE);
        else share.setVisibility(View.GONE);

        // Rendered on every bind, so a server refresh also reloads the description.
        loadDetailHtml(goodsBean.getDesc());
    }


    /**
     * 加载商品详情
     */
    private void loadDetailHtml(String htmlData) {
        // The raw fragment is wrapped by HtmlUtils.wrapHtml, and all settings below are reapplied
        // on each call.
        htmlData = HtmlUtils.wrapHtml(htmlData);
        WebSettings webSettings = webView.getSettings();
        //设置编码模式
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Scripts are off, so only the static markup of the description takes effect.
        webSettings.setJavaScriptEnabled(false);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //加载进来后webview自动缩放
        webSettings.setUseWideViewPort(true);
        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true);
        // Single-column layout, together with wide viewport and overview mode, reflows the content
        // to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //根据网络状态，缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(false);//设置WebView是否使用其内置的变焦机制，该机制集合屏幕缩放控件
        webSettings.setSupportZoom(false); //是否支持缩放
        webSettings.setDisplayZoomControls(false); //隐藏缩放控件
        // The markup is loaded from memory rather than fetched by URL.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "charset=UTF-8", null);
    }

    /**
     * Fetches the goods by id from the gift info endpoint. On success the new bean replaces
     * goodsBean, including the id-only placeholder, and every view is rebound. On error only a
     * toast appears and the current bean stays.
     */
    public void requestGoodsInfo(String goodsId) {
        HttpRequest request = com.zhouyou.http.EasyHttp.get("connection/v1/gift/info");
        request.params("id", goodsId);
        addDisposable(((GetRequest) request).execute(new HttpCallback<VipGoodsBean>() {
            @Override
            public void onSuccess(VipGoodsBean data) {
                goodsBean = data;
                bindGoodsInfo(goodsBean);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext,e.getMessage());
            }
        }));

    }

    /**
     * Creates a fresh client and option on each call. Fixes arrive in onLocationChanged, which
     * stops the client after the first successful one.
     */
    private void startLocating() {
        //初始化定位
        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位回调监听
        locationClient.setLocationListener(this);

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // Requests are spaced 2000 ms apart until a fix stops the client.
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    protected void initData() {
        // A serialized bean passed as goodsData lets the page draw at once; it is still refetched
        // by its id for current data.
        goodsBean = (VipGoodsBean) getIntent().getSerializableExtra("goodsData");
        if (goodsBean != null) {
            bindGoodsInfo(goodsBean);
            requestGoodsInfo(goodsBean.getId());
        } else {
            // Otherwise a placeholder bean holds just the id, so handlers that read
            // goodsBean.getId() have a value before the fetch returns.
            String id = getIntent().getStringExtra("goodsId");
            goodsBean = new VipGoodsBean();
            goodsBean.setId(id);
            requestGoodsInfo(id);
        }

        userInfo = UserSession.getInstance().getUserInfo();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!ignoreTabSelect) {
                    // Tab 0 scrolls to the top; tab 1 scrolls to the details heading's x/y
                    // position.
                    if (tab.getPosition() == 0) {
                        scrollView.smoothScrollTo(0, 0);
                    }
                    if (tab.getPosition() == 1) {
                        scrollView.smoothScrollTo((int) detailsTittle.getX(), (int) detailsTittle.getY());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Selecting a tab below fires onTabSelected, which would start a new smooth scroll
                // in the middle of the user's scroll; the flag suppresses that for these
                // selections only.
                ignoreTabSelect = true;
                // Example: with the details heading at y=1200, scrollY 1200 gives 0 and selects
                // tab 1, while scrollY 1199 gives -1 and selects tab 0.
                if (scrollY - (int) detailsTittle.getY() >= 0) {
                    mTabLayout.getTabAt(1).select();
                } else {
                    mTabLayout.getTabAt(0).select();
                }
                ignoreTabSelect = false;
            }
        });



        // Starts from the last cached fix, so a purchase can go ahead before a new fix arrives.
        lastLocation = LocationManager.getInstance().getLocation();
        // startLocating is called from the callback without checking the granted value.
        PermissionHelper.request(mContext,granted -> {
            startLocating();
        }, "android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION");


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 together with RESULT_OK counts as a completed purchase; the caller
        // then receives RESULT_OK with this activity's launch intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 100){
            setResult(Activity.RESULT_OK, getIntent());
            // The user record is set to these literal values and saved to UserSession, so later
            // reads of the session see them.
            userInfo.setLevel_id("2");
            userInfo.setIs_new_user("0");
            userInfo.setGold_new_user("1");
            UserSession.getInstance().saveUserInfo(userInfo);
            // Disabled so the same screen cannot start a second purchase.
            open.setEnabled(false);
            open.setText("您已开通");
            // Posts the plain string "buy298" on the default EventBus for any subscribers.
            org.greenrobot.eventbus.EventBus.getDefault().post("buy298");

            // The activity finishes only in onDismiss, after the 3000 ms toast, so the success
            // message is seen before the screen closes.
            XToast hintToast = new XToast(mContext)
                    .setContentView(R.layout.toast_hint)
                    .setAnimStyle(android.R.style.Animation_Dialog)
                    .setDuration(3000)
                    .setImageDrawable(android.R.id.icon, R.drawable.ic_dialog_tip_finish)
                    .setBackground(R.id.toastLl, R.drawable.dialog_toast_succeed)
                    .setText(android.R.id.message, "恭喜您，购买成功！")
                    .setOnToastLifecycle(new XToast.OnLifecycle() {
                        @Override
                        public void onShow(XToast xToast) {

                        }

                        @Override
                        public void onDismiss(XToast xToast) {
                            finish();
                        }
                    });
            hintToast.show();
        }

    }

    @SingleClick
    @OnClick({R.id.back, R.id.open,R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.share:
                ShareInfoBean shareInfoBean = goodsBean.getShare_info();
                if (shareInfoBean != null) {
                    // share_img is resolved through AppUrls.resolveUrl; title, description and
                    // link are passed as stored.
                    ShareHelper.share(mContext, shareInfoBean.getShare_title(), shareInfoBean.getShare_desc(),
                            AppUrls.resolveUrl(shareInfoBean.getShare_img()), shareInfoBean.getShare_url());
                }
                break;
            case R.id.open://开通
                // Counts as authenticated only when is_bio is exactly "1". Null, empty or any
                // other value shows a prompt that leads to AuthenCenterActivity instead of the
                // address popup.
                boolean isAuthenticated = !TextUtils.isEmpty(userInfo.getIs_bio()) && userInfo.getIs_bio().equals("1");
                if (!isAuthenticated) {
                    SureCancelPopup popup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelListener() {
                        @Override
                        public void onSure() {
                            startActivity(AuthenCenterActivity.class);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    popup.setTitleText("未实人认证");
                    popup.setContentText("您未进行实人认证，兑换必须是实人认证成功的账号，请您先去实人认证~");
                    popup.setCancelText("");
                    popup.setSureText("去认证");
                    popup.setSureBackground(new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                            .setGradientColor(Color.parseColor("#FFDCAD"), Color.parseColor("#FECB87"))
                            .setGradientAngle(0)
                            .build());
                    popup.show();
                }else {
                    // Authenticated users pick an address, and the purchase request is sent from
                    // this popup's selection callback.
                    ShippingAddressPopup popup = new ShippingAddressPopup(mContext, new ShippingAddressPopup.AddressSelectListener() {
                        @Override
                        public void onAddressSelected(RecivedAddressBean addressBean) {
                            selectedAddress = addressBean;
                            // The purchase needs a fix. With lastLocation null nothing is posted,
                            // and the user must pick an address again once a fix exists.
                            if (lastLocation != null) {
                                // Sends gift id, card type, address id and coordinates to the buy
                                // card path.
                                PostRequest request = com.zhouyou.http.EasyHttp.post(AppUrls.ApiPath.buyCardPath);
                                request.params("connection_gift_id", goodsBean.getId());
                                request.params("card_type_id", goodsBean.getCard_type());
                                request.params("member_address_id", selectedAddress.getId());
                                // Coordinates go as decimal strings built by string concatenation.
                                request.params("longitude",lastLocation.getLongitude()+"");
                                request.params("latitude",lastLocation.getLatitude()+"");
                                // The outcome is handled by VipExchangeCallback, which is given
                                // this activity.
                                addDisposable(request.execute(new VipExchangeCallback(VipCommodityActivity.this)));
                            }else {
                                showToast("请开启定位权限，开启定位后才能购买！！");
                                // With permission already granted, a dialog offering location
                                // settings appears only when GpsHelper reports GPS off; otherwise
                                // only the toast shows. Without permission it asks again and
                                // starts locating.
                                if (XXPermissions.isGranted(mContext,"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION")){
                                    if (!GpsHelper.isGpsOpen()){
                                        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                                        rxDialogSureCancel.setTitle("检测到您未开启定位服务（位置服务、位置信息），需要开启定位服务才能购买");
                                        rxDialogSureCancel.setSureText("去开启");
                                        rxDialogSureCancel.setSureListener(view1 -> {
                                            rxDialogSureCancel.dismiss();
                                            GpsHelper.openGpsSettings();
                                        });
                                        rxDialogSureCancel.show();
                                    }
                                }else {
                                    PermissionHelper.request(VipCommodityActivity.this,granted -> {
                                        startLocating();
                                    },"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION");
                                }
                            }
                        }
                    }
                    );
                    popup.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The video view gets first chance to consume back; the activity goes back when it returns
        // false or the view was already released and nulled.
        if (playerView == null || !playerView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback pauses and resumes with the activity.
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Each released view is nulled, so the null checks in onBackPressed, onPause and onResume
        // skip it afterwards.
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }

        if (webView != null) {
            webView.release();
            webView = null;
        }

        if (locationClient != null) {
            // The listener is unregistered before stop and destroy, so no further fix reaches this
            // activity.
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }

        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is success: the fix is stored here and in LocationManager, and locating
        // stops, giving one fix per start. Codes 4, 12 and 19 show their toasts; any other code is
        // ignored and the client keeps running.
        if (aMapLocation.getErrorCode() == 0 ) {
            lastLocation = aMapLocation;
            LocationManager.getInstance().saveLocation(lastLocation);
            locationClient.stopLocation();
        } else if (aMapLocation.getErrorCode() == 4) {
            com.hjq.toast.ToastUtils.show("网络异常，未连接到网络，请检查设备网络是否通畅");
        }else if (aMapLocation.getErrorCode() == 12) {
            com.hjq.toast.ToastUtils.show("请检查是否开启定位权限");
        }else if (aMapLocation.getErrorCode() == 19) {
            com.hjq.toast.ToastUtils.show("定位失败，由于手机没插sim卡且WIFI功能被关闭");
        }
    }

}
