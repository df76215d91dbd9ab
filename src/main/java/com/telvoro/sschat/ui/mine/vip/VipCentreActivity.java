/*
 * Shows the member centre screen: the user's level and active-value progress, a row of connection
 * cards that can be exchanged, and entries for sharing and identity verification. loadVipInfo
 * fetches the centre data, and bindVipInfo fills the views, refills conditionList (which the card
 * adapter draws from) and preselects a card in selectedCondition; item clicks then move that
 * selection. The exchange button reads selectedCondition, vipInfo and lastLocation, so it needs a
 * loaded response and a location fix. That fix comes from the LocationManager cache or from the
 * AMap client, which is started once the location permission request calls back. A purchase goes
 * either through a pay-password popup and a POST, or through MemberApi, and shares are sent as
 * chat event messages to chosen friends or groups.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.aop.SingleClick;
import com.AppUrls.ApiPath;
import com.base.BaseActivity;
import com.bean.MenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.view.dialog.RxDialogSureCancel;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.entity.mine.PayPainBean;
import com.telvoro.sschat.entity.mine.VipInfoBean;
import com.telvoro.sschat.popup.PayTypePopup;
import com.telvoro.sschat.popup.SharePopup;
import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.telvoro.sschat.ui.friend.select.SelectGroupsActivity;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;
import com.zhouyou.http.EasyHttp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DateUtils3;
import unnamed.DemoHelper;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.PostRequest;
import unnamed.GpsHelper;
import unnamed.PermissionHelper;
import unnamed.HttpCallback;
import unnamed.MemberApi;
import unnamed.ApiException;
import unnamed.NumberParser;

/**
 * Registered under this route path, and acts as its own AMap location listener, so fixes land in
 * onLocationChanged and feed lastLocation for the purchase request.
 */
@Route(path = "/app/VipCentreActivity")
public class VipCentreActivity extends BaseActivity implements AMapLocationListener {


    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.tv_identify)
    TextView tvIdentify;
    @BindView(R.id.tv_active_value)
    TextView tvActiveValue;
    /**
     * The four scale labels under the progress bar; bindVipInfo fills them from the maximum active
     * value.
     */
    @BindView(R.id.number_1)
    TextView tvNumber1;
    @BindView(R.id.number_2)
    TextView tvNumber2;
    @BindView(R.id.number_3)
    TextView tvNumber3;
    @BindView(R.id.number_4)
    TextView tvNumber4;
    @BindView(R.id.rcv_vip_card)
    RecyclerView rcvVipCard;
    /**
     * Newcomer banner container, shown or hidden only when the response carries a
     * newcomer_auth_image object.
     */
    @BindView(R.id.ll_couple_auth)
    RelativeLayout rlCoupleAuth;
    @BindView(R.id.tv_exchange_title)
    TextView tvExchangeTitle;
    @BindView(R.id.tv_get_card)
    TextView tvGetCard;
    @BindView(R.id.tv_expired_time)
    TextView tvExpiredTime;
    @BindView(R.id.ll_go_auth)
    LinearLayout llGoAuth;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Latest member-centre response; null until the first load succeeds, which is why the share
     * and purchase paths check it before use.
     */
    private VipInfoBean vipInfo;
    /**
     * This same list instance is handed to the adapter, so bindVipInfo clears and refills it in
     * place instead of replacing it, and notifyDataSetChanged then redraws the cards.
     */
    private List<VipInfoBean.ConnectionConditionBean> conditionList = new ArrayList<>();
    /**
     * Card the exchange button acts on; set by bindVipInfo after each load and by item clicks, and
     * null only before the first successful load.
     */
    private VipInfoBean.ConnectionConditionBean selectedCondition;
    private ConnectionCardAdapter connectionAdapter;

    /**
     * Seeded from the LocationManager cache in initData and replaced by each successful fix; the
     * purchase path treats null or a latitude of 0 as no location yet.
     */
    private AMapLocation lastLocation;
    /**
     * Stays null until startLocation runs, so onResume and onDestroy check it before touching the
     * client.
     */
    private AMapLocationClient locationClient = null;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        // Cards are laid out by a flexbox manager with wrapping turned off, so every card stays on
        // one line.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP);
        connectionAdapter = new ConnectionCardAdapter(conditionList);
        // Walks every card, marks the clicked one selected and clears all others, updates the
        // title, expiry and button texts for the clicked card, then redraws the list so each
        // card's selected background follows its flag.
        connectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < conditionList.size(); i++) {
                    if (i == position) {
                        selectedCondition = conditionList.get(i);
                        // Three cases: is_exchange 1 shows the success title and expiry date; card
                        // id "1" with is_exchange 2 only changes the button text; any other card
                        // shows the buy text and clears the expiry line.
                        if (selectedCondition.getIs_exchange() == 1) {
                            if ("1".equals(selectedCondition.getId())) {
                                tvGetCard.setText("您已兑换，体验卡不可复购");
                            } else {
                                tvGetCard.setText("推荐给好友");
                            }
                            tvExchangeTitle.setText(String.format("兑换%s成功", selectedCondition.getName()));
                            // end_time holds seconds, so it is multiplied by 1000 for Date's
                            // milliseconds; the long literal makes the product a long.
                            tvExpiredTime.setText(DateUtils3.formatWith(new Date(selectedCondition.getEnd_time() * 1000L), new SimpleDateFormat("yyyy-MM-dd")) + " 到期");

                        } else if ("1".equals(selectedCondition.getId()) && selectedCondition.getIs_exchange() == 2) {
                            tvGetCard.setText("您已兑换，体验卡不可复购");
                        } else {
                            tvGetCard.setText(String.format("立即兑换%s", selectedCondition.getName()));
                            tvExchangeTitle.setText("兑换人脉卡");
                            tvExpiredTime.setText("");
                        }

                        // Only card id "3" gets the red button style, matching the red accent the
                        // adapter gives that card; every other id gets the gold style.
                        if ("3".equals(selectedCondition.getId())) {
                            setExchangeButtonStyle(true);
                        } else {
                            setExchangeButtonStyle(false);
                        }
                        // The banner image width arrives as a string and is parsed before loading.
                        ImageLoader.loadWithWidth(mContext, selectedCondition.getImg_url(), ivImage1, NumberParser.parseInt(selectedCondition.getImg_with()));
                        selectedCondition.setSelected(true);
                    } else {
                        conditionList.get(i).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        rcvVipCard.setLayoutManager(flexboxLayoutManager);
        rcvVipCard.setAdapter(connectionAdapter);
        lastLocation = LocationManager.getInstance().getLocation();
        // The location client is only ever created from this permission callback, via
        // startLocation.
        PermissionHelper.request(this, aBoolean -> startLocation(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Pull-to-refresh reloads the centre data; load-more is off because the screen shows a
        // single response.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadVipInfo());
        refreshLayout.setEnableLoadMore(false);
        loadVipInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
    }

    @Override
    protected void onDestroy() {
        // Releases the client in order: detach this listener, stop updates, destroy, then drop the
        // reference so onResume no longer restarts it.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }


    /**
     * A zero error code is a good fix, which is stored, saved to the shared LocationManager cache
     * and ends updates; any other code shows a toast (three codes get their own message, the rest
     * show code and info) and is reported to crash reporting.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        timber.log.Timber.d(aMapLocation.toStr());
        if (aMapLocation.getErrorCode() == 0) {
            lastLocation = aMapLocation;
            LocationManager.getInstance().saveLocation(lastLocation);
            // The client requests a fix every 10 s; stopping after the first good one keeps it at
            // one fix per start.
            locationClient.stopLocation();
        } else {
            if (aMapLocation.getErrorCode() == 4) {
                ToastUtils.showToast(mContext, "网络异常，未连接到网络，请检查设备网络是否通畅");
            } else if (aMapLocation.getErrorCode() == 12) {
                ToastUtils.showToast(mContext, "请检查是否开启定位权限、位置信息");
            } else if (aMapLocation.getErrorCode() == 19) {
                ToastUtils.showToast(mContext, "定位失败，由于手机没插sim卡且WIFI功能被关闭");
            } else {
                ToastUtils.showToast(mContext, aMapLocation.getErrorCode() + "=" + aMapLocation.getErrorInfo());
            }
            // Reports a caught exception carrying the error code, info and the user's mobile
            // number.
            CrashReport.postCatchedException(new IllegalArgumentException("aMapLocation异常：" + aMapLocation.getErrorCode() + "#" + aMapLocation.getErrorInfo() + "#user=" + UserSession.getInstance().getUserInfo().getMobile()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting on resume lets a user who returns from settings or a permission screen get a
        // fresh fix; stopping first resets any request still running.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    /**
     * Single handler for the back, share, exchange, active-value and verification buttons.
     */
    @OnClick({R.id.back, R.id.iv_share, R.id.tv_get_card, R.id.tv_get_active_value, R.id.ll_go_auth})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                if (vipInfo != null && vipInfo.getShare_data() != null) {
                    showShareMenu();
                }
                break;
            // The exchange flow passes gates in order: a card is selected, it is not yet
            // exchanged, a location fix exists, the centre data is loaded, and identity
            // verification is done; only then is the payment choice shown.
            case R.id.tv_get_card:
                if (selectedCondition == null) {
                    ToastUtils.showToast(mContext, "请选择人脉卡");
                    return;
                }
                // An already exchanged card never buys again: any card other than id "1" opens the
                // share menu, while card "1" does nothing.
                if (selectedCondition.getIs_exchange() == 1) {
                    if (!"1".equals(selectedCondition.getId())) {
                        if (vipInfo != null && vipInfo.getShare_data() != null) {
                            showShareMenu();
                        }
                    }
                    return;
                }
                // Without a fix, the user is told, and then either the permission is requested
                // again or, when it is granted but GPS is off, a dialog offers the location
                // settings; in both cases this tap ends here and the user must tap again.
                if (null == lastLocation || lastLocation.getLatitude() == 0) {
                    showToast("请开启定位权限，开启定位后才能购买！！");
                    if (!com.hjq.permissions.XXPermissions.isGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        PermissionHelper.request(this, aBoolean -> startLocation(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    } else {
                        if (!GpsHelper.isGpsOpen()) {
                            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                            rxDialogSureCancel.setContent("检测到您未开启定位服务（位置服务、位置信息），需要开启定位服务才能购买");
                            rxDialogSureCancel.setSureText("去开启");
                            rxDialogSureCancel.setSureListener(view1 -> {
                                rxDialogSureCancel.dismiss();
                                GpsHelper.openGpsSettings();
                            });
                            rxDialogSureCancel.show();
                        }
                    }
                    return;
                }
                timber.log.Timber.d(lastLocation.toStr());
                if (vipInfo == null) return;
                // The mine-info identity flag must equal "1"; otherwise a popup with an empty
                // cancel text offers the way to AuthenCenterActivity through AuthenPromptListener.
                if (!"1".equals(UserSession.getInstance().getMineInfo().getIdCardAuthen())) {
                    SureCancelPopup sureCancelPopup = new SureCancelPopup(mContext, new AuthenPromptListener(this));
                    sureCancelPopup.setTitleText("未实人认证");
                    sureCancelPopup.setContentText("您未进行实人认证，兑换必须是实人认证成功的账号，请您先去实人认证~");
                    sureCancelPopup.setCancelText("");
                    sureCancelPopup.setSureText("去认证");
                    sureCancelPopup.setSureBackground(new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                            .setGradientColor(Color.parseColor("#FFDCAD"), Color.parseColor("#FECB87"))
                            .setGradientAngle(0).build());
                    sureCancelPopup.show();
                    return;
                }
                // The popup shows the card's coupon price; pay type 0 uses coupons and the pay
                // password, and any other type goes through MemberApi.getPaidCard.
                PayTypePopup payTypePopup = new PayTypePopup(mContext, selectedCondition.getLucky_coupon_num(), payType -> {
                    if (payType == 0) {
                        // The pay password is checked first; only when that check reports true
                        // does the password entry popup open.
                        UserSession.getInstance().checkPayPassword(mContext, true, aBoolean -> {
                            if (aBoolean) {
                                new SelectPopupWindow(mContext, "", selectedCondition.getLucky_coupon_num() + "券", (password, isComplete, isForget) -> {
                                    // Forgetting the password opens the reset screen; a completed
                                    // entry posts the card id, coordinates and password to the buy
                                    // endpoint, with the loading dialog shown first.
                                    if (isForget) {
                                        startActivity(ForgetPWDActivity.createIntent(mContext, 1, true));
                                    } else if (isComplete) {
                                        showLoadingDialog("");
                                        PostRequest request = EasyHttp.post(ApiPath.buyCardPath);
                                        request.params("card_type", selectedCondition.getId());
                                        request.params("longitude", "" + lastLocation.getLongitude());
                                        request.params("latitude", "" + lastLocation.getLatitude());
                                        request.params("pay_password", password);
                                        addDisposable(request.execute(new VipCentreExchangeCallback(this)));
                                    }
                                }).show();
                            }
                        });
                    } else {
                        showLoadingDialog("");
                        // The paid path also shows the loading dialog and sends the card id with
                        // the current coordinates.
                        MemberApi.INSTANCE.getPaidCard(mContext, lastLocation.getLongitude(), lastLocation.getLatitude(), selectedCondition.getId(), new SelectFriendsCallback(this));
                    }
                });
                payTypePopup.show();
                break;
            case R.id.tv_get_active_value:
                // Coming back with RESULT_OK from the active-value screen reloads the centre so
                // the new value shows.
                startActivityForResult(GetActiveValueActivity.class, (resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        loadVipInfo();
                    }
                });
                break;
            case R.id.ll_go_auth:
                // Coming back with RESULT_OK from verification reloads the centre so the banners
                // and verification entry update.
                startActivityForResult(AuthenCenterActivity.class, (resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        loadVipInfo();
                    }
                });
                break;
        }
    }

    /**
     * GETs the member centre; success ends the refresh as successful and binds the data on the UI
     * thread, while an error ends it as failed and toasts the message.
     */
    public void loadVipInfo() {
        addDisposable(EasyHttp.get(ApiPath.memberCenterPath).execute(new HttpCallback<VipInfoBean>() {
            @Override
            public void onSuccess(VipInfoBean bean) {
                refreshLayout.finishRefresh(true);
                runOnUiThread(() -> bindVipInfo(bean));
            }

            @Override
            public void onError(ApiException e) {
                refreshLayout.finishRefresh(false);
                showToast(e.getMessage());
            }
        }));
    }

    /**
     * Fills the header from the session user and the response, rebuilds the card list, picks the
     * selected card and updates the banners; it is also what sets the vipInfo field.
     */
    private void bindVipInfo(VipInfoBean vipInfo) {
        this.vipInfo = vipInfo;
        UserInfoBean userInfoBean = UserSession.getInstance().getUserInfo();
        ImageLoader.load(mContext, userInfoBean.getAvatar(), ivUserHead);
        tvUserName.setText(userInfoBean.getNickname());
        tvIdentify.setText(vipInfo.getUser_level_text());
        tvActiveValue.setText("当前活跃值：" + vipInfo.getCurrent_active_value());
        // Progress is current times 100 over the maximum, cast to int: a current value of "30"
        // with a maximum of 120 gives 30 * 100.0 / 120 = 25.
        progress.setProgress((int) ((NumberParser.parseDouble(vipInfo.getCurrent_active_value()) * 100.0 / vipInfo.getMax_active_value())));
        tvNumber1.setText("0");
        // Labels are set to zero, half the maximum, the maximum and a tenth of the maximum.
        tvNumber2.setText("" + (vipInfo.getMax_active_value() / 2));
        tvNumber3.setText("" + vipInfo.getMax_active_value());
        tvNumber4.setText("" + (vipInfo.getMax_active_value() / 10));

        conditionList.clear();
        conditionList.addAll(vipInfo.getConnection_condition());
        int exchangeIndex = -1;
        // Keeps the index of the last card with is_exchange 1, so if several are exchanged the
        // last one is preselected.
        for (int i = 0; i < conditionList.size(); i++) {
            if (conditionList.get(i).getIs_exchange() == 1) {
                exchangeIndex = i;
            }
        }
        if (exchangeIndex != -1) {
            selectedCondition = conditionList.get(exchangeIndex);
            tvExchangeTitle.setText(String.format("兑换%s成功", selectedCondition.getName()));
            tvExpiredTime.setText(DateUtils3.formatWith(new Date(selectedCondition.getEnd_time() * 1000L), new SimpleDateFormat("yyyy-MM-dd")) + " 到期");
            if ("1".equals(selectedCondition.getId())) {
                tvGetCard.setText("您已兑换，体验卡不可复购");
            } else {
                tvGetCard.setText("推荐给好友");
            }
        } else {
            // With no exchanged card, the first card is preselected, and is_exchange 2 on it shows
            // the already-exchanged text instead of the buy text.
            selectedCondition = conditionList.get(0);
            tvExchangeTitle.setText("兑换人脉卡");
            tvExpiredTime.setText("");
            if (selectedCondition.getIs_exchange() == 2) {
                tvGetCard.setText("您已兑换，体验卡不可复购");
            } else {
                tvGetCard.setText(String.format("立即兑换%s", selectedCondition.getName()));
            }
        }

        if ("3".equals(selectedCondition.getId())) {
            setExchangeButtonStyle(true);
        } else {
            setExchangeButtonStyle(false);
        }

        ImageLoader.loadWithWidth(mContext, selectedCondition.getImg_url(), ivImage1, NumberParser.parseInt(selectedCondition.getImg_with()));
        // Marks the preselected card and redraws, so the adapter shows it with the selected
        // background.
        selectedCondition.setSelected(true);
        connectionAdapter.notifyDataSetChanged();
        // When newcomer_auth_image is absent, the banner keeps whatever visibility it had before.
        if (vipInfo.getNewcomer_auth_image() != null) {
            if (vipInfo.getNewcomer_auth_image().getIs_show() == 1) {
                rlCoupleAuth.setVisibility(View.VISIBLE);
                ImageLoader.loadWithWidth(mContext, vipInfo.getNewcomer_auth_image().getUrl(), ivImage2, NumberParser.parseInt(vipInfo.getNewcomer_auth_image().getWith()));
            } else {
                rlCoupleAuth.setVisibility(View.GONE);
            }
        }

        // Verified only when is_bio is exactly "1"; a null or empty value shows the verification
        // entry.
        boolean isAuthen = !TextUtils.isEmpty(userInfoBean.getIs_bio()) && userInfoBean.getIs_bio().equals("1");
        if (isAuthen) {
            llGoAuth.setVisibility(View.GONE);
        } else {
            llGoAuth.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Package-private and final, unlike the private helpers, so other classes in this package can
     * call it. It builds the message extras from the paid card's share info plus the paid record
     * id, sends one chat event per friend to the friend's member id, then shows success and posts
     * the event; a null list sends nothing and shows nothing.
     */
    final void sendVipCardToFriends(List<FriendBean> toUserids, PayPainBean paidInfo) {
        Map<String, String> ext = new HashMap<>();
        ext.put("img_url", paidInfo.getShare_info().getShare_img());
        ext.put("title", paidInfo.getShare_info().getShare_title());
        ext.put("content", paidInfo.getShare_info().getShare_desc());
        ext.put("id", paidInfo.getPaid_info().getId());
        ext.put("VipCardDFMsg", "1");
        if (toUserids != null) {
            for (FriendBean userId : toUserids) {
                DemoHelper.getInstance().sendEventMessage("VipCardDFMsg", ext, userId.getFriend_member_id(), EMMessage.ChatType.Chat);
            }
            ToastUtils.showSuccess(mContext, "分享成功");
            // Posts this plain string on the default EventBus so subscribers can react to newly
            // sent messages.
            org.greenrobot.eventbus.EventBus.getDefault().post("ReceiveImMessage");
        }
    }

    /**
     * Sets up a high-accuracy, sign-in-purpose client that repeats every 10 s, assigns both
     * locationClient and locationOption, and starts it; onLocationChanged stops it after the first
     * good fix.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationOption.setInterval(10000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Written only by startLocation, which replaces it on each call.
     */
    private AMapLocationClientOption locationOption = null;

    /**
     * Package-private and final, so other classes in this package can call it. It shows a
     * single-button notice with the given text, using an empty cancel text, and both listener
     * methods are empty, so pressing the button triggers no action here.
     */
    final void showTipDialog(String content) {
        SureCancelPopup sureCancelPopup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSure() {
            }
        });
        sureCancelPopup.setTitleText("温馨提示");
        sureCancelPopup.setContentText(content);
        sureCancelPopup.setCancelText("");
        sureCancelPopup.setSureText("我知道了");
        sureCancelPopup.setSureBackground(new DrawableCreator.Builder()
                .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                .setGradientColor(Color.parseColor("#FFDCAD"), Color.parseColor("#FECB87"))
                .setGradientAngle(0).build());
        sureCancelPopup.show();
    }

    /**
     * Draws each card from conditionList; selection state comes from each item's flag, which the
     * click handler and bindVipInfo set.
     */
    private class ConnectionCardAdapter extends BaseQuickAdapter<VipInfoBean.ConnectionConditionBean, BaseViewHolder> {
        public ConnectionCardAdapter(@Nullable List<VipInfoBean.ConnectionConditionBean> data) {
            super(R.layout.item_contact_card_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipInfoBean.ConnectionConditionBean item) {
            LinearLayout llContent = helper.getView(R.id.ll_content);
            TextView tvCardTip = helper.getView(R.id.tv_card_tip);
            TextView tvCardVoucher = helper.getView(R.id.tv_card_voucher);
            TextView tvVoucher = helper.getView(R.id.tv_voucher);
            TextView tvCardType = helper.getView(R.id.tv_card_type);
            tvCardTip.setText(item.getTag());
            // Card id "1" with any non-zero is_exchange gets a grey tag; all other cards keep the
            // red tag.
            if ("1".equals(item.getId()) && item.getIs_exchange() != 0) {
                tvCardTip.setBackground(new DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(Color.parseColor("#9C9C9C"), Color.parseColor("#565656"))
                        .setCornersRadius(0, (int) (getResources().getDimension(R.dimen.dp_8)), (int) (getResources().getDimension(R.dimen.dp_8)), 0)
                        .build());
            } else {
                tvCardTip.setBackground(new DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(Color.parseColor("#FB6359"), Color.parseColor("#FF3A3E"))
                        .setCornersRadius(0, (int) (getResources().getDimension(R.dimen.dp_8)), (int) (getResources().getDimension(R.dimen.dp_8)), 0)
                        .build());
            }
            // Card id "3" gets the red accent and every other card the gold accent; the content
            // background is a selector whose fill and stroke follow the view's selected state,
            // with a transparent stroke when unselected.
            if ("3".equals(item.getId())) {
                llContent.setBackground(new DrawableCreator.Builder()
                        .setSelectedSolidColor(Color.parseColor("#FFF8EF"), Color.parseColor("#F9F9F9"))
                        .setSelectedStrokeColor(Color.parseColor("#FF776E"), Color.parseColor("#00000000"))
                        .setStrokeWidth((int) (getResources().getDimension(R.dimen.dp_3)))
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_7))
                        .build());
                tvCardVoucher.setTextColor(Color.parseColor("#FD4E4B"));
                tvVoucher.setTextColor(Color.parseColor("#FD4E4B"));
                tvCardType.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_10))
                        .setSolidColor(Color.parseColor("#FF776E"))
                        .build());
                tvCardType.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                llContent.setBackground(new DrawableCreator.Builder()
                        .setSelectedSolidColor(Color.parseColor("#FFF8EF"), Color.parseColor("#F9F9F9"))
                        .setSelectedStrokeColor(Color.parseColor("#FABE6D"), Color.parseColor("#00000000"))
                        .setStrokeWidth((int) (getResources().getDimension(R.dimen.dp_3)))
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_7))
                        .build());
                tvCardVoucher.setTextColor(Color.parseColor("#E99728"));
                tvVoucher.setTextColor(Color.parseColor("#E99728"));
                tvCardType.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_10))
                        .setSolidColor(Color.parseColor("#FABE6D"))
                        .build());
                tvCardType.setTextColor(0xFF5A2A00);
            }
            helper.setText(R.id.tv_card_day, item.getDay() + "天");
            helper.setText(R.id.tv_card_voucher, item.getLucky_coupon_num());
            helper.setText(R.id.tv_card_type, item.getName());
            // Switches the selector background set above according to the item's selected flag.
            llContent.setSelected(item.isSelected());
        }
    }

    /**
     * Red gradient with white text for the id "3" card, gold gradient with dark brown text
     * otherwise, matching the card colours in the adapter.
     */
    private void setExchangeButtonStyle(boolean vipStyle) {
        if (vipStyle) {
            tvGetCard.setBackground(new DrawableCreator.Builder()
                    .setGradientAngle(0)
                    .setGradientColor(0xFFFF9891, 0xFFFF4D50)
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_25))
                    .build());
            tvGetCard.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tvGetCard.setBackground(new DrawableCreator.Builder()
                    .setGradientAngle(0)
                    .setGradientColor(0xFFFFDBAB, 0xFFF3B35C)
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_25))
                    .build());
            tvGetCard.setTextColor(0xFF5A2A00);
        }
    }

    /**
     * Offers two entries, friends at position 0 and groups at position 1; each opens a picker, and
     * on RESULT_OK reads the serializable list extra and sends the share to that list only.
     */
    private void showShareMenu() {
        SharePopup sharePopup = new SharePopup(mContext);
        List<MenuBean> shareMenu = new ArrayList<>();
        MenuBean friendMenu = new MenuBean(R.drawable.chwl_fzhy, "我的好友", 0);
        MenuBean groupMenu = new MenuBean(R.drawable.chwl_fxql, "我的群组", 1);
        shareMenu.add(friendMenu);
        shareMenu.add(groupMenu);
        sharePopup.setItemsWithListener(shareMenu, (bean, position) -> {
            if (position == 0) {
                startActivityForResult(SelectFriendsActivity.createIntent(mContext, 7, false), (resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        List<FriendBean> toFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
                        sendShareMessages(toFriends, null);
                    }
                });
            } else {
                startActivityForResult(SelectGroupsActivity.getStartIntent(mContext), (resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        List<GroupInfoBean> toGroups = (List<GroupInfoBean>) data.getSerializableExtra("selectedGroups");
                        sendShareMessages(null, toGroups);
                    }
                });
            }
        });
    }

    /**
     * Builds the extras from vipInfo's share data with the VipCard marker, then sends one chat
     * event per friend and one group-chat event per group; the success toast and event post run
     * even when both lists are null.
     */
    private void sendShareMessages(List<FriendBean> toUserids, List<GroupInfoBean> toGroups) {
        Map<String, String> ext = new HashMap<>();
        ext.put("img_url", vipInfo.getShare_data().getImg());
        ext.put("title", vipInfo.getShare_data().getTitle());
        ext.put("content", vipInfo.getShare_data().getContent());
        ext.put("VipCard", "1");
        if (toUserids != null) {
            for (FriendBean userId : toUserids) {
                DemoHelper.getInstance().sendEventMessage("VipCard", ext, userId.getFriend_member_id(), EMMessage.ChatType.Chat);
            }
        }
        if (toGroups != null) {
            for (GroupInfoBean group : toGroups) {
                DemoHelper.getInstance().sendEventMessage("VipCard", ext, group.getGroupid(), EMMessage.ChatType.GroupChat);
            }
        }
        ToastUtils.showSuccess(mContext, "分享成功");
        org.greenrobot.eventbus.EventBus.getDefault().post("ReceiveImMessage");
    }
}
