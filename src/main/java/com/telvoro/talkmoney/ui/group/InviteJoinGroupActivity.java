/*
 * Shows an invitation to a chat group and lets the user accept it. initData reads the server group
 * id, key and admin flag from the intent that newIntent builds, then loadGroupInfo fetches the
 * group through GroupRepository. On success, showGroupInfo fills in the avatar, name, member
 * count, level badge and description, and labels the button by membership. Clicking apply_group
 * opens the group chat for a member; for anyone else it checks capacity and calls joinGroup, which
 * posts the join, sends a join event message, saves the group locally and opens the chat.
 * groupInfo stays null until the fetch succeeds, and both the display and the click handler return
 * early until then.
 */
package com.telvoro.talkmoney.ui.group;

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

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.entity.group.GroupTypeBean;
import com.telvoro.talkmoney.im.ui.ChatActivity;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.singleton.GroupIdCache;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.HttpCallback;
import unnamed.ChatMessageSender;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.GroupRepository;
import unnamed.ClickUtils;
import unnamed.DensityUtil;

/**
 * 邀请加入群组
 */
public class InviteJoinGroupActivity extends BaseActivity {

    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.tv_group_type)
    BLTextView tvGroupType;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.apply_group)
    LinearLayout applyGroup;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_apply_group)
    TextView tvApplyGroup;

    /**
     * Comes from the intent at first and is then replaced by the id in the fetched group info,
     * which is the value joinGroup sends as group_id.
     */
    private String serverGroupId;
    private boolean isAdmin;
    private String groupKey;
    private GroupInfoBean groupInfo;
    /**
     * Fallback capacity used when no group type is cached for the group's level; a type found on a
     * click overwrites it, and the new value stays for later clicks.
     */
    private int maxMembers=2000;

    /**
     * fromname and admin are stored under the extras "fromName" and "admin", which initData reads
     * back with the same keys; admin defaults to false there when absent.
     */
    public static Intent newIntent(Context context, String serverGroupId, String groupKey, String fromname,
                                   boolean admin) {
        Intent intent = new Intent(context, InviteJoinGroupActivity.class);
        intent.putExtra("key", groupKey);
        intent.putExtra("serverGroupId", serverGroupId);
        intent.putExtra("fromName", fromname);
        intent.putExtra("admin",admin);
        return intent;
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    protected void initData() {
        serverGroupId = getIntent().getStringExtra("serverGroupId");
        groupKey = getIntent().getStringExtra("key");
        getIntent().getStringExtra("fromName");
        isAdmin = getIntent().getBooleanExtra("admin",false);

        titleBar.setListener((view, action, extra) -> {
            // Action 1 from the title bar closes the screen; other actions are ignored.
            if (action == 1) {
                finish();
            }
        });
        loadGroupInfo();
    }

    /**
     * 查询群详情
     */
    private void loadGroupInfo() {

        GroupRepository.getInstance().getGroupInfo(null, serverGroupId, new HttpCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean o) {
                groupInfo = o;
                showGroupInfo();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
                // Any error is shown as a toast first, and only code 1010 also shows the long
                // message and closes the screen; for other codes the screen stays open with
                // groupInfo still null.
                if (e.getCode() == 1010) {  //群不存在
                    Toast.makeText(mContext, "群已经不存在", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }

    /**
     * 显示群详情
     */
    private void showGroupInfo() {
        if (groupInfo == null) {
            return;
        }
        // Keeps the server-side id from the response so a later join posts the id the server
        // reported rather than the one passed in.
        serverGroupId = groupInfo.getId();
        ImageLoader.load(mContext, groupInfo.getHead_image(), image);
        groupName.setText(groupInfo.getGroup_name());
        number.setText("群成员：" + groupInfo.getNum() + "人");
        GroupTypeBean groupTypeBean = GroupIdCache.getInstance().getGroupType(groupInfo.getLevel());
        if (groupTypeBean != null){
            // The type's colour is expected as two comma-separated colour strings, e.g.
            // "#FF8800,#FFCC00", giving the gradient's start and end colours; with no comma the
            // [1] index throws, and Color.parseColor throws on text it cannot parse.
            String prizeBegin = groupTypeBean.getColour().split(",")[0];
            String prizeEnd = groupTypeBean.getColour().split(",")[1];
            Drawable booBgDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext,4.0F))
                    .setGradientColor(Color.parseColor(prizeBegin),Color.parseColor(prizeEnd))
                    .setGradientAngle(0)
                    .build();
            tvGroupType.setBackground(booBgDrawable);
            tvGroupType.setText(groupTypeBean.getTitle());
        }

        // An empty or null description leaves whatever text the layout already shows.
        if(!TextUtils.isEmpty(groupInfo.getDesc())){
            introduce.setText(groupInfo.getDesc());
        }
        // Membership is checked with the chat group id (getGroupid), not the server id; members
        // get a start-chat label and the back button is hidden.
        if (GroupIdCache.getInstance().isGroupMember(groupInfo.getGroupid())) {
            tvApplyGroup.setText("发起聊天");
            backLl.setVisibility(View.GONE);
        } else {
            tvApplyGroup.setText("同意入群");
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_join_group);
    }

    @OnClick({R.id.apply_group, R.id.back_ll})
    public void onViewClicked(View view) {
        // The click goes on only when ClickUtils.isFastClick() returns true; otherwise it is
        // dropped.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.apply_group:
                // Ignored until loadGroupInfo has succeeded.
                if (groupInfo == null) {
                    return;
                }
                //如果是群组成员，则直接去聊天，如果不是群组成员则去申请加入
                if (GroupIdCache.getInstance().isGroupMember(groupInfo.getGroupid())) {  //是群组成员
                    startActivity(ChatActivity.createIntent(mContext, groupInfo.getGroupid(), 2));

                } else {  //不是群组成员
                    //判断群人数是否已经达到上限
                    GroupTypeBean groupTypeBean = GroupIdCache.getInstance().getGroupType(groupInfo.getLevel());
                    if (groupTypeBean != null){
                        maxMembers = groupTypeBean.getPeople();
                    }

                    // The check uses >=, so with 2000 members and a limit of 2000 the join is
                    // refused and a toast is shown.
                    if (groupInfo.getNum() >= maxMembers) {
                        ToastUtils.showWithContext(mContext, "群人数已达上限无法入群");
                        return;
                    }

                    joinGroup(serverGroupId, groupKey);
                }
                break;
            case R.id.back_ll:
                finish();
                break;
        }
    }

    /**
     * 接受群组邀请
     *
     * @param groupId
     * @param key
     */
    private void joinGroup(String groupId, String key) {
        showLoadingDialog("");
        String url = "group/v2/userroupJoins";
        // Admin invitations post to the userroupJoin endpoint, all others to userroupJoins; both
        // send the same group_id and key parameters.
        if (isAdmin){
            url = "group/v2/userroupJoin";
        }

        // The request is passed to addDisposable, and the loading dialog shown above is dismissed
        // in both callbacks.
        addDisposable(EasyHttp.post(url)
                .params("group_id", groupId)
                .params("key", key)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        //给群里发事件消息 xx加入群组
                        Map<String, String> content = new HashMap<>();
                        // The event payload names the current user as the joiner and uses type
                        // "4", sent to the group chat id as a group chat message.
                        content.put("toName", UserManager.getInstance().getUserInfo().getNickname());
                        content.put("toId", UserManager.getInstance().getUserInfo().getUid());
                        content.put("type", "4");
                        content.put("EventNoticeMsg", "1");
                        ChatMessageSender.getInstance().sendEventMessage("EventNoticeMsg",
                                content, groupInfo.getGroupid(), EMMessage.ChatType.GroupChat);
                        //保存群组数据
                        EaseGroup group = new EaseGroup(groupInfo.getGroupid());
                        group.setGroupName(groupInfo.getGroup_name());
                        group.setAvatar(groupInfo.getHead_image());
                        // Appending "" turns the server id into the string that setServerGroupId
                        // receives.
                        group.setServerGroupId(groupInfo.getId() + "");
                        //更新缓存
                        ChatMessageSender.getInstance().saveGroup(group);

                        // Opens the chat with type 2, as the member branch of onViewClicked does,
                        // and finishes this screen so going back does not return to the
                        // invitation.
                        startActivity(ChatActivity.createIntent(mContext, groupInfo.getGroupid(), 2));
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }
}
