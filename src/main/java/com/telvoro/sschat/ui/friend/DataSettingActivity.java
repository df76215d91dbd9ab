/*
 * Shows and edits one friend's settings: the remark name, the star and block switches, and entry
 * points for remark and tag editing, permissions, recommending, complaints and deletion. initData
 * reads the FriendInfoBean from the intent and reveals the friend-only rows. loadFriend then
 * fetches the relationship record into friendReq, and bindFriendSettings pushes it into the views.
 * Each switch change writes into friendReq, and updateFriendSetting sends the whole record back
 * with a PUT, reverting the switch on failure. onUserInfoEvent replaces friendInfo and friendReq
 * from any posted FriendInfoBean and rebinds.
 */
package com.telvoro.sschat.ui.friend;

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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendInfoBean;
import com.telvoro.sschat.entity.friend.FriendReqBean;
import com.telvoro.sschat.entity.friend.MemberTagBean;
import com.telvoro.sschat.event.DeleteFriendEvent;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.CallbackDeleteRequest;
import unnamed.HttpCallback;
import unnamed.PostRequest;
import unnamed.ToastUtils;
import unnamed.GetRequest;
import unnamed.ApiException;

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
     * Comes in through the "infoBean" extra. Its friend record is replaced after each load or
     * successful update, and deletion sets its is_friend to 0.
     */
    private FriendInfoBean friendInfo;
    /**
     * Relationship record from the server. It is null until loadFriend succeeds or an event
     * supplies one, and bindFriendSettings and updateFriendSetting do nothing while it is null.
     */
    private FriendReqBean friendReq;

    /**
     * The bean travels under the "infoBean" key, which initData reads back with
     * getSerializableExtra, so the key must match in both places.
     */
    public static Intent getStartIntent(Context context, FriendInfoBean friendInfo){
        Intent intent = new Intent(context, DataSettingActivity.class);
        intent.putExtra("infoBean", friendInfo);
        return intent;
    }


    /**
     * Fetches the record for friendInfo's id behind a loading dialog. On success it stores the
     * record, attaches it to friendInfo so the remark and permission rows start working, and
     * rebinds the views. On failure it only toasts the message, and friendReq keeps its old value.
     * With this cache mode onSuccess can run once for cached data and again for fresh data, so the
     * handler has to stay repeatable.
     */
    private void loadFriend() {
        showLoadingDialog("");
        addDisposable(((GetRequest) ((GetRequest) ((GetRequest) EasyHttp.get("friend/v1/friend")
                .addParam("member_id", friendInfo.getId()))
                .url("friend/v1/friend" + friendInfo.getId()))
                .setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT))
                .execute(new HttpCallback<FriendReqBean>() {
                    @Override
                    public void onSuccess(FriendReqBean friendReqBean) {
                        dismissLoadingDialog();
                        friendReq = friendReqBean;
                        friendInfo.setFriend(friendReq);
                        bindFriendSettings();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * Copies friendReq into the nickname text and both switches, and does nothing before a record
     * exists.
     */
    private void bindFriendSettings() {

        if (friendReq != null){
            // A non-empty remark wins: remark "Boss" shows "Boss", while an empty or null remark
            // falls back to the friend's nickname.
            tvNickname.setText(TextUtils.isEmpty(friendReq.getRemark_name()) ? friendInfo.getNickname() : friendReq.getRemark_name());

            switchStar.setOnCheckedChangeListener(null);
            // Only the value 1 counts as starred; 0 or any other value leaves the switch off.
            switchStar.setChecked(friendReq.getIs_star() == 1);
            // The listener is cleared before setChecked and attached after it, so restoring the
            // loaded state sends no update.
            switchStar.setOnCheckedChangeListener((buttonView, isChecked) -> {
                friendReq.setIs_star(isChecked ? 1 : 0);
                updateFriendSetting("is_star");
            });

            // Uses the same detach, set and reattach order as the star switch, so rebinding after
            // a revert or an event does not echo a second update.
            switchBlack.setOnCheckedChangeListener(null);
            switchBlack.setChecked(friendReq.getIs_block() == 1);
            switchBlack.setOnCheckedChangeListener((buttonView, isChecked) -> {
                friendReq.setIs_block(isChecked ? 1 : 0);
                updateFriendSetting("is_block");
            });
        }
    }

    /**
     * Routes the five clickable views. The remark and permission rows ignore clicks until a friend
     * record is attached to friendInfo, because the screens they open receive friendInfo with that
     * record.
     */
    @SingleClick
    @OnClick({R.id.rl_nickname, R.id.rl_friend_permission, R.id.rl_recommend_to_friend, R.id.tv_delete_friend, R.id.rl_complain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_nickname:// 设置备注和标签
                if (friendInfo.getFriend() == null) {
                    return;
                }

                Intent intent = SetRemarkAndTagActivity.createIntent(mContext, friendInfo);
                startActivity(intent);
                break;
            case R.id.rl_friend_permission: // 朋友权限
                if (friendInfo.getFriend() == null) {
                    return;
                }

                startActivity(FriendPermissionActivity.newIntent(mContext, friendInfo));
                break;
            case R.id.rl_recommend_to_friend:// 推荐给朋友
                startActivity(SelectFriendsActivity.createRecommendIntent(mContext, friendInfo));
                break;
            case R.id.tv_delete_friend:// 删除好友
                // Deletion goes through a confirm dialog. Only the sure button calls deleteFriend,
                // and it dismisses the dialog first.
                RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mContext);
                dialogSureCancel.setTitle("删除联系人");
                dialogSureCancel.setContent("将联系人“" + friendInfo.getNickname() + "”删除,将同时删除与该联系人的聊天记录");
                dialogSureCancel.setSureListener(view1 -> {
                    dialogSureCancel.dismiss();
                    deleteFriend();
                });
                dialogSureCancel.show();
                break;
            case R.id.rl_complain:// 投诉
                startActivity(ComplaintActivity.createIntent(mContext, friendInfo.getId(), 1));
                break;
        }
    }

    /**
     * Sends the full settings record rather than only the changed field, so every field of
     * friendReq must already hold its current value. The field argument selects which flag to
     * revert on failure and whether the block-list refresh is broadcast.
     */
    private void updateFriendSetting(final String field) {

        if (friendReq == null) {
            return;
        }

        // Captures the record and the value just sent, so the revert targets the object that was
        // sent even if an event replaces friendReq before the reply arrives. For example, turning
        // the star on gives sent = 1.
        final FriendReqBean req = friendReq;
        final int sent = field.equals("is_block") ? req.getIs_block() : req.getIs_star();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("member_id", friendReq.getFriend_member_id());
        paramsMap.put("remark_name", friendReq.getRemark_name());
        // The numeric flags go out as strings, so is_star 1 becomes "1".
        paramsMap.put("is_ban_my_moment", friendReq.getIs_ban_my_moment() + "");
        paramsMap.put("is_ban_her_moment", friendReq.getIs_ban_her_moment() + "");
        paramsMap.put("is_star", friendReq.getIs_star() + "");
        paramsMap.put("mobile_arr", friendInfo.getFriend().getMobile_arr());
        paramsMap.put("is_block", friendReq.getIs_block() + "");
        paramsMap.put("desc", friendReq.getDesc());
        // Tags are sent as a list of their ids only.
        List<Object> tagIds = new ArrayList<>();
        for (MemberTagBean bean : friendReq.getTag()) {
            tagIds.add(bean.getId());
        }
        paramsMap.put("tag_id_arr", tagIds);

        addDisposable(((PostRequest) EasyHttp.put("friend/v1/friend").upJson(new Gson().toJson(paramsMap)))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // A block change additionally posts "RefreshBlockList".
                        if (field.equals("is_block")) {
                            EventBus.getDefault().post("RefreshBlockList");
                        }
                        // Stores the saved record on friendInfo and posts friendInfo so
                        // FriendInfoBean subscribers see the new settings.
                        friendInfo.setFriend(friendReq);
                        EventBus.getDefault().post(friendInfo);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                        // Restore the value the server did not save so the switch and friendReq
                        // match the stored state.
                        if (field.equals("is_block")) {
                            // With sent = 1 the flag goes back to 0; any other sent value restores
                            // 1.
                            req.setIs_block(sent == 1 ? 0 : 1);
                        } else {
                            req.setIs_star(sent == 1 ? 0 : 1);
                        }
                        // Rebinding re-checks the switch while its listener is detached, so the
                        // revert sends no new request.
                        bindFriendSettings();
                    }
                }));
    }

    /**
     * 删除好友
     */
    private void deleteFriend() {
        // Asks the server to remove the friend; all local cleanup waits for success.
        showLoadingDialog("");
        addDisposable(((CallbackDeleteRequest) EasyHttp.delete("friend/v1/friend").addParam("member_id", friendInfo.getId() + ""))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // Removes the local conversation with this member; passing true also
                        // deletes its stored messages.
                        EMClient.getInstance().chatManager().deleteConversation(friendInfo.getId(), true);
                        // Posts "ReceiveImMessage", then a DeleteFriendEvent with the id, then
                        // friendInfo marked as not a friend, and closes the screen last.
                        EventBus.getDefault().post("ReceiveImMessage");
                        EventBus.getDefault().post(new DeleteFriendEvent(friendInfo.getId()));
                        friendInfo.setIs_friend(0);
                        EventBus.getDefault().post(friendInfo);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }


    /**
     * Any FriendInfoBean received here replaces both fields and rebinds. If that bean carries no
     * friend record, friendReq becomes null and the views keep their current state.
     */
    @Subscribe
    public void onUserInfoEvent(FriendInfoBean friendInfo){
        this.friendInfo = friendInfo;
        this.friendReq = friendInfo.getFriend();
        bindFriendSettings();
    }

    /**
     * friendInfo must be read from the intent before initView and loadFriend run, because both
     * dereference it.
     */
    @Override
    protected void initData() {
        registerEventBus();
        friendInfo = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        initView();
        loadFriend();
    }

    private void initView() {
        // The friend-only rows are made visible only when is_friend is nonzero; otherwise they
        // keep the visibility the layout gives them.
        if (friendInfo.getIs_friend() != 0) {
            rlNickName.setVisibility(View.VISIBLE);
            rlFriendPermission.setVisibility(View.VISIBLE);
            rlRecommendToFriend.setVisibility(View.VISIBLE);
            tvDeleteFriend.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_setting);
        setTitle("资料设置");
    }
}
