/*
 * Shows two switches for one friend's moment-visibility settings and saves each change to the
 * server. The friend record arrives in the launching Intent from createIntent and is read in
 * initData; each switch toggle writes a 1 or 0 into that record, then updatePermission sends the
 * whole friend record as JSON in a PUT request. On success the updated record is posted on
 * EventBus for other screens; on failure the error text is shown as a toast.
 */
package com.telvoro.talkmoney.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendInfoBean;
import com.telvoro.talkmoney.entity.friend.FriendReqBean;
import com.telvoro.talkmoney.entity.friend.MemberTagBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ExecutableRequest;
import unnamed.JsonRequest;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class FriendPermissionActivity extends BaseActivity {
    @BindView(R.id.switch_not_allow_see_me)
    Switch switchNotAllowSeeMe;
    @BindView(R.id.switch_not_see_him)
    Switch switchNotSeeHim;

    /**
     * Read from the Intent in initData and then edited in place by the switch listeners, so
     * updatePermission sends the latest switch values along with the unchanged friend fields.
     */
    private FriendInfoBean infoBean;

    /**
     * The extra key must match the one initData reads with getSerializableExtra.
     */
    public static Intent createIntent(Context context, FriendInfoBean infoBean) {
        Intent intent = new Intent(context, FriendPermissionActivity.class);
        intent.putExtra("infoBean", infoBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_permission);
        setTitle("\u670b\u53cb\u6743\u9650");
    }

    private void updatePermission() {
        FriendReqBean reqBean = infoBean.getFriend();
        Map<String, Object> param = new HashMap<>();
        param.put("member_id", reqBean.getFriend_member_id());
        param.put("remark_name", reqBean.getRemark_name());
        // Integer flags are sent as strings, so a flag of 1 becomes "1".
        param.put("is_ban_my_moment", reqBean.getIs_ban_my_moment() + "");
        param.put("is_ban_her_moment", reqBean.getIs_ban_her_moment() + "");
        param.put("is_star", reqBean.getIs_star() + "");
        param.put("mobile_arr", infoBean.getFriend().getMobile_arr());
        param.put("is_block", reqBean.getIs_block() + "");
        param.put("desc", reqBean.getDesc());

        // Only the ids of the friend's tags are sent; an empty tag list yields an empty
        // tag_id_arr.
        List<Object> tagList = new ArrayList<>();
        for (MemberTagBean temp : reqBean.getTag()) {
            tagList.add(temp.getId());
        }
        param.put("tag_id_arr", tagList);

        JsonRequest request = EasyHttp.put("friend/v1/friend");
        request.setJsonBody(new Gson().toJson(param));
        addDisposable(((ExecutableRequest) request).execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        EventBus.getDefault().post(infoBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                }));
    }

    @Override
    protected void initData() {
        infoBean = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");

        // The initial state is set before the listener is attached, so opening the screen does not
        // trigger a save.
        switchNotAllowSeeMe.setChecked(infoBean.getFriend().getIs_ban_my_moment() == 1);
        switchNotAllowSeeMe.setOnCheckedChangeListener((buttonView, isChecked) -> {
            infoBean.getFriend().setIs_ban_my_moment(isChecked ? 1 : 0);
            updatePermission();
        });

        switchNotSeeHim.setChecked(infoBean.getFriend().getIs_ban_her_moment() == 1);
        switchNotSeeHim.setOnCheckedChangeListener((buttonView, isChecked) -> {
            infoBean.getFriend().setIs_ban_her_moment(isChecked ? 1 : 0);
            updatePermission();
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
