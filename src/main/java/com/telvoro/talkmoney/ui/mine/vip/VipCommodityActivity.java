/*
 * Shows one VIP goods item passed in the intent, refreshes it from the server, and leads the user
 * through address, location, agreement and payment before marking the stored user as level 2.
 * initData first binds the intent copy and reads the local user. It then either disables the open
 * button for level 2 or fetches the receiving address, and always requests fresh details that
 * replace goodsBean and rebind the page. Tapping open runs checkAddressAndBuy, then AddressPopup,
 * then ProtocolPopup, then RechargeActivity with request code 100, whose OK result saves the
 * upgrade and closes the screen. The media area switches between an image banner and a lazily
 * prepared video player, and the tabs and scroll view keep each other in sync.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.IBannerAdapter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bean.RecivedAddressBean;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.for_;
import com.dueeeke.videoplayer.player.VideoView;
import com.ImageUrlUtils;
import com.google.android.material.tabs.TabLayout;
import com.hjq.xtoast.OnToastListener;
import com.hjq.xtoast.XToast;
import com.tencent.smtt.sdk.WebSettings;
import com.view.X5WebView;
import com.view.dialog.RxDialogSureCancel;
import com.view.roundview.RoundTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.sschat.R;
import com.telvoro.talkmoney.c2c.bean.VipGoodsBean;
import com.telvoro.talkmoney.c2c.popup.AddressPopup;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.entity.VideoBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.mine.spread.ReceivedAddressActivity;
import com.telvoro.talkmoney.ui.mine.wallet.RechargeActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.telvoro.talkmoney.view.popup.ProtocolPopup;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class VipCommodityActivity extends BaseActivity implements AMapLocationListener {

    @BindView(com.telvoro.talkmoney.R.id.open)
    RoundTextView open;
    @BindView(com.telvoro.talkmoney.R.id.desc)
    TextView desc;
    @BindView(com.telvoro.talkmoney.R.id.desc_one)
    TextView descOne;
    @BindView(com.telvoro.talkmoney.R.id.equity)
    TextView equity;
    @BindView(com.telvoro.talkmoney.R.id.equity_one)
    TextView equityOne;
    @BindView(com.telvoro.talkmoney.R.id.shipping)
    TextView shipping;
    @BindView(com.telvoro.talkmoney.R.id.shipping_one)
    TextView shippingOne;
    @BindView(com.telvoro.talkmoney.R.id.shipping_two)
    TextView shippingTwo;
    @BindView(com.telvoro.talkmoney.R.id.goods_name)
    TextView goodsName;
    @BindView(com.telvoro.talkmoney.R.id.goods_price)
    TextView goodsPrice;
    @BindView(com.telvoro.talkmoney.R.id.goods_explain)
    TextView goodsExplain;
    @BindView(com.telvoro.talkmoney.R.id.sales_comment)
    TextView salesComment;
    @BindView(com.telvoro.talkmoney.R.id.image_video)
    RadioGroup imageVideo;
    @BindView(com.telvoro.talkmoney.R.id.exo_play_context_id)
    VideoView playerView;
    @BindView(R.id.gt)
    Banner banner;
    @BindView(com.telvoro.talkmoney.R.id.image_video_ll)
    RelativeLayout imageVideoLl;
    @BindView(com.telvoro.talkmoney.R.id.shipping_note)
    ImageView shippingNote;
    @BindView(com.telvoro.talkmoney.R.id.webView)
    X5WebView webView;
    @BindView(com.telvoro.talkmoney.R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(com.telvoro.talkmoney.R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(com.telvoro.talkmoney.R.id.details_tittle)
    LinearLayout detailsTittle;

    /**
     * Latest address from loadReceivingAddress; it stays null until that request succeeds, and
     * checkAddressAndBuy treats null like an incomplete address.
     */
    RecivedAddressBean receivedAddress;
    /**
     * Built on first use by startLocation and stopped, destroyed and cleared in onDestroy.
     */
    private AMapLocationClient locationClient;
    /**
     * Starts as the app-wide location from RentApp and is replaced by the first successful fix;
     * buying cannot pass the address step while it is null.
     */
    private AMapLocation location;
    private AMapLocationClientOption locationOption = null;
    /**
     * Set once the player has a controller and URL, so later playVideo calls only start the same
     * source again.
     */
    boolean videoPrepared;
    /**
     * Starts as the intent copy and is replaced by the server copy in loadGoodsDetail; the payment
     * intent reads price and id from whichever copy is current when the agreement is accepted.
     */
    private VipGoodsBean goodsBean;
    /**
     * Parsed from the stored user's level_id; 2 is treated as already opened, both here and in the
     * click handler.
     */
    private int vipLevel;
    UserInfoBean userInfo;
    /**
     * True only while the scroll listener selects a tab, so that selection does not scroll the
     * page again.
     */
    private boolean ignoreTabScroll;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.talkmoney.R.layout.activity_vip_commodity);
    }

    /**
     * Renders the goods description as HTML with JavaScript off, zoom off, and a wide viewport in
     * overview mode with a single-column layout so the content fits the screen width.
     */
    private void loadDetailHtml(String content) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(false);//设置缩放
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webView.loadDataWithBaseURL(null, content, "text/html", "charset=UTF-8", null);
    }

    /**
     * An address counts as set only when it is non-null and has a non-empty address, name and
     * mobile. Otherwise a dialog offers ReceivedAddressActivity under code 1001, and its OK result
     * reloads the address. With a complete address but no location, it asks for fine and coarse
     * location and its callback starts locating. The purchase does not continue on its own after a
     * fix arrives, so the user taps open again.
     */
    private void checkAddressAndBuy(RecivedAddressBean address) {
        if (address == null || TextUtils.isEmpty(address.getAddress()) || TextUtils.isEmpty(address.getName()) || TextUtils.isEmpty(address.getMobile())) {
            RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
            confirmDialog.setContent("您还未设置收货地址，请先设置收货地址");
            confirmDialog.setSureText("设置地址");
            confirmDialog.setSureListener(view -> {
                confirmDialog.dismiss();
                readyGoForResult(ReceivedAddressActivity.class, 1001);
            });
            confirmDialog.show();
        } else {
            if (location != null) {
                showAddressPopup(address);
            } else {
                showToast("请开启定位权限，开启定位后才能购买！！");
                PermissionHelper.request(this, result -> {
                    startLocation();
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
    }

    /**
     * An existing client is only restarted. The first call builds one in high-accuracy mode with
     * the sign-in purpose and a 2000 ms interval, and registers this activity as listener.
     * onLocationChanged stops it after the first successful fix, so polling ends there.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
            return;
        }
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        /**
         * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
         */
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /**
         * 设置定位场景为签到
         */
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //多次定位时间间隔
        locationOption.setInterval(2000L);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Hides and pauses the player, then installs a new adapter on every call. Each path loads
     * through ImageLoader with a placeholder, and the indicator advances every 3000 ms.
     */
    private void showBanner(List<String> list) {
        banner.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.GONE);
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
        }
        banner.setAdapter(new IBannerAdapter(list, (path, imageView) -> {
            ImageLoader.load(mContext, path, imageView, com.telvoro.talkmoney.R.drawable.shape_placeholder, 800);
        }));
        banner.setIndicator(new CircleIndicator(mContext));
        banner.setLoopTime(3000).start();
    }

    /**
     * Fills the text fields and chooses the media mode. It runs twice, once for the intent copy
     * and once for the server copy, so views and the radio listener end up reflecting the later
     * data.
     */
    private void bindGoods(VipGoodsBean goodsBean) {
        // The shipping-note icon is hidden when the note is empty or "0" and shown for any other
        // value.
        if (TextUtils.isEmpty(goodsBean.getShipping_note())) {
            shippingNote.setVisibility(View.GONE);
        } else if (goodsBean.getShipping_note().equals("0")) {
            shippingNote.setVisibility(View.GONE);
        } else {
            shippingNote.setVisibility(View.VISIBLE);
        }
        goodsName.setText(goodsBean.getGoods_name());
        goodsExplain.setText(goodsBean.getGoods_explain());
        // Price is shown as-is after a yuan sign, and sales and comment count are joined with a
        // bullet.
        goodsPrice.setText("¥" + goodsBean.getGoods_price());
        salesComment.setText(goodsBean.getSales() + "•" + goodsBean.getComment());
        VipGoodsBean.ExplainBean explainBean = goodsBean.getExplain();
        // Without an explain block these seven fields keep whatever text they had before.
        if (explainBean != null) {
            shipping.setText(explainBean.getShipping());
            shippingOne.setText(explainBean.getShipping_one());
            shippingTwo.setText(explainBean.getShipping_two());
            equity.setText(explainBean.getEquity());
            equityOne.setText(explainBean.getEquity_one());
            desc.setText(explainBean.getDesc());
            descOne.setText(explainBean.getDesc_one());
        }

        // Both a video path and at least one image show the toggle: the currently checked radio
        // picks the first view, and the listener switches later. Only a video plays it with no
        // toggle, only images show the banner, and neither hides the whole media area.
        if (goodsBean.getGoods_video() != null && !TextUtils.isEmpty(goodsBean.getGoods_video().getPath()) && goodsBean.getGoods_image() != null && goodsBean.getGoods_image().size() > 0) {
            imageVideoLl.setVisibility(View.VISIBLE);
            imageVideo.setVisibility(View.VISIBLE);
            if (imageVideo.getCheckedRadioButtonId() == com.telvoro.talkmoney.R.id.radio_video) {
                playVideo(goodsBean.getGoods_video());
            } else {
                showBanner(goodsBean.getGoods_image());
            }
            imageVideo.setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId == com.telvoro.talkmoney.R.id.radio_video) {
                    playVideo(goodsBean.getGoods_video());
                } else if (checkedId == com.telvoro.talkmoney.R.id.radio_image) {
                    showBanner(goodsBean.getGoods_image());
                }
            });
        } else if (goodsBean.getGoods_video() != null && !TextUtils.isEmpty(goodsBean.getGoods_video().getPath())) {
            imageVideoLl.setVisibility(View.VISIBLE);
            imageVideo.setVisibility(View.GONE);
            playVideo(goodsBean.getGoods_video());
        } else if (goodsBean.getGoods_image() != null && goodsBean.getGoods_image().size() > 0) {
            imageVideoLl.setVisibility(View.VISIBLE);
            imageVideo.setVisibility(View.GONE);
            showBanner(goodsBean.getGoods_image());
        } else {
            imageVideoLl.setVisibility(View.GONE);
        }
        // The HTML description is reloaded on every bind, whatever the media mode.
        loadDetailHtml(goodsBean.getGoods_desc());
    }

    /**
     * The first call builds a controller with a prepare view that shows the cover through Glide
     * and sets the URL. Later calls, including ones from a rebind with server data, keep the
     * source set first and just start playback.
     */
    private void playVideo(VideoBean videoBean) {
        banner.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
        if (!videoPrepared) {
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent("", false);
            PrepareView prepareView = new PrepareView(this);
            ImageView thumb = prepareView.findViewById(com.telvoro.talkmoney.R.id.thumb);
            Glide.with(this).load(videoBean.getCover()).into(thumb);
            prepareView.for__3();
            controller.addControlComponent(prepareView);
            playerView.setVideoController(controller);
            playerView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
            // The raw path is passed through for_.do__4(this).break__2, and the string it returns
            // becomes the player URL.
            String proxyUrl = for_.do__4(this).break__2(videoBean.getPath());
            playerView.setUrl(proxyUrl);
            videoPrepared = true;
        }
        playerView.start();
    }

    /**
     * Cancel goes back to the address screen under code 1001 so the user can change the address;
     * confirm moves on to the agreement popup.
     */
    private void showAddressPopup(RecivedAddressBean address) {
        AddressPopup addressPopup = new AddressPopup(this, address);
        addressPopup.setListener(new AddressPopup.ConfirmListener() {
            @Override
            public void cancel() {
                readyGoForResult(ReceivedAddressActivity.class, 1001);
            }

            @Override
            public void confirm() {
                showProtocolPopup();
            }
        });
        addressPopup.show();
    }

    /**
     * Accepting opens RechargeActivity with paySwitchType 4, level_id "2", and the current goods
     * price and id. Longitude and latitude are added as strings only when a location is known.
     * Request code 100 is what onActivityResult matches to record the upgrade.
     */
    private void showProtocolPopup() {
        ProtocolPopup protocolPopup = new ProtocolPopup(this, ImageUrlUtils.protocolUrl, "确认开通");
        protocolPopup.setOpenListener(() -> {
            Intent intent = new Intent(mContext, RechargeActivity.class);
            intent.putExtra("paySwitchType", 4);
            intent.putExtra("level_id", "2");
            intent.putExtra("price", goodsBean.getGoods_price());
            intent.putExtra("goods_id", goodsBean.getGoods_id());
            if (location != null){
                intent.putExtra("longitude", ""+location.getLongitude());
                intent.putExtra("latitude", ""+location.getLatitude());
            }
            startActivityForResult(intent, 100);
        });
        protocolPopup.show();
    }

    /**
     * Fetches server details by goods id. On success the label uses btn_text when it is non-empty
     * and vipLevel is below 2, otherwise btn_text_after; for example, vipLevel 0 with an empty
     * btn_text shows btn_text_after. Because this runs after initData, a level-2 user's "已开通"
     * label is replaced by btn_text_after while the button stays disabled. On error it only
     * toasts, and the intent copy stays bound.
     */
    public void loadGoodsDetail(String goodsId) {
        PostRequest request = EasyHttp.post("app/goods/detail");
        request.params("goods_id", goodsId);
        addDisposable(request.execute(new HttpCallback<VipGoodsBean>() {
            @Override
            public void onSuccess(VipGoodsBean vipGoodsBean) {
                goodsBean = vipGoodsBean;
                if (!TextUtils.isEmpty(goodsBean.getBtn_text()) && vipLevel < 2) {
                    open.setText(goodsBean.getBtn_text());
                } else {
                    open.setText(goodsBean.getBtn_text_after());
                }
                bindGoods(goodsBean);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));

    }

    /**
     * The "goodsData" extra must be present, because bindGoods and the goods id read it directly.
     * The user is read from the LitePal row with id 1. vipLevel is set before loadGoodsDetail is
     * sent, so the label choice in its callback sees it.
     */
    @Override
    protected void initData() {
        goodsBean = (VipGoodsBean) getIntent().getSerializableExtra("goodsData");
        bindGoods(goodsBean);
        userInfo = LitePal.find(UserInfoBean.class, 1);
        vipLevel = NumberParser.parseInt(userInfo.getLevel_id());
        if (vipLevel == 2) {
            open.setEnabled(false);
            open.setText("您已开通");
        } else {
            loadReceivingAddress();
        }
        loadGoodsDetail(goodsBean.getGoods_id());
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (ignoreTabScroll) {
                    return;
                }
                if (tab.getPosition() == 0) {
                    scrollView.smoothScrollTo(0, 0);
                }
                if (tab.getPosition() == 1) {
                    scrollView.smoothScrollTo((int) detailsTittle.getX(), (int) detailsTittle.getY());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Picks the tab from how far the page has passed the details title. Example: with the
        // title at y 1200, scrollY 1150 gives -50 and selects tab 0, while scrollY 1200 gives 0
        // and selects tab 1. The flag around the selection makes onTabSelected return early.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // 滚动联动选中标签时，不让标签再去滚动页面
            ignoreTabScroll = true;
            int y = scrollY - (int) detailsTittle.getY();
            if (y >= 0) {
                mTabLayout.getTabAt(1).select();
            } else {
                mTabLayout.getTabAt(0).select();
            }
            ignoreTabScroll = false;
        });
        // Reuses any location the app already holds, so a purchase can skip the permission prompt.
        location = RentApp.getLocation();
    }

    /**
     * The loading dialog is dismissed on both success and error. A successful result replaces
     * receivedAddress, and an error leaves the old value in place.
     */
    public void loadReceivingAddress() {
        showLoadingDialog("");
        PostRequest request = EasyHttp.post("member/v1/member_address/receiving_address");
        addDisposable(request.execute(new HttpCallback<RecivedAddressBean>() {
            @Override
            public void onSuccess(RecivedAddressBean address) {
                dismissLoadingDialog();
                receivedAddress = address;
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Only RESULT_OK results are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // After payment, OK is returned to the caller with this screen's own intent. The user
            // is saved as level "2", is_new_user "0" and gold_new_user "1", the button is
            // disabled, and the "buy298" string is posted on EventBus. A 3000 ms toast then
            // finishes the activity when it is dismissed.
            if (requestCode == 100) {
                setResult(RESULT_OK, getIntent());
                userInfo.setLevel_id("2");
                userInfo.setIs_new_user("0");
                userInfo.setGold_new_user("1");
                UserManager.getInstance().saveUserInfo(userInfo);
                open.setEnabled(false);
                open.setText("您已开通");
                EventBus.getDefault().post("buy298");
                new XToast<>(mContext)
                        .setView(com.telvoro.talkmoney.R.layout.toast_hint)
                        .setAnimStyle(android.R.style.Animation_Dialog)
                        .setDuration(3000)
                        .setImageDrawable(android.R.id.icon, com.telvoro.talkmoney.R.drawable.ic_dialog_tip_finish)
                        .setBackground(com.telvoro.talkmoney.R.id.toastLl, com.telvoro.talkmoney.R.drawable.dialog_toast_succeed)
                        .setText(android.R.id.message, "恭喜您，购买成功！")
                        .setOnToastListener(new OnToastListener() {
                            @Override
                            public void onShow(XToast<?> toast) {

                            }

                            @Override
                            public void onDismiss(XToast<?> toast) {
                                finish();
                            }
                        })
                        .show();
            } else if (requestCode == 1001) {
                loadReceivingAddress();
            }
        }
    }

    /**
     * When the player reports that it handled back, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (playerView == null || !playerView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Releases the player, web view and location client and clears the fields before the base
     * teardown. The location listener is unregistered before the client stops.
     */
    @Override
    protected void onDestroy() {
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
        if (webView != null) {
            webView.release();
            webView = null;
        }
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Error code 0 stores the fix locally and in RentApp, then stops the client. Codes 4, 12 and
     * 19 toast a network, permission, or no-SIM-with-Wi-Fi-off message. Any other code is ignored
     * and the client keeps running at its interval.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            //解析定位结果
            location = aMapLocation;
            RentApp.setLocation(aMapLocation);
            locationClient.stopLocation();
        } else if (aMapLocation.getErrorCode() == 4) {
            ToastUtils.show(mContext, "网络异常，未连接到网络，请检查设备网络是否通畅");
        } else if (aMapLocation.getErrorCode() == 12) {
            ToastUtils.show(mContext, "请检查是否开启定位权限");
        } else if (aMapLocation.getErrorCode() == 19) {
            ToastUtils.show(mContext, "定位失败，由于手机没插sim卡且WIFI功能被关闭");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }

    }

    /**
     * Resumes only a visible player, so in banner mode the hidden video stays paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null && playerView.getVisibility() == View.VISIBLE) {
            playerView.resume();
        }
    }

    /**
     * Back uses onBackPressed so the player gets first chance to handle it. For open, the label
     * check covers a purchase finished on this screen, which changes the label but leaves vipLevel
     * unchanged.
     */
    @OnClick({R.id.back, R.id.open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.open:
                if (vipLevel == 2) {
                    ToastUtils.show(mContext, "您已开通");
                    return;
                }
                if (open.getText().toString().equals("您已开通")) {
                    ToastUtils.show(mContext, "请勿重复购买！");
                    open.setEnabled(false);
                    return;
                }
                checkAddressAndBuy(receivedAddress);
                break;
        }
    }
}
