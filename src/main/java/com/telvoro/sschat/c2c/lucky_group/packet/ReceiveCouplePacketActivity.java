/*
 * Claims a couple cash packet when the screen's data loads. It sends a PUT to
 * cashpacket/v1/cash_packet_couple_receive with a JSON body of os, version and token, shows the
 * returned value as the amount, and posts RefreshWallet so MyChangeActivity reloads its balance.
 * The back view finishes the screen. The packet image opens CashPacketIndexActivity and then
 * finishes. Unlike the list screens, onCreate sets the content view directly before loading the
 * ad.
 */
package com.telvoro.sschat.c2c.lucky_group.packet;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppContext;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.telvoro.sschat.R;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.DensityUtil;
import unnamed.AdCallbacks;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class ReceiveCouplePacketActivity extends BaseActivity {

    @BindView(R.id.tv_red_packet_price)
    TextView tvRedPacketPrice;

    private void loadAd() {
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        AdCallbacks.getInstance().show(ReceiveCouplePacketActivity.this, flContainer, "YOUR_AD_SLOT_ID");
    }


    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadAd, which looks up flContainer in it.
        setContentView(R.layout.activity_receive_couple_packet);

        loadAd();
    }

    @Override
    protected void initData() {
        // The dialog opens before the request, and onSuccess or onError dismisses it.
        showLoadingDialog("");
        Map<String, String> parms = new HashMap<>();
        parms.put("os", "1");
        // Appending an empty string turns a null version name into the text null instead of a null
        // map value.
        parms.put("version", DensityUtil.getVersionName(AppContext.getContext()) + "");
        parms.put("token", UserPrefs.getToken());
        // Gson writes the map as one flat JSON object of string values, sent as the request body.
        String json = new Gson().toJson(parms);
        addDisposable(EasyHttp.put("cashpacket/v1/cash_packet_couple_receive")
                .setJson(json)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object s) {
                        dismissLoadingDialog();
                        // The response arrives untyped, so the amount shown is whatever toString
                        // gives for it.
                        tvRedPacketPrice.setText(s.toString());
                        // Any String subscriber receives this, and MyChangeActivity reacts only to
                        // this exact text.
                        EventBus.getDefault().post("RefreshWallet");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        // On failure the amount view keeps its layout text and no refresh is
                        // posted.
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }

    @OnClick({com.sobot.chat.R.id.iv_back, R.id.iv_lucky_red_packet})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.iv_lucky_red_packet:
                // Finishing after the start keeps this claim screen out of the back stack.
                startActivity(CashPacketIndexActivity.class);
                finish();
                break;
        }
    }
}
