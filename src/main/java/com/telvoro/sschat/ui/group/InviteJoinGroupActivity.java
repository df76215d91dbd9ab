/*
 * Shows an invited group and lets the user join it or open its chat. initData reads the group id,
 * invite key and admin flag that createIntent stored, then loadGroupInfo fetches the group, and
 * showGroupInfo renders it and labels the button by whether the group is known locally. A button
 * click either opens ChatActivity or checks the member limit and posts the join request; on
 * success the request sends a group notice, saves the group locally and switches to the chat.
 * groupInfo stays null until the fetch succeeds, and both showGroupInfo and the click handler
 * return early while it is.
 */
package com.telvoro.sschat.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.entity.group.GroupTypeBean;
import com.telvoro.sschat.im.ui.ChatActivity;
import com.telvoro.sschat.singleton.GroupRepository;
import com.telvoro.sschat.singleton.UserSession;

import java.util.HashMap;

import unnamed.ApiException;
import unnamed.JsonRequest;
import unnamed.DemoHelper;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class InviteJoinGroupActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.tv_group_type)
    BLTextView tvGroupType;
    @BindView(com.jaygoo.widget.R.id.number)
    TextView number;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.apply_group)
    LinearLayout applyGroup;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    /**
     * Starts as the intent's serverGroupId and is replaced by groupInfo.getId() once the group
     * loads; joinGroup posts whichever value it holds then.
     */
    private String groupId;
    private String joinKey;
    private boolean isAdmin;
    private GroupInfoBean groupInfo;

    /**
     * Default member limit, used when the group's level has no GroupTypeBean; a found bean
     * overwrites it on click and the new value stays for later clicks.
     */
    private int maxMembers = 2000;
    @BindView(R.id.tv_apply_group)
    TextView tvApplyGroup;

    /**
     * Extras are read back in initData under the same keys; admin selects the join endpoint in
     * joinGroup.
     */
    public static Intent createIntent(Context context, String groupId,String key, String fromName,boolean isAdmin) {
        Intent intent = new Intent(context, InviteJoinGroupActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("serverGroupId", groupId);
        intent.putExtra("fromName", fromName);
        intent.putExtra("admin", isAdmin);
        return intent;
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("serverGroupId");
        joinKey = getIntent().getStringExtra("key");
        String fromName = getIntent().getStringExtra("fromName");
        isAdmin = getIntent().getBooleanExtra("admin",false);
        // Title bar ACTION_LEFT_TEXT closes the screen.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                finish();
            }
        });
        loadGroupInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_join_group);
    }

    private void loadGroupInfo() {
        GroupRepository.getInstance().getGroupInfo(null, groupId, new HttpCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean data) {
                // A response without a groupid means the group is gone: a long toast is shown and
                // the screen closes without storing groupInfo.
                if (TextUtils.isEmpty(data.getGroupid())) {
                    Toast.makeText(mContext, "群已经不存在", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                groupInfo = data;
                showGroupInfo();
            }

            @Override
            public void onError(ApiException e) {
                // On failure groupInfo stays null, so the page stays empty and the apply button
                // does nothing.
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    private void showGroupInfo() {
        if (groupInfo == null) {
            return;
        }
        // From here groupId holds the id from the response, which joinGroup sends as group_id;
        // getGroupid is the id used for the local existence check, the chat and the saved
        // EaseGroup.
        groupId = groupInfo.getId();
        ImageLoader.load(mContext, groupInfo.getHead_image(), image);
        groupName.setText(groupInfo.getGroup_name());
        number.setText("群成员：" + groupInfo.getNum() + "人");
        GroupTypeBean bean = GroupRepository.getInstance().getGroupTypeByLevel(groupInfo.getLevel());
        if (bean != null) {
            String backGround = bean.getColour();
            // The colour value must hold at least two comma-separated colours that
            // Color.parseColor accepts; for example "#FF6A00,#EE0979" gives a gradient from the
            // first to the second with 4dp corners.
            String oneColour = backGround.split(",")[0];
            String twoColour = backGround.split(",")[1];
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setGradientColor(Color.parseColor(oneColour),
                            Color.parseColor(twoColour))
                    .setGradientAngle(0)
                    .build();
            tvGroupType.setBackground(drawable);
            tvGroupType.setText(bean.getTitle());
        }
        // An empty description leaves the layout's introduce text unchanged.
        if (!TextUtils.isEmpty(groupInfo.getDesc())) {
            introduce.setText(groupInfo.getDesc());
        }
        // For a group found by isGroupExist the button opens the chat and back_ll is hidden;
        // otherwise the button asks to join.
        if (GroupRepository.getInstance().isGroupExist(groupInfo.getGroupid())) {
            tvApplyGroup.setText("发起聊天");
            backLl.setVisibility(View.GONE);
        }else {
            tvApplyGroup.setText("同意入群");
        }

    }

    @SingleClick
    @OnClick({R.id.back_ll, R.id.apply_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.apply_group:
                if (groupInfo == null) {
                    return;
                }
                if (GroupRepository.getInstance().isGroupExist(groupInfo.getGroupid())) {
                    startActivity(ChatActivity.createIntent(mContext, groupInfo.getGroupid(), 2));
                } else {
                    GroupTypeBean bean = GroupRepository.getInstance().getGroupTypeByLevel(groupInfo.getLevel());
                    if (bean != null) {
                        maxMembers = bean.getPeople();
                    }
                    // The limit check uses the count from the fetched info: with no bean and 2000
                    // members, or a bean allowing 500 and 500 members, the join is refused before
                    // any request.
                    if (groupInfo.getNum() >= maxMembers) {
                        ToastUtils.showToast(mContext, "群人数已达上限无法入群");
                        return;
                    }
                    //加入
                    joinGroup(groupId,joinKey);
                }
                break;
        }
    }

    private void joinGroup(String groupId,String key) {
        // Shows a loading dialog that both callbacks dismiss; the request's disposable is
        // registered with the activity through addDisposable.
        showLoadingDialog("");
        // Non-admin invites post to group/v2/userroupJoins and admin invites to
        // group/v2/userroupJoin; both send group_id and key.
        HttpRequest request = com.zhouyou.http.EasyHttp.post(!isAdmin ? "group/v2/userroupJoins" : "group/v2/userroupJoin");
        request.addParam("group_id", groupId);
        // The request must be a JsonRequest, or this cast throws ClassCastException.
        JsonRequest postRequest = (JsonRequest) request;
        postRequest.addParam("key", key);
        addDisposable(((JsonRequest) postRequest).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                HashMap<String, String> hashMap = new HashMap<>();
                // The notice names the current user as toName and toId with type 4 and is sent as
                // a group chat message to the IM group id, before the group is saved and the chat
                // opened.
                hashMap.put("toName", UserSession.getInstance().getUserInfo().getNickname());
                hashMap.put("toId", UserSession.getInstance().getUserInfo().getUid());
                hashMap.put("type","4");
                hashMap.put("EventNoticeMsg", "1");
                DemoHelper.getInstance().sendEventMessage("EventNoticeMsg", hashMap, groupInfo.getGroupid(), EMMessage.ChatType.GroupChat);
                EaseGroup group = new EaseGroup(groupInfo.getGroupid());
                group.setGroupName(groupInfo.getGroup_name());
                group.setAvatar(groupInfo.getHead_image());
                group.setServerGroupId("" + groupInfo.getId());
                DemoHelper.getInstance().saveGroup(group);
                startActivity(ChatActivity.createIntent(mContext, groupInfo.getGroupid(), 2));
                // finish removes the invite screen so going back from the chat does not return
                // here.
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(e.getMessage());
            }
        }));
    }
}
