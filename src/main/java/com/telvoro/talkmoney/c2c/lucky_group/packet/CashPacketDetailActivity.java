/*
 * Shows one cash red packet, fetched from the server by id, and lets the user share it, open it or
 * see who received it. The id comes from an Intent extra set by getStartIntent or, when the screen
 * is launched from a link, from the Uri's id query parameter, and that path also needs a stored
 * login token. requestDetail loads the packet into packetDetail, and refreshView then sets the
 * texts for its status: 0 is not yet open and runs a countdown, 1 is open, 2 is finished. Click
 * handling reads packetDetail, so it ignores taps until the first response arrives; the activity
 * owns the countdown timer and cancels it in onDestroy.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvoro.talkmoney.LauncherActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.packet.CashPacketDetailBean;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.telvoro.talkmoney.view.popup.OpenPacketPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.HttpCallback;
import unnamed.ShareHelper;
import unnamed.ToastUtils;

/**
 * 现金红包详情
 */
public class CashPacketDetailActivity extends BaseActivity {


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_open_state)
    TextView tvOpenState;
    @BindView(R.id.tv_has_gone)
    TextView tvHasGone;
    @BindView(R.id.tv_go_open)
    TextView tvGoOpen;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;


    /**
     * Packet id sent as the id request parameter. It is null when neither the extra nor the query
     * parameter is present.
     */
    private String packetId;

    /**
     * Last successful server response. It is null until then and is replaced on each refresh, for
     * example after the open popup's callback.
     */
    private CashPacketDetailBean packetDetail;

    /**
     * Pads each countdown field to two digits; created on the first tick.
     */
    private DecimalFormat timeFormat;

    /**
     * At most one countdown runs at a time, because startCountdown cancels the old one before
     * starting another.
     */
    private CountDownTimer countDownTimer;


    /**
     * Builds the in-app way to open this screen. The extra key packetId must match the one
     * initData reads.
     */
    public static Intent getStartIntent(Context mContext, String packetId) {
        Intent intent = new Intent(mContext, CashPacketDetailActivity.class);
        intent.putExtra("packetId", packetId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_packet_detail);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


    private void requestDetail() {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get("cashpacket/v1/cash_packet_details");
        request.params("id", packetId);
        // The raw String body is parsed with Gson into ApiResult<CashPacketDetailBean>, using a
        // TypeToken so the generic data type survives erasure.
        addDisposable(((GetRequest) request).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                ApiResult<CashPacketDetailBean> result = new Gson().fromJson(response, new TypeToken<ApiResult<CashPacketDetailBean>>() {
                }.getType());
                // Recode 0 is the only success value. Any other code shows the server's message
                // and leaves packetDetail unchanged.
                if (result.getRecode() == 0) {
                    packetDetail = result.getData();
                    refreshView();
                } else {
                    ToastUtils.showToast(mContext, result.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }


    private void refreshView() {
        // Status selects the texts. Any value other than 0, 1 or 2 leaves these views as they
        // were, but the open time and share button below are still updated.
        switch (packetDetail.getStatus()){
            case 0:
                // start_time and server_time are in seconds, so the difference is the time left by
                // the server's clock, not the device's. With a start 1,000 s after server time,
                // the countdown runs for 1,000 s.
                startCountdown((packetDetail.getStart_time() - packetDetail.getServer_time()));
                tvGoOpen.setText("待开抢");
                break;
            case 1:
                // receive_status 0 means this user has not received from the packet yet. Otherwise
                // the received amount is shown in place of a status text.
                if (packetDetail.getReceive_status() == 0) {
                    tvOpenState.setText("开抢中");
                    tvGoOpen.setText("去开抢");
                } else {
                    tvOpenState.setText(packetDetail.getReceive_price() + "元");
                    tvGoOpen.setText("去看看");
                }
                break;
            case 2:
                if (packetDetail.getReceive_status() == 0) {
                    tvOpenState.setText("来晚了");
                    tvGoOpen.setText("看看大家的手气");
                } else {
                    tvOpenState.setText(packetDetail.getReceive_price() + "元");
                    tvGoOpen.setText("去看看");
                }
                // This method only ever makes the gone marker visible; it never hides it again.
                tvHasGone.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // start_time is in seconds and Date takes milliseconds. Multiplying by 1000L keeps the
        // product in long arithmetic.
        tvOpenTime.setText("红包于" + DateUtils3.format(new Date(packetDetail.getStart_time() * 1000L), new SimpleDateFormat("yyyy-MM-dd HH:mm")) + "点开抢");

        // The share button appears only when share info with a non-empty URL exists. That info is
        // also posted as a sticky EventBus event, which stays available to subscribers that
        // register later.
        if(packetDetail.getShare_info()!=null && !TextUtils.isEmpty(packetDetail.getShare_info().getShare_url())){
            tvShare.setVisibility(View.VISIBLE);
            EventBus.getDefault().postSticky(packetDetail.getShare_info());
        }else{
            tvShare.setVisibility(View.GONE);
        }

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        // A non-null Uri means the screen was opened from a link, so the id is read from its query
        // string instead of the extra.
        Uri data = getIntent().getData();
        if(data!=null){
            //如果拿到的Data不为空，则从Data中获取参数
            UserInfoBean userInfoBean = LitePal.find(UserInfoBean.class, 1L);
            if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
                return;
            } else {
                packetId = data.getQueryParameter("id");
            }
        } else {
            packetId = getIntent().getStringExtra("packetId");
        }
        // Runs for both launch paths, even when packetId ended up null.
        requestDetail();
        loadAd();
        setStatusBarPadding(rlTitle);
    }

    private void loadAd() {
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        AdManager.getInstance().showBanner(this,flContainer, "YOUR_BANNER_AD_ID");
    }

    /**
     * 启动倒计时
     *
     * @param time 剩余开启时间
     */
    private void startCountdown(long time) {
        // A remainder of zero or less starts no timer, and the open-state text stays as it was.
        if (time > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Seconds are turned into milliseconds, and the timer ticks once per second.
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (timeFormat == null) {
                        timeFormat = new DecimalFormat("00");
                    }
                    // Example: 3,725,000 ms left gives hour 3725/3600 = 1, minute 3725/60 % 60 = 2
                    // and second 3725 % 60 = 5, shown as 01:02:05. Hours do not wrap, so 100 or
                    // more hours show three digits.
                    String hour = timeFormat.format(millisUntilFinished / 1000 / 3600);
                    String minute = timeFormat.format(millisUntilFinished / 1000 / 60 % 60);
                    String second = timeFormat.format(millisUntilFinished / 1000 % 60);

                    tvOpenState.setText(hour + ":" + minute + ":" + second);
                }

                @Override
                public void onFinish() {
                    tvOpenState.setText("开抢中");
                    tvGoOpen.setText("去开抢");
                    // Only the local copy changes to status 1, so the next click takes the open
                    // path without a new request.
                    packetDetail.setStatus(1);
                }
            }.start();
        }
    }

    @OnClick({com.sobot.chat.R.id.iv_back,R.id.rl_bg,R.id.tv_share,R.id.tv_go_open})
    public void onClick(View view){
        // The handler continues only when ClickUtils.isFastClick() returns true.
        if(!ClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()){
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                if(packetDetail==null){
                    return;
                }
                // Every share field comes from share_info, the same object whose URL decided
                // whether the share button is visible.
                ShareHelper.share(mContext,packetDetail.getShare_info().getShare_title(),packetDetail.getShare_info().getShare_desc(),packetDetail.getShare_info().getShare_img(),packetDetail.getShare_info().getShare_url());
                break;
            case R.id.rl_bg:
            // The background and the open button behave the same.
            case R.id.tv_go_open:
                if(packetDetail==null){
                    return;
                }
                switch (packetDetail.getStatus()){
                    case 0:
                        ToastUtils.show(mContext, "还未开始");
                        break;
                    case 1:
                        if(packetDetail.getReceive_status()==0){
                            //没领过
                            if(packetDetail.getIs_couple()==1){
                                OpenPacketPopup popup = new OpenPacketPopup(mContext, packetDetail.getId(), () -> requestDetail());
                                popup.B();
                            }else {
                                ToastUtils.show(mContext, "您不是新人，无法领取新人红包");
                            }
                        } else {
                            //领过了
                            startActivity(CashPacketReceiveDetailActivity.newIntentForPacket(mContext,packetDetail.getId()));
                        }
                        break;
                    case 2:
                        // A finished packet always leads to the receive detail screen, whether or
                        // not this user received from it.
                        startActivity(CashPacketReceiveDetailActivity.newIntentForPacket(mContext,packetDetail.getId()));
                        break;
                }
                break;
        }
    }
}
