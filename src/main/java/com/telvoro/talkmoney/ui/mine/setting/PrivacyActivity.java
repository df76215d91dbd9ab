/*
 * Privacy settings screen. It loads the member's settings, binds the friend-verification switch to
 * them and saves each toggle at once with a PUT of the single changed key. Taps on the rows open
 * AddMineWayActivity, or PermissionActivity with mode 0, 1 or 2.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.user.MemberSettingBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.JsonRequest;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class PrivacyActivity extends BaseActivity {


    @BindView(R.id.switch_add_friend_verify)
    Switch switchAddFriendVerify;
    @BindView(R.id.switch_add_group_confirm)
    Switch switchAddGroupConfirm;

    /**
     * Set by loadSetting's callback. bindSwitches reads it, so bindSwitches must run only after a
     * successful load.
     */
    private MemberSettingBean setting;

    private void loadSetting() {
        String newUrl = "friend/v1/setting";
        HttpRequest getRequest = EasyHttp.get(newUrl);
        getRequest.setTag(newUrl);
        ((GetRequest) getRequest).setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) getRequest).execute(new HttpCallback<MemberSettingBean>() {
            @Override
            public void onSuccess(MemberSettingBean data) {
                setting = data;
                bindSwitches();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    private void bindSwitches() {
        // Server value 1 means checked. On the first call the state is set before the listener is
        // attached, so filling in the switch does not itself send a save.
        switchAddFriendVerify.setChecked(setting.getSetting().getIs_ban_friend_validate() == 1);
        switchAddFriendVerify.setOnCheckedChangeListener((view, checked) -> saveSetting("is_ban_friend_validate", checked ? 1 : 0));
    }

    /**
     * Sends {key: value} as a JSON body, e.g. {"is_ban_friend_validate":1}. Success needs no UI
     * change; failure shows a toast.
     */
    private void saveSetting(String key, int value) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(key, value);
        String newUrl = "friend/v1/setting";
        JsonRequest postRequest = EasyHttp.put(newUrl);
        String json = new Gson().toJson(paramsMap);
        postRequest.setBody(json);
        addDisposable(((PostRequest) postRequest).execute(new HttpCallback<Object>(){

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    @Override
    protected void initData() {
        loadSetting();
    }

    @OnClick({R.id.rl_no_see_him, R.id.rl_not_allow_see_me, R.id.rl_black, R.id.rl_add_my_way})
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The three list rows open the same PermissionActivity and differ only in the mode passed.
        switch (v.getId()) {
            case R.id.rl_add_my_way:
                readyGo(AddMineWayActivity.class);
                break;
            case R.id.rl_no_see_him:
                startActivity(PermissionActivity.newIntent(mContext, 0));
                break;
            case R.id.rl_not_allow_see_me:
                startActivity(PermissionActivity.newIntent(mContext, 1));
                break;
            case R.id.rl_black:
                startActivity(PermissionActivity.newIntent(mContext, 2));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setTitle("隐私");


    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
