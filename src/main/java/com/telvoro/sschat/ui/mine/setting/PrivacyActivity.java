/*
 * Shows the privacy settings screen. It fetches the member's setting record from
 * friend/v1/setting, shows the friend-verification flag on a switch, and writes each toggle back
 * with a PUT to the same path. Four rows open other screens; three of them open PermissionActivity
 * with a different mode number. The loaded record is kept in memberSetting and read only by
 * setupSwitches, so the switch is wired up only after a successful load.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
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
import unnamed.ToastUtils;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.switch_add_friend_verify)
    Switch switchAddFriendVerify;
    @BindView(R.id.switch_add_group_confirm)
    Switch switchAddGroupConfirm;

    private MemberSettingBean memberSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setTitle("隐私");
    }

    @Override
    protected void initData() {
        loadSettings();
    }

    /**
     * The read uses a cache mode that can answer from the local cache and then from the network,
     * so onSuccess may run more than once. Each run replaces memberSetting and reapplies the
     * switch. A failed load leaves the switch at its layout default with no listener, so toggling
     * it then saves nothing.
     */
    private void loadSettings() {
        addDisposable(EasyHttp.get("friend/v1/setting")
                .setTag("friend/v1/setting")
                .setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<MemberSettingBean>() {
                    @Override
                    public void onSuccess(MemberSettingBean memberSettingBean) {
                        memberSetting = memberSettingBean;
                        setupSwitches();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    @SingleClick
    @OnClick({R.id.rl_add_my_way, R.id.rl_no_see_him, R.id.rl_not_allow_see_me, R.id.rl_black})
    public void onViewClicked(View view) {
        // Only the four row IDs listed in @OnClick reach this switch. The mode number passed to
        // PermissionActivity.createIntent is all that separates the three list rows, and the
        // default branch does nothing.
        switch (view.getId()) {
            case R.id.rl_add_my_way:
                startActivity(AddMineWayActivity.class);
                break;
            case R.id.rl_no_see_him://不看她
                startActivity(PermissionActivity.createIntent(mContext, 0));
                break;
            case R.id.rl_not_allow_see_me://不让他看我
                startActivity(PermissionActivity.createIntent(mContext, 1));
                break;
            case R.id.rl_black://黑名单
                startActivity(PermissionActivity.createIntent(mContext, 2));
                break;
            default:
                break;
        }
    }

    private void setupSwitches() {
        // The server uses 1 for on, so any other value shows as off. On every call, setChecked
        // runs while no listener is attached, so loading does not post a save.
        switchAddFriendVerify.setOnCheckedChangeListener(null);
        switchAddFriendVerify.setChecked(memberSetting.getSetting().getIs_ban_friend_validate() == 1);
        switchAddFriendVerify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Converts the checked state to the server's 1/0 encoding.
                saveSetting("is_ban_friend_validate", isChecked ? 1 : 0);
            }
        });
    }

    /**
     * Sends a one-field JSON body, so only that field is written. For example, key
     * is_ban_friend_validate with value 1 becomes {"is_ban_friend_validate":1}. The switch keeps
     * its new position whether or not the request succeeds, and a failure only shows a toast.
     */
    private void saveSetting(String key, int value) {
        Map<String, Object> maps = new HashMap<>();
        maps.put(key, value);
        addDisposable(EasyHttp.put("friend/v1/setting")
                .upJson(new Gson().toJson(maps))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }
}
