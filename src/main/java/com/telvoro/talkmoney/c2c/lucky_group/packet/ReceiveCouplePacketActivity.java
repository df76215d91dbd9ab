/*
 * Claims a cash packet as soon as initData runs: it shows a loading dialog and POSTs a JSON body
 * with os 1, the app version code and the stored token to
 * cashpacket/v1/cash_packet_couple_receive. On recode 0 it shows the returned string as the amount
 * and posts RefreshWallet, which MyChangeActivity listens for to reload its balance. Other results
 * and errors dismiss the dialog and show a toast. The back and packet-image taps go through
 * onClick.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.AppContext;
import com.telvoro.talkmoney.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdManager;
import unnamed.AppConfig;
import unnamed.ClickUtils;
import unnamed.ApiException;
import unnamed.DensityUtil;
import unnamed.JsonRequest;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 领取红包
 */
public class ReceiveCouplePacketActivity extends BaseActivity {

    @BindView(R.id.tv_red_packet_price)
    TextView tvRedPacketPrice;


    private void initAd(){
        FrameLayout frameLayout= (FrameLayout) findViewById(R.id.flContainer);
        AdManager.getInstance().loadAdSence(this,frameLayout,"YOUR_AD_SCENE_ID");
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used, since the request is made directly in initData.
        return null;
    }

    @Override
    protected void initData() {
        // Each branch of the callback dismisses this dialog, so it closes on success, server
        // failure and network error alike.
        showLoadingDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("os", "1");
        // The version is the numeric version code converted to a string, like the other parameters
        // in the body.
        params.put("version", DensityUtil.getVersionCode(AppContext.getContext()) + "");
        params.put("token", AppConfig.getToken());

        JsonRequest postNetRequest = EasyHttp.post("cashpacket/v1/cash_packet_couple_receive");
        postNetRequest.upJson(new Gson().toJson(params));
        addDisposable(((PostRequest) postNetRequest).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String t) {
                dismissLoadingDialog();
                ApiResult<String> result = new Gson().fromJson(t, new TypeToken<ApiResult<String>>() {
                }.getType());
                if (result.getRecode() == 0) {
                    // The reply's data is a preformatted string and is shown as is.
                    tvRedPacketPrice.setText(result.getData());
                    // Tells a registered MyChangeActivity to refresh, so its balance includes the
                    // packet just claimed.
                    EventBus.getDefault().post("RefreshWallet");
                } else {
                    ToastUtils.show(mContext, result.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAd runs after the layout is set, because it looks up flContainer in it.
        setContentView(R.layout.activity_receive_couple_packet);
        initAd();
    }

    @OnClick({com.sobot.chat.R.id.iv_back, R.id.iv_lucky_red_packet})
    public void onClick(View view) {
        // Both tapped views share this guard, so a rejected tap neither closes the screen nor
        // navigates.
        if (!ClickUtils.allowClick()) {
            return;
        }
        switch (view.getId()) {
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.iv_lucky_red_packet:
                // Opening CashPacketIndexActivity and then calling finish removes this screen, so
                // pressing back from there does not return here.
                readyGo(CashPacketIndexActivity.class);
                finish();
                break;
        }
    }
}
