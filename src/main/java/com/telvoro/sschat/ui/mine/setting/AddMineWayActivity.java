/*
 * Shows four switches that ban friend requests arriving by phone number, chat id, QR code or
 * group, and saves each toggle to the server straight away. initData calls loadSetting, which
 * fetches the current flags from friend/v1/setting into memberSetting. bindSettingSwitches then
 * sets the switches and attaches their listeners. Each toggle is sent with PUT as a one-key JSON
 * body to the same path. A failure only shows a toast and leaves the switch where the user moved
 * it.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;

import com.base.BaseActivity;
import com.google.gson.Gson;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.user.MemberSettingBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.GetRequest;
import unnamed.JsonRequest;
import unnamed.PostRequest;
import unnamed.ToastUtils;

/**
 * 添加我的方式
 *
 */
public class AddMineWayActivity extends BaseActivity {

    @BindView(R.id.switch_way_phone)
    Switch switchWayPhone;
    @BindView(R.id.switch_way_chat_id)
    Switch switchWayChatId;
    @BindView(R.id.switch_way_qr_code)
    Switch switchWayQrCode;
    @BindView(R.id.switch_way_group)
    Switch switchWayGroup;
    /**
     * Holds the last settings payload from the server and is null until loadSetting succeeds.
     * bindSettingSwitches reads it without a null check, so it must run only after that success.
     */
    private MemberSettingBean memberSetting;

    /**
     * Each switch mirrors an is_ban_* flag and is checked when the flag is 1. setChecked runs
     * while no listener is attached, so no binding posts the loaded values back.
     */
    private void bindSettingSwitches() {
        switchWayPhone.setOnCheckedChangeListener(null);
        switchWayChatId.setOnCheckedChangeListener(null);
        switchWayQrCode.setOnCheckedChangeListener(null);
        switchWayGroup.setOnCheckedChangeListener(null);
        switchWayPhone.setChecked(memberSetting.getSetting().getIs_ban_mobile_friend_apply() == 1);
        switchWayPhone.setOnCheckedChangeListener((buttonView, isChecked) -> saveSetting("is_ban_mobile_friend_apply", isChecked ? 1 : 0));
        switchWayChatId.setChecked(memberSetting.getSetting().getIs_ban_ping_id_friend_apply() == 1);
        switchWayChatId.setOnCheckedChangeListener((buttonView, isChecked) -> saveSetting("is_ban_ping_id_friend_apply", isChecked ? 1 : 0));
        switchWayQrCode.setChecked(memberSetting.getSetting().getIs_ban_qrcode_friend_apply() == 1);
        switchWayQrCode.setOnCheckedChangeListener((buttonView, isChecked) -> saveSetting("is_ban_qrcode_friend_apply", isChecked ? 1 : 0));
        switchWayGroup.setChecked(memberSetting.getSetting().getIs_ban_group_friend_apply() == 1);
        switchWayGroup.setOnCheckedChangeListener((buttonView, isChecked) -> saveSetting("is_ban_group_friend_apply", isChecked ? 1 : 0));
    }

    private void saveSetting(String key, int i) {
        // Only the changed flag is sent. For example, turning the QR switch on gives the body
        // {"is_ban_qrcode_friend_apply":1}, and the other flags are left out.
        Map<String, Integer> params = new HashMap<>();
        params.put(key, i);
        JsonRequest postRequest = EasyHttp.put("friend/v1/setting");
        String jsonString = new Gson().toJson(params);
        postRequest.json(jsonString);
        addDisposable(
                ((PostRequest) postRequest)
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                // A failed save is only reported; the switch is not moved back, so
                                // it can differ from the server until the next load.
                                ToastUtils.showToast(e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object o) {

                            }
                        })
        );
    }

    private void loadSetting() {
        // With CACHEANDREMOTEDISTINCT, EasyHttp delivers the cached copy first and then the
        // network result only if it differs, so onSuccess may run twice. Rebinding is harmless
        // because the listeners are detached before the switches are reset.
        GetRequest getRequest = (GetRequest) EasyHttp.get("friend/v1/setting")
                .tag("friend/v1/setting")
                .setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(getRequest.execute(new HttpCallback<MemberSettingBean>() {
            @Override
            public void onSuccess(MemberSettingBean res) {
                memberSetting = res;
                bindSettingSwitches();
            }

            @Override
            public void onError(ApiException exception) {
                ToastUtils.showToast(exception.getMessage());
            }
        }));

    }

    @Override
    protected void initData() {
        loadSetting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mine_way);
        setTitle("添加我的方式");
    }

}
