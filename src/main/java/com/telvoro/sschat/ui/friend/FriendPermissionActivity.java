/*
 * Lets the user toggle a friend's is_ban_my_moment and is_ban_her_moment flags and saves each
 * change to the server. The friend arrives as a Serializable FriendInfoBean in the intent built by
 * newIntent. initData sets both switches from the bean. Every toggle writes the flag into the bean
 * and then sends the friend's full settings in one PUT. On success the same bean is posted on
 * EventBus for any subscribers.
 */
package com.telvoro.sschat.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;

import com.base.BaseActivity;
import com.google.gson.Gson;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendInfoBean;
import com.telvoro.sschat.entity.friend.FriendReqBean;
import com.telvoro.sschat.entity.friend.MemberTagBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.JsonRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 朋友权限
 */
public class FriendPermissionActivity extends BaseActivity {

    @BindView(R.id.switch_not_allow_see_me)
    Switch switchNotAllowSeeMe;
    @BindView(R.id.switch_not_see_him)
    Switch switchNotSeeHim;

    /**
     * The extra key must match the one initData reads, or friendInfo will be null there.
     */
    public static Intent newIntent(Context context, FriendInfoBean friendInfoBean) {
        Intent intent = new Intent(context, FriendPermissionActivity.class);
        intent.putExtra("infoBean", friendInfoBean);
        return intent;
    }


    private FriendInfoBean friendInfo;

    @Override
    protected void initData() {
        friendInfo = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        // A flag of 1 checks the switch, and any other value leaves it unchecked. The state is set
        // before the listener is attached, so the initial value does not trigger a save.
        switchNotAllowSeeMe.setChecked(friendInfo.getFriend().getIs_ban_my_moment() == 1);
        switchNotAllowSeeMe.setOnCheckedChangeListener((compoundButton, b) -> {
         // The bean is updated first because saveFriendSettings reads every value back from it.
         friendInfo.getFriend().setIs_ban_my_moment(b?1:0);
         saveFriendSettings();
        });

        switchNotSeeHim.setChecked(friendInfo.getFriend().getIs_ban_her_moment() == 1);
        switchNotSeeHim.setOnCheckedChangeListener((compoundButton, b) -> {
            friendInfo.getFriend().setIs_ban_her_moment(b?1:0);
            saveFriendSettings();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_permission);
        setTitle("朋友权限");
    }

    /**
     * Sends every setting, not only the one that changed, so the request carries the bean's
     * current remark, star, block, description, mobile numbers and tags along with both flags.
     */
    private void saveFriendSettings() {
        FriendReqBean friend = friendInfo.getFriend();
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", friend.getFriend_member_id());
        map.put("remark_name", friend.getRemark_name());
        // Integer flags are sent as strings, so 1 is sent as "1".
        map.put("is_ban_my_moment", "" + friend.getIs_ban_my_moment());
        map.put("is_ban_her_moment", "" + friend.getIs_ban_her_moment());
        map.put("is_star", "" + friend.getIs_star());
        map.put("mobile_arr", friendInfo.getFriend().getMobile_arr());
        map.put("is_block", "" + friend.getIs_block());
        map.put("desc", friend.getDesc());
        List<String> tag_id_arr = new ArrayList<>();
        // Tags are reduced to their ids, and getTag() must be non-null or the loop throws.
        for (MemberTagBean mb : friend.getTag()) {
            tag_id_arr.add(mb.getId());
        }
        map.put("tag_id_arr", tag_id_arr);
        String json = new Gson().toJson(map);
        // The PUT body is the JSON of this map, so each value keeps the type it was given above:
        // strings for the flags and a list for tag_id_arr.
        JsonRequest request = EasyHttp.put("friend/v1/friend");
        request.setJson(json);
        addDisposable(((JsonRequest) request)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        EventBus.getDefault().post(friendInfo);
                    }


                    @Override
                    public void onError(ApiException error) {
                        // On failure the toast is the only response; the switch and the bean keep
                        // the new value.
                        ToastUtils.show(error.getMessage());
                    }
                }));
    }

}
