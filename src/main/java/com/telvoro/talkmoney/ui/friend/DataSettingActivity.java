/*
 * Shows and edits one contact's settings. A FriendInfoBean arrives through the intent, and the
 * member's FriendReqBean is fetched from friend/v1/friend and bound to the remark label and the
 * star and block switches. Each switch flip changes friendReq and posts the full settings set back
 * to the same endpoint; on success the updated FriendInfoBean is broadcast over EventBus, and
 * onUserInfoEvent rebinds from that same event type. The remaining rows open other screens or a
 * confirm dialog. Deleting removes the friend on the server and the local chat conversation, then
 * closes the screen.
 */
package com.telvoro.talkmoney.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendInfoBean;
import com.telvoro.talkmoney.entity.friend.FriendReqBean;
import com.telvoro.talkmoney.entity.friend.MemberTagBean;
import com.telvoro.talkmoney.event.DeleteFriendEvent;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx_activity_result2.RxActivityResult;

import unnamed.CallbackDeleteRequest;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 资料设置
 */
public class DataSettingActivity extends BaseActivity {
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickName;
    @BindView(R.id.rl_friend_permission)
    RelativeLayout rlFriendPermission;
    @BindView(R.id.rl_recommend_to_friend)
    RelativeLayout rlRecommendToFriend;
    @BindView(R.id.rl_star_friend)
    RelativeLayout rlStarFriend;
    @BindView(R.id.tv_delete_friend)
    TextView tvDeleteFriend;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.switch_star)
    Switch switchStar;

    @BindView(R.id.switch_black)
    Switch switchBlack;
    /**
     * Contact from the intent, later replaced by whatever FriendInfoBean arrives over EventBus;
     * its getFriend() is null until the settings load succeeds, which gates the remark and
     * permission rows.
     */
    private FriendInfoBean friendInfo;
    /**
     * Editable server settings for this contact; the switch listeners mutate it in place before
     * each update request, and null means nothing has loaded yet.
     */
    private FriendReqBean friendReq;

    /**
     * The "infoBean" key must match the one initData reads back with getSerializableExtra.
     */
    public static Intent getStartIntent(Context context, FriendInfoBean friendInfo) {
        Intent intent = new Intent(context, DataSettingActivity.class);
        intent.putExtra("infoBean", friendInfo);
        return intent;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_setting);
        setTitle("资料设置");
    }

    @Override
    protected void initData() {
        registerEventBus();
        // Must run before initView and loadFriendData, both of which dereference friendInfo.
        friendInfo = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        initView();
        loadFriendData();
    }

    private void initView() {
        // Non-friends never get these rows shown here, so they keep the visibility set by the
        // layout; any non-zero is_friend counts as a friend.
        if (friendInfo.getIs_friend() != 0) {
            rlNickName.setVisibility(View.VISIBLE);
            rlFriendPermission.setVisibility(View.VISIBLE);
            rlRecommendToFriend.setVisibility(View.VISIBLE);
            tvDeleteFriend.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 开始绑定信息
     */
    private void bindFriendSettings() {
        if (friendReq != null) {
            // Remark name wins when present, e.g. remark "Boss" with nickname "Lee" shows "Boss",
            // and an empty remark shows "Lee".
            tvNickname.setText(TextUtils.isEmpty(friendReq.getRemark_name()) ? friendInfo.getNickname() : friendReq.getRemark_name());
            switchStar.setChecked(friendReq.getIs_star() == 1);
            // setChecked runs before the listener is attached, so on the first bind restoring the
            // server value does not send an update.
            switchStar.setOnCheckedChangeListener((button, checked) -> {
                friendReq.setIs_star(checked ? 1 : 0);
                // The key only decides whether a block-list refresh is broadcast after success;
                // the request itself always carries every setting.
                updateFriendSetting("is_star");
            });

            switchBlack.setChecked(friendReq.getIs_block() == 1);
            switchBlack.setOnCheckedChangeListener((buttonView, isChecked) -> {
                friendReq.setIs_block(isChecked ? 1 : 0);
                updateFriendSetting("is_block");
            });
        }
    }

    /**
     * 加载好友资料
     */
    private void loadFriendData() {
        // Paired with dismissLoadingDialog in both callbacks.
        showLoadingDialog("");
        GetRequest getRequest = EasyHttp.get("friend/v1/friend");
        getRequest.addParam("member_id", friendInfo.getId());

        // Appending the id keeps one cache entry per contact, e.g. id 42 gives
        // "friend/v1/friend42".
        getRequest.cacheKey("friend/v1/friend" + friendInfo.getId());
        // With this mode the library can deliver the cached copy first and the server copy
        // afterwards if it differs, so onSuccess may run twice and must tolerate rebinding.
        getRequest.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(getRequest.execute(new HttpCallback<FriendReqBean>() {
            @Override
            public void onSuccess(FriendReqBean bean) {
                dismissLoadingDialog();
                friendReq = bean;
                // Stores the settings on friendInfo so the remark and permission screens, which
                // receive friendInfo, see them, and so their getFriend() checks pass.
                friendInfo.setFriend(friendReq);
                bindFriendSettings();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    @OnClick({R.id.rl_nickname, R.id.rl_friend_permission, R.id.rl_recommend_to_friend, R.id.tv_delete_friend, R.id.rl_complain})
    public void onClick(View view) {
        // Taps are dropped while ClickUtils.isFastClick() is false. This is on top of the per-view
        // debounce in the binding.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_nickname:
                // Before the settings load, the remark screen would have no settings to edit, so
                // the tap is ignored.
                if (friendInfo.getFriend() == null) {
                    return;
                }
                startActivity(SetRemarkAndTagActivity.newIntent(mContext, friendInfo));
                break;
            case R.id.rl_friend_permission:
                if (friendInfo.getFriend() == null) {
                    return;
                }
                startActivity(FriendPermissionActivity.createIntent(mContext, friendInfo));
                break;
            case R.id.rl_recommend_to_friend:
                // Recommending needs only the contact's identity, so unlike the rows above it is
                // not gated on loaded settings.
                startActivity(SelectFriendsActivity.newRecommendIntent(mContext, friendInfo));
                break;
            case R.id.tv_delete_friend:
                RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                confirmDialog.setTitle("删除联系人");
                confirmDialog.setContent("将联系人“" + friendInfo.getNickname() + "”删除,将同时删除与该联系人的聊天记录");
                // Deletion starts only from the confirm button; cancelling just closes the dialog.
                confirmDialog.setSureListener(view1 -> {
                    confirmDialog.dismiss();
                    deleteFriend();
                });
                confirmDialog.show();
                break;
            case R.id.rl_complain:
                // The returned disposable is tracked like the HTTP calls; a success toast appears
                // only when the complaint screen finishes with RESULT_OK.
                addDisposable(RxActivityResult.on(mContext).startIntent(ComplaintActivity.getStartIntent(mContext,
                        friendInfo.getId(), 1)).subscribe(result -> {
                    if (result.resultCode() == RESULT_OK) {
                        ToastUtils.show(mContext, "您的投诉我们已收到，我们会及时跟进处理");
                    }
                }));
                break;
            default:
                break;
        }
    }

    /**
     * 删除好友
     */
    private void deleteFriend() {
        showLoadingDialog("");
        CallbackDeleteRequest apiRequest = EasyHttp.delete("friend/v1/friend");
        // Concatenating with "" sends the id as a string parameter.
        apiRequest.addParam("member_id", friendInfo.getId() + "");
        addDisposable(apiRequest.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                //删除会话
                EMClient.getInstance().chatManager().deleteConversation(friendInfo.getId(), true);
                // Broadcasts run in a fixed order: a plain "ReceiveImMessage" string, then a
                // DeleteFriendEvent for the id, then the contact itself after is_friend has been
                // set to 0, so receivers of the last event see it as no longer a friend.
                EventBus.getDefault().post("ReceiveImMessage");
                EventBus.getDefault().post(new DeleteFriendEvent(friendInfo.getId()));
                friendInfo.setIs_friend(0);
                EventBus.getDefault().post(friendInfo);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(e.getMessage());
            }
        }));
    }

    @Subscribe
    public void onUserInfoEvent(FriendInfoBean bean) {
        // Rebinds from any posted FriendInfoBean, including the ones this class posts after an
        // update or a delete.
        this.friendInfo = bean;
        this.friendReq = this.friendInfo.getFriend();
        bindFriendSettings();
    }


    /**
     * 更新设置
     */
    private void updateFriendSetting(final String key) {
        // Guards against a call before the settings have loaded.
        if (friendReq == null) {
            return;
        }
        // Numeric flags are sent as strings, e.g. is_star 1 becomes "1", while remark, desc,
        // mobile_arr and the tag list keep their own types.
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", friendReq.getFriend_member_id());
        params.put("remark_name", friendReq.getRemark_name());
        params.put("is_ban_my_moment", friendReq.getIs_ban_my_moment() + "");
        params.put("is_ban_her_moment", friendReq.getIs_ban_her_moment() + "");
        params.put("is_star", friendReq.getIs_star() + "");
        params.put("mobile_arr", friendInfo.getFriend().getMobile_arr());
        params.put("is_block", friendReq.getIs_block() + "");
        params.put("desc", friendReq.getDesc());
        // The server expects only tag ids, so each MemberTagBean is reduced to its id; an empty
        // tag list sends an empty array.
        List<Object> tags = new ArrayList<>();
        for (MemberTagBean tag : friendReq.getTag()) {
            tags.add(tag.getId());
        }
        params.put("tag_id_arr", tags);
        PostRequest postRequest = EasyHttp.post("friend/v1/friend");
        // The map goes out as a JSON body rather than form parameters.
        postRequest.setJson(new Gson().toJson(params));
        addDisposable(postRequest.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Only a block change makes block-list screens reload; star changes skip that
                // broadcast.
                if (key.equals("is_block")) {
                    EventBus.getDefault().post("RefreshBlockList");
                }
                // On failure friendReq keeps the flipped value and the switch stays where the user
                // left it; only a toast is shown.
                friendInfo.setFriend(friendReq);
                EventBus.getDefault().post(friendInfo);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }
        }));
    }

}
