/*
 * Shows and saves which ways other users may use to send this account friend requests. initData
 * starts a GET of "friend/v1/setting" and stores the result in memberSetting. bindSwitches then
 * sets four switches from the is_ban_* flags. A flag equal to 1 turns its switch on. Each switch's
 * listener sends only its own key as 1 or 0 in a PUT to the same path. The listener is detached
 * while the switch is set from server data, so loading never triggers a save.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.user.MemberSettingBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.JsonRequest;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

//添加我的方式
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
     * Null until the first successful load; bindSwitches reads it, so it runs only from onSuccess.
     */
    private MemberSettingBean memberSetting;
    /**
     * 加载加好友设置
     */
    private void loadSetting() {
        //加载加好友设置
        GetRequest getRequest = EasyHttp.get("friend/v1/setting")
                .tag("friend/v1/setting");
        // With this cache mode the library can deliver a cached copy and then a differing network
        // copy, so onSuccess, and with it bindSwitches, may run more than once.
        getRequest.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(getRequest.execute(new HttpCallback<MemberSettingBean>() {
            @Override
            public void onSuccess(MemberSettingBean bean) {
                // The whole response replaces the field; later toggles do not write back into it.
                memberSetting=bean;
                bindSwitches();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    /**
     * 初始化switch
     */
    private void bindSwitches() {

        //手机号码
        switchWayPhone.setOnCheckedChangeListener(null);
        // The listener was cleared on the previous line so this programmatic change does not call
        // saveSetting. A server value of 1 checks the switch, and any other value leaves it
        // unchecked.
        switchWayPhone.setChecked(memberSetting.getSetting().getIs_ban_mobile_friend_apply()==1);
        switchWayPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends 1 and unchecked sends 0, for example
                // {"is_ban_mobile_friend_apply":1}.
                saveSetting("is_ban_mobile_friend_apply",isChecked?1:0);
            }
        });
        //聊天号
        switchWayChatId.setOnCheckedChangeListener(null);
        switchWayChatId.setChecked(memberSetting.getSetting().getIs_ban_ping_id_friend_apply()==1);
        switchWayChatId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveSetting("is_ban_ping_id_friend_apply",isChecked?1:0);
            }
        });
        //二维码名片
        switchWayQrCode.setOnCheckedChangeListener(null);
        switchWayQrCode.setChecked(memberSetting.getSetting().getIs_ban_qrcode_friend_apply()==1);
        switchWayQrCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveSetting("is_ban_qrcode_friend_apply",isChecked?1:0);
            }
        });
        //聊天群
        switchWayGroup.setOnCheckedChangeListener(null);
        switchWayGroup.setChecked(memberSetting.getSetting().getIs_ban_group_friend_apply()==1);
        switchWayGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveSetting("is_ban_group_friend_apply",isChecked?1:0);
            }
        });


    }

    /**
     * 保存设置
     */
    private void saveSetting(String key, int value) {
        Map<String,Object> map=new HashMap<>();
        // The map always holds exactly one key, so each toggle updates one flag on the server.
        map.put(key,value);
        // The builder from EasyHttp.put is held as a PostRequest, and its body is set as JSON text
        // rather than form params.
        PostRequest postRequest = EasyHttp.put("friend/v1/setting");
        postRequest.setJsonBody(new Gson().toJson(map));
        // The success result is ignored. On error only a toast is shown and the switch keeps the
        // state the user chose.
        addDisposable(((JsonRequest) postRequest).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
            @Override
            public void onSuccess(Object o) {
            }
        }));
    }


    @Override
    protected void initData() {
        // The switches stay in their layout defaults and have no listeners until the load
        // succeeds.
        loadSetting();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mine_way);
        setTitle("添加我的方式");
    }
}
