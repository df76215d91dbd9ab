/*
 * Shows and edits one group's settings screen: it reads the IM group id from its intent, fetches
 * the group detail, binds the header views, then loads the member list into a two-row grid whose
 * trailing tiles open the invite and remove flows. Shared state is groupInfo plus the members and
 * memberItems lists. Most handlers read groupInfo, so they wait until loadGroupDetail has stored
 * it, and member requests use groupIdString, which bindGroupInfo sets. Most edits go to the server
 * and reach views and local records in success callbacks; the nearby-visibility switch instead
 * changes local state first and is rolled back on error. Per-chat pinning, muting and nickname
 * display are kept in preferences.
 */
package com.telvoro.talkmoney.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseGroupUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.exceptions.HyphenateException;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.dialog.MessageDialog;
import com.view.dialog.RxDialogEditSureCancel;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.maplib.RouteActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.FriendTagListAdapter;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.entity.group.GroupTypeBean;
import com.telvoro.talkmoney.entity.group.InviteGroupBean;
import com.telvoro.talkmoney.event.QuitGroupEvent;
import com.telvoro.talkmoney.popup.SingleSelectionPopup;
import com.telvoro.talkmoney.singleton.GroupIdCache;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.chat.SearchChatRecordActivity;
import com.telvoro.talkmoney.ui.chat.SelectChatBgActivity;
import com.telvoro.talkmoney.ui.friend.ComplaintActivity;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.telvoro.talkmoney.ui.group.archive.DerivedRecordActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import rx_activity_result2.RxActivityResult;

import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ChatMessageSender;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;
import unnamed.ActivityNavigator;
import unnamed.GroupRepository;
import unnamed.PictureSelectHelper;
import unnamed.ClickUtils;
import unnamed.JsonRequest;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.CallbackDeleteRequest;
import unnamed.GetRequest;

public class GroupInfoActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_member_num)
    TextView groupMemberNum;
    @BindView(R.id.group_type)
    TextView groupType;
    @BindView(R.id.group_location)
    TextView groupLocation;
    @BindView(R.id.group_introduce)
    TextView groupIntroduce;
    @BindView(R.id.group_dissolve)
    TextView groupDissolve;
    @BindView(R.id.group_notice)
    TextView groupNotice;
    @BindView(R.id.group_nickname)
    TextView tvGroupNickname;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    /**
     * Null until the first detail request succeeds; the click handler and the chat-record dialogs
     * return early while it is null. Replaced wholesale by loadGroupDetail and by any
     * GroupInfoBean posted on the event bus.
     */
    GroupInfoBean groupInfo;
    @BindView(R.id.group_manage)
    TextView groupManage;
    @BindView(R.id.group_assistant_ll)
    LinearLayout llGroupAssistant;
    @BindView(R.id.complaint_ll)
    RelativeLayout rlComplaint;
    @BindView(R.id.show_near_group)
    Switch showNearGroup;
    @BindView(R.id.group_invitation_ll)
    LinearLayout llGroupInvitation;
    @BindView(R.id.group_manage_ll)
    LinearLayout llGroupManage;
    @BindView(R.id.rl_show_near_group)
    RelativeLayout rlShowNearGroup;
    @BindView(R.id.show_group_nickname)
    Switch showGroupNickname;
    @BindView(R.id.message_top)
    Switch messageTop;
    @BindView(R.id.no_disturbing)
    Switch noDisturbing;
    /**
     * Pull-to-refresh container; a pull reloads the detail and then the members from the network
     * only.
     */
    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;

    private UserInfoBean currentUser;
    /**
     * Taken from groupInfo in bindGroupInfo; gates the owner-only clicks and chooses dissolve
     * versus exit.
     */
    private boolean isOwner;
    /**
     * Server member list in display order: owner, then admins, then everyone else. It is a
     * CopyOnWriteArrayList because removeMembers removes entries while iterating it; its iterator
     * walks a snapshot, so that loop does not throw ConcurrentModificationException.
     */
    private List<FriendBean> members = new CopyOnWriteArrayList<>();
    /**
     * Adapter backing list: item type 0 wraps a FriendBean, 1 is the add tile and 2 the remove
     * tile. Member tiles come first and action tiles last, trimmed so the grid shows at most two
     * rows.
     */
    private List<BaseMultiItemEntity> memberItems = new ArrayList<>();
    /**
     * Fixed at page 1 with 2000 per page, so one request is meant to return the whole member list;
     * nothing here advances the page.
     */
    private int page = 1;
    private int pageCount = 2000;
    private FriendTagListAdapter memberAdapter;
    /**
     * Member ids with is_admin == 1 from the last member load; isAdmin is derived from it.
     */
    private List<String> adminIds = new ArrayList<>();
    private boolean isAdmin;
    /**
     * Capacity used by the invite limit check and the count label; starts at 2000 and is replaced
     * by the group type's people count when the type is found.
     */
    private int maxMemberCount = 2000;
    /**
     * Server-side numeric group id as text, set in bindGroupInfo; used in member, invite and
     * cache-key requests.
     */
    private String groupIdString;
    /**
     * Grid span count, recomputed from screen width in setupMemberGrid; two rows hold
     * memberColumnCount * 2 tiles.
     */
    private int memberColumnCount = 5;
    /**
     * IM group id from the launching intent; keys the conversation, preferences, local group
     * tables and group command messages.
     */
    private String groupId;
    /**
     * Pinned and muted chat id lists are loaded from preference JSON in initView and rewritten
     * whole on each toggle.
     */
    private List<String> topChatIds;
    private List<String> noBotherChatIds;

    /**
     * Sends the whole params map as JSON in one modify request; field only picks the follow-up.
     * Callers build params from groupInfo.objectToMap() and overwrite one key, so the other fields
     * are resent with their current values. On success only a group_name change is copied into
     * groupInfo, the title view and the locally stored EaseGroup before "ReceiveImUpdateUser" is
     * posted. On error only the "show" field rolls back.
     */
    private void updateGroupInfo(String field, Map<String, Object> params) {
        showLoadingDialog("");
        JsonRequest request = EasyHttp.put("group/v1/modifyGroup");
        request.setJson(new Gson().toJson(params));
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                if ("group_name".equals(field)) {
                    String groupTitle = (String) params.get("group_name");
                    groupInfo.setGroup_name(groupTitle);
                    groupName.setText(groupTitle);

                    EaseGroup easeGroup = ChatMessageSender.getInstance().getGroup(groupId);
                    // Reads back from the title view just set, so the stored group name equals
                    // groupTitle.
                    easeGroup.setGroupName(groupName.getText().toString());
                    easeGroup.save();
                    EventBus.getDefault().post("ReceiveImUpdateUser");
                }
                ToastUtils.showSuccess(mContext, "修改成功");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
                if ("show".equals(field)) {
                    // The click handler set groupInfo.show from the toggled switch before the
                    // request, so flipping the switch and recomputing restores the earlier state;
                    // e.g. a user turns it on (show 1), the error flips it off and show becomes 0.
                    showNearGroup.setChecked(!showNearGroup.isChecked());
                    groupInfo.setShow(showNearGroup.isChecked() ? 1 : 0);
                }
            }
        }));
    }

    /**
     * Asks the server to remove the current user from the group. On success it posts
     * QuitGroupEvent with the IM group id, deletes this group's EaseGroup and EaseGroupUser rows
     * from LitePal, returns RESULT_OK with the launching intent and finishes; on error the screen
     * stays open with a toast.
     */
    private void exitGroup() {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.put("group/v1/user_exit");
        request.addParam("group_id", groupInfo.getId() + "");
        PostRequest postRequest = (PostRequest) request;
        postRequest.addParam("member_id", UserManager.getInstance().getUserInfo().getUid() + "");
        addDisposable(postRequest.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new QuitGroupEvent(groupId));

                LitePal.deleteAll(EaseGroup.class, "groupId=?", groupId);
                LitePal.deleteAll(EaseGroupUser.class,"groupId=?",groupId);
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Builds a single-choice popup with one red item whose title and label depend on isOwner.
     * Choosing the item dissolves the group for the owner and leaves it for anyone else; the role
     * is read again at click time.
     */
    private void showDissolveOrExitDialog() {
        List<String> list = new ArrayList<>();
        SingleSelectionPopup popup = new SingleSelectionPopup(mContext);
        if (isOwner) {
            list.add(getString(R.string.group_dissolve));
            popup.setTitle("确定解散该群组吗？");
        } else {
            list.add("退出群组");
            popup.setTitle("确定退出该群组吗？");
        }
        popup.setItems(list, new SingleSelectionPopup.OnItemSelectListener<String>() {
            @Override
            public void onItemClick(String item, int position) {
                if (isOwner) {
                    dissolveGroup();
                } else {
                    exitGroup();
                }
            }

            @Override
            public void onBindItem(TextView itemView, String item) {
                itemView.setText(item);
                itemView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }
        });
    }


    /**
     * Removes the given members with one delete request that carries their member_id values as a
     * JSON array. On success it announces each removal to the group by command message, drops them
     * from members, rebuilds the grid list with owner and admins first, and clears the cached
     * member list so the next cache-first load goes to the network.
     */
    private void removeMembers(List<FriendBean> list) {
        showLoadingDialog("");
        List<JsonObject> users = new ArrayList<>();
        for (FriendBean friendBean : list) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("member_id", friendBean.getMember_id());
            users.add(jsonObject);
        }
        HttpRequest request = EasyHttp.delete("group/v1/outusers");
        request.addParam("group_id", groupInfo.getId() + "");
        CallbackDeleteRequest apiDeleteRequest = (CallbackDeleteRequest) request;
        apiDeleteRequest.addParam("member", new Gson().toJson(users));

        addDisposable(apiDeleteRequest.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();

                // One EventNoticeMsg command per removed member, sent to the group chat with type
                // "3" and the member's name and id.
                for (FriendBean selectedMember : list) {
                    Map<String, String> map = new HashMap<>();
                    map.put("toName", selectedMember.getNickname());
                    map.put("toId", selectedMember.getMember_id());
                    map.put("type", "3");
                    map.put("EventNoticeMsg", "1");
                    ChatMessageSender.getInstance().sendCmdMessage("EventNoticeMsg", map, groupId, EMMessage.ChatType.GroupChat);
                }

                // Matches on member id rather than object identity, so entries returned by the
                // removal screen match those loaded here. Removing inside the loop works because
                // the CopyOnWriteArrayList iterator reads a snapshot.
                for (FriendBean originFriend : members) {
                    for (FriendBean friendBean : list) {
                        if (originFriend.getMember_id().equals(friendBean.getMember_id())) {
                            members.remove(originFriend);
                        }
                    }
                }
                // Shows the plain member total here, unlike the count-over-capacity text that
                // loadGroupUsers sets.
                groupMemberNum.setText("全部" + members.size() + "人");
                // adminInsertIndex marks the last slot of the owner-plus-admins block, starting at
                // -1 for an empty block. The owner goes to index 0 and widens the block, each
                // admin goes just after the block and widens it, others are appended. Example:
                // members A, owner O, admin B in that order give [A], then [O, A] with index 0,
                // then B at 1 gives [O, B, A].
                int adminInsertIndex = -1;
                List<BaseMultiItemEntity> remoteChatMembers = new ArrayList<>();
                for (FriendBean friendBean : members) {
                    BaseMultiItemEntity baseMultiItemEntity = new BaseMultiItemEntity(friendBean, 0);

                    if (friendBean.getMember_id().equals(groupInfo.getMember_id())) {
                        friendBean.setGroupOwner(true);
                        remoteChatMembers.add(0, baseMultiItemEntity);
                        adminInsertIndex += 1;
                    } else {
                        friendBean.setGroupOwner(false);
                        if (friendBean.getIs_admin() == 1) {
                            remoteChatMembers.add(++adminInsertIndex, baseMultiItemEntity);
                        } else {
                            remoteChatMembers.add(baseMultiItemEntity);
                        }
                    }
                }

                // This rebuild adds the add tile unconditionally and the remove tile whenever any
                // member remains, without consulting canInviteMembers or isManager as
                // loadGroupUsers does.
                memberItems.clear();
                BaseMultiItemEntity addEntity = new BaseMultiItemEntity(null, 1);
                memberItems.add(addEntity);

                if (!members.isEmpty()) {
                    BaseMultiItemEntity removeEntity = new BaseMultiItemEntity(null, 2);
                    memberItems.add(removeEntity);
                }

                // 限制显示两行
                if (remoteChatMembers.size() > memberColumnCount * 2) {
                    // Cuts members so members plus action tiles fill exactly two rows. With 5
                    // columns, 2 action tiles and 14 members, the clear starts at 10 - 2 = 8,
                    // keeping 8 members for 10 tiles in all.
                    remoteChatMembers.subList(memberColumnCount * 2 - memberItems.size(), remoteChatMembers.size()).clear();
                }
                // Members go in front so the add and remove tiles stay last.
                memberItems.addAll(0, remoteChatMembers);
                memberAdapter.notifyDataSetChanged();

                // Same key loadGroupUsers builds, since groupIdString is groupInfo.getId() as
                // text.
                EasyHttp.removeCache("group/v1/user_list" + groupIdString);
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Lets the user pick pictures, previews the first one in the header at once, then compresses
     * and uploads it. On upload success the returned main URL is written into groupInfo and sent
     * through updateGroupInfo with the other group fields; on upload failure the preview is
     * cleared and the error shown. A null or empty pick, or a cancel, changes nothing.
     */
    private void changeGroupAvatar() {
        PictureSelectHelper.selectPictures(mContext, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }

                String realPath = PictureSelectHelper.getRealPath(result.get(0));
                ImageLoader.load(mContext, realPath, image);

                FileCompressor.upload(mContext, realPath, new UploadCallback() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("上传中..");
                    }

                    @Override
                    public void onSuccess(String mainUrl, List<String> uris) {
                        dismissLoadingDialog();
                        Map<String, Object> params = groupInfo.objectToMap();
                        params.put("head_image", mainUrl);
                        groupInfo.setHead_image(mainUrl);
                        updateGroupInfo("head_image", params);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        dismissLoadingDialog();
                        image.setImageBitmap(null);
                        ToastUtils.showError(mContext, errorMessage);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Copies groupInfo into the header views and derives role state. It has to run before
     * loadGroupUsers, which sends groupIdString, and before the owner checks in the click handler
     * can pass. Owners see the nearby-visibility row and the edit icon and get the dissolve label;
     * others get the exit label and the complaint row.
     */
    private void bindGroupInfo() {
        groupIdString = groupInfo.getId() + "";
        groupId = groupInfo.getGroupid();
        ImageLoader.load(mContext, groupInfo.getHead_image(), image);
        groupName.setText(groupInfo.getGroup_name());
        groupMemberNum.setText("全部" + groupInfo.getNum() + "人");
        isOwner = groupInfo.isGroupOwner();
        if (isOwner) {
            rlShowNearGroup.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            groupDissolve.setText("解散该群");
        } else {
            rlShowNearGroup.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
            groupDissolve.setText("退出群组");
        }
        // The group type is looked up by level in the cached type list; if no type matches, the
        // type label is left unchanged and maxMemberCount keeps its earlier value.
        GroupTypeBean groupType = GroupIdCache.getInstance().findGroupType(groupInfo.getLevel());
        if (groupType != null) {
            this.groupType.setText(groupType.getTitle());
            maxMemberCount = groupType.getPeople();
        }
        groupLocation.setText(groupInfo.getAddress());
        if (TextUtils.isEmpty(groupInfo.getDesc())) {
            groupIntroduce.setText("暂无介绍");
        } else {
            groupIntroduce.setText(groupInfo.getDesc());
        }
        // Setting the state here does not send an update, since the switch reaches the server only
        // through the click handler.
        showNearGroup.setChecked(groupInfo.getShow() == 1);

        // 群主不能投诉自己
        if (isOwner) {
            rlComplaint.setVisibility(View.GONE);
        } else {
            rlComplaint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offers only group types whose level is strictly above the current one, e.g. levels 1, 2, 3
     * with current 2 offer only 3; with none it warns and stops. Each option shows title, capacity
     * and price. A pick first checks the user's permission, then asks for the payment password,
     * and only a confirmed entry sends group id, target level and password to the upgrade
     * endpoint, with GroupUpgradeCallback receiving the reply.
     */
    private void showUpgradeDialog() {
        List<GroupTypeBean> allGroupLevels = GroupIdCache.getInstance().getGroupTypes();
        int curGroupLevel = groupInfo.getLevel();
        List<GroupTypeBean> options = new ArrayList<>();
        for (GroupTypeBean groupTypeBean : allGroupLevels) {
            if (groupTypeBean.getLevel() > curGroupLevel) {
                options.add(groupTypeBean);
            }
        }
        if (options.isEmpty()) {
            ToastUtils.showWarning("当前群聊已是最高等级！");
            return;
        }

        SingleSelectionPopup popup = new SingleSelectionPopup(this);
        popup.setTitle("请选择要升级的群类型");
        popup.setItems(options, new SingleSelectionPopup.OnItemSelectListener<GroupTypeBean>() {
            @Override
            public void onBindItem(TextView itemView, GroupTypeBean item) {
                itemView.setText(item.getTitle() + "（" + item.getPeople() + "人，" + item.getPrice() + item.getUnit() + "）");
            }

            @Override
            public void onItemClick(GroupTypeBean item, int position) {
                UserManager.getInstance().checkPermission(mContext, true, isAuthorized -> {
                    if (!isAuthorized) {
                        return;
                    }

                    new SelectPopupWindow(mContext, "升级为" + item.getTitle() + "需要支付的" + item.getUnit() + "数量", item.getPrice() + item.getUnit(), (pwd, ok) -> {
                        if (ok) {
                            showLoadingDialog("");
                            Map<String, Object> params = new HashMap<>();
                            params.put("group_id", groupInfo.getId());
                            params.put("level", item.getLevel());
                            params.put("pay_pass", pwd);

                            JsonRequest request = EasyHttp.put("group/v1/up");
                            request.setJson(new Gson().toJson(params));
                            addDisposable(((PostRequest) request).execute(new GroupUpgradeCallback(this, item)));
                        }
                    }).show();
                });
            }
        });
        popup.show();
    }

    /**
     * The IM group id travels under "hxGroupId", which initData reads back as groupId.
     */
    public static Intent newIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra("hxGroupId", groupId);
        return intent;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("hxGroupId");
        initView();
        setupMemberGrid();
        loadGroupDetail(0);
        loadGroupNotice();
        registerEventBus();
    }

    /**
     * Restores three per-chat toggles from preferences and wires pull-to-refresh. Each switch gets
     * its saved state before its listener is attached, so restoring does not write the value back
     * or post events.
     */
    private void initView() {
        currentUser = UserManager.getInstance().getUserInfo();
        boolean isShowGroupUserName = PreferenceManager.getInstance().getIsShowGroupUserName(groupId);
        showGroupNickname.setChecked(isShowGroupUserName);
        showGroupNickname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getInstance().setIsShowGroupUserName(groupId, isChecked);
            }
        });

        // Pinned ids are stored as a JSON string array; a missing value that parses to null gives
        // an empty list.
        String topChatListJson = PreferenceManager.getInstance().getTopChatListJson();
        topChatIds = new Gson().fromJson(topChatListJson, new TypeToken<List<String>>() {
        }.getType());
        if (topChatIds == null) {
            topChatIds = new ArrayList<>();
        }
        messageTop.setChecked(topChatIds.contains(groupId));
        messageTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking appends without a duplicate test and unchecking removes one occurrence;
                // the whole list is re-saved and "ReceiveImMessage" posted.
                if (isChecked) {
                    topChatIds.add(groupId);
                } else {
                    topChatIds.remove(groupId);
                }
                PreferenceManager.getInstance().setTopChatListJson(new Gson().toJson(topChatIds));
                EventBus.getDefault().post("ReceiveImMessage");
            }
        });

        String noBotherChatListJson = PreferenceManager.getInstance().getNoBotherChatListJson();
        noBotherChatIds = new Gson().fromJson(noBotherChatListJson, new TypeToken<List<String>>() {
        }.getType());
        if (noBotherChatIds == null) {
            noBotherChatIds = new ArrayList<>();
        }
        noDisturbing.setChecked(noBotherChatIds.contains(groupId));
        noDisturbing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                noBotherChatIds.add(groupId);
            } else {
                noBotherChatIds.remove(groupId);
            }
            // The SDK push update runs on its own thread; a failure there is only printed, and the
            // preference below is saved either way.
            new Thread(() -> {
                try {
                    List<String> groupIds = new ArrayList<>();
                    groupIds.add(groupId);
                    EMClient.getInstance().pushManager().updatePushServiceForGroup(groupIds, isChecked);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }).start();
            PreferenceManager.getInstance().setNoBotherChatListJson(new Gson().toJson(noBotherChatIds));
            EventBus.getDefault().post("ReceiveImMessage");
        });

        // A pull reloads with refreshType 1, so members then come from the network only; load-more
        // is off because the member list is a single page.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadGroupDetail(1));
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Single-line input capped at 10 characters. Blank input warns and leaves the dialog open; an
     * unchanged name only shows success with no request; otherwise the full group map with the new
     * name goes to updateGroupInfo, whose success path updates the title and the local group
     * record.
     */
    private void showEditNameDialog() {
        RxDialogEditSureCancel inputDialog = new RxDialogEditSureCancel(mContext);
        inputDialog.getEditText().setSingleLine();
        inputDialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        inputDialog.setTitle("群名称");
        inputDialog.setSureListener(v -> {
            String groupTitle = inputDialog.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(groupTitle)) {
                ToastUtils.showWarning("请输入群名称");
                return;
            }
            if (groupTitle.equals(groupInfo.getGroup_name())) {
                ToastUtils.showSuccess("修改成功");
            } else {
                Map<String, Object> map = groupInfo.objectToMap();
                map.put("group_name", groupTitle);
                updateGroupInfo("group_name", map);
            }
            inputDialog.dismiss();
        });
        inputDialog.setCancelListener(v -> inputDialog.dismiss());
        inputDialog.show();
    }

    /**
     * Edits the current user's alias in this group, prefilled from the nickname label and capped
     * at 10 characters. The dialog closes first; blank input falls back to the user's own
     * nickname, then group id and alias go to the alias endpoint with GroupAliasCallback receiving
     * the reply.
     */
    private void showEditNicknameDialog() {
        RxDialogEditSureCancel inputDialog = new RxDialogEditSureCancel(mContext);
        inputDialog.getEditText().setSingleLine();
        inputDialog.getEditText().setText(tvGroupNickname.getText().toString());
        inputDialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        inputDialog.setTitle("群昵称");
        inputDialog.setSureListener(v -> {
            inputDialog.dismiss();
            String alias = inputDialog.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(alias)) {
                alias = currentUser.getNickname();
            }
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", groupInfo.getId());
            map.put("alias", alias);
            JsonRequest request = EasyHttp.put("group/v1/alias");
            request.setJson(new Gson().toJson(map));
            addDisposable(((PostRequest) request).execute(new GroupAliasCallback(this, map)));
        });
        inputDialog.setCancelListener(v -> inputDialog.dismiss());
        inputDialog.show();
    }

    /**
     * After confirmation, clears all messages of the group conversation, creating it if needed,
     * then saves one text message flagged with the "message_clearAllMessages" attribute, dated
     * now, already read and marked successful, from the current user to the group.
     */
    private void showClearChatRecordDialog() {
        if (groupInfo == null) {
            return;
        }
        MessageDialog.Builder builder = new MessageDialog.Builder(mContext);
        builder.setMessage("确定清除" + groupInfo.getGroup_name() + "聊天记录？");
        builder.setPositiveButton("清空", (dialog, which) -> {
            dialog.dismiss();
            EMClient.getInstance().chatManager().getConversation(groupId, EaseCommonUtils.getConversationType(2), true).clearAllMessages();

            EMMessage emMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            emMessage.addBody(new EMTextMessageBody(" "));
            emMessage.setFrom(UserManager.getInstance().getUserInfo().getUid());
            emMessage.setTo(groupInfo.getGroupid());
            emMessage.setUnread(false);
            emMessage.setMsgTime(System.currentTimeMillis());
            emMessage.setLocalTime(System.currentTimeMillis());
            emMessage.setChatType(EMMessage.ChatType.GroupChat);
            emMessage.setAttribute("message_clearAllMessages", true);
            emMessage.setStatus(EMMessage.Status.SUCCESS);
            EMClient.getInstance().chatManager().saveMessage(emMessage);

            ToastUtils.showSuccess(mContext, "清除成功");
        });
        builder.create().show();
    }

    /**
     * After confirmation, shows a loading dialog and asks the chat SDK for the group's history
     * with a page size of 500; FetchHistoryCallback receives the result.
     */
    private void showRefetchChatHistoryDialog() {
        if (groupInfo == null) {
            return;
        }
        MessageDialog.Builder builder = new MessageDialog.Builder(mContext);
        builder.setMessage("确定重新获取" + groupInfo.getGroup_name() + "聊天记录？");
        builder.setPositiveButton("获取", (dialog, which) -> {
            dialog.dismiss();
            showLoadingDialog("获取中..");
            EMClient.getInstance().chatManager().asyncFetchHistoryMessage(groupId, EMConversation.EMConversationType.GroupChat,
                    500, "", new FetchHistoryCallback(this));
        });
        builder.create().show();
    }


    /**
     * Fetches the group announcement from the chat SDK on a background thread and posts the text
     * to the UI thread, where an empty announcement shows the placeholder. On an SDK exception the
     * trace is printed and the notice view keeps its current text.
     */
    private void loadGroupNotice() {
        // 群公告
        new Thread(() -> {
            try {
                String groupBulletin = EMClient.getInstance().groupManager().fetchGroupAnnouncement(groupId);
                runOnUiThread(() -> {
                    if (TextUtils.isEmpty(groupBulletin)) {
                        groupNotice.setText("暂无群公告");
                    } else {
                        groupNotice.setText(groupBulletin);
                    }
                });
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Owner branch of the dissolve-or-exit choice. On success it does the same local cleanup as
     * exitGroup: posts QuitGroupEvent, deletes local group and member rows, returns RESULT_OK and
     * finishes.
     */
    private void dissolveGroup() {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.delete("group/v1/dissolution");
        request.addParam("group_id", groupInfo.getId() + "");
        addDisposable(((CallbackDeleteRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new QuitGroupEvent(groupId));
                LitePal.deleteAll(EaseGroup.class, "groupId=?", groupId);
                LitePal.deleteAll(EaseGroupUser.class,"groupId=?",groupId);
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Fetches the group by IM id. On success it ends the refresh spinner, stores groupInfo, saves
     * a local EaseGroup built from server id, IM id, avatar, name and owner id, posts
     * "ReceiveImMessage", binds the header and then loads members. refreshType 1 forces
     * network-only members; any other value lets cached members show first. On error the refresh
     * ends as failed and no member load starts.
     */
    private void loadGroupDetail(int refreshType) {
        GroupRepository.getInstance().getGroupInfo(groupId, "", new HttpCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean response) {
                refreshLayout.finishRefresh(true);
                groupInfo = response;
                EaseGroup easeGroup = new EaseGroup(response.getId() + "", response.getGroupid(), response.getHead_image(),
                        response.getGroup_name(), response.getMember_id());
                ChatMessageSender.getInstance().saveGroup(easeGroup);
                EventBus.getDefault().post("ReceiveImMessage");

                bindGroupInfo();
                // 下拉刷新时只取远程数据，否则先用缓存
                if (refreshType == 1) {
                    loadGroupUsers(CacheMode.ONLYREMOTE);
                } else {
                    loadGroupUsers(CacheMode.FIRSTCACHE);
                }
            }

            @Override
            public void onError(ApiException e) {
                refreshLayout.finishRefresh(false);
                ToastUtils.showError(mContext, e.getMessage());
            }
        });
    }

    /**
     * Requests page 1 of up to 2000 members under a per-group cache key that the invite and remove
     * paths clear. A null or empty reply returns early and keeps the current grid. Otherwise it
     * rebuilds members and the grid list with owner first and admins right after, recomputes
     * isAdmin, reveals the manage and invite rows when allowed, fills in the user's own group
     * nickname and shows count over capacity.
     */
    private void loadGroupUsers(CacheMode cacheMode) {
        HttpRequest request = EasyHttp.get("group/v1/user_list");
        request.addParam("group_id", groupIdString);
        GetRequest getRequest = (GetRequest) request;
        getRequest.addParam("page", page + "");
        getRequest.addParam("page_count", pageCount + "");
        String cacheKey = "group/v1/user_list" + groupInfo.getId();

        getRequest.setCacheKey(cacheKey);
        getRequest.setCacheMode(cacheMode);
        addDisposable(getRequest.execute(new HttpCallback<List<FriendBean>>() {
            @Override
            public void onSuccess(List<FriendBean> response) {
                dismissLoadingDialog();
                // Network-only loads post "RefreshGroupUserLoca"; onGroupUserEvent reacts to
                // "RefreshGroupUser", a different string, so this does not start another load.
                if (cacheMode == CacheMode.ONLYREMOTE) {
                    EventBus.getDefault().post("RefreshGroupUserLoca");
                }
                if (response == null || response.isEmpty()) {
                    return;
                }
                members.clear();

                List<BaseMultiItemEntity> remoteChatMembers = new ArrayList<>();
                // Same block logic as removeMembers, and members receives the same positions, so
                // members and the grid start in identical order.
                int adminInsertIndex = -1;
                adminIds.clear();
                for (FriendBean friendBean : response) {
                    BaseMultiItemEntity baseMultiItemEntity = new BaseMultiItemEntity(friendBean, 0);

                    if (friendBean.getMember_id().equals(groupInfo.getMember_id())) {
                        friendBean.setGroupOwner(true);
                        remoteChatMembers.add(0, baseMultiItemEntity);
                        members.add(0, friendBean);
                        adminInsertIndex++;
                    } else {
                        friendBean.setGroupOwner(false);
                        if (friendBean.getIs_admin() == 1) {
                            adminIds.add(friendBean.getMember_id());
                            remoteChatMembers.add(++adminInsertIndex, baseMultiItemEntity);
                            members.add(adminInsertIndex, friendBean);
                        } else {
                            remoteChatMembers.add(baseMultiItemEntity);
                            members.add(friendBean);
                        }
                    }
                    // The alias wins over the nickname for the current user's group nickname
                    // label.
                    if (friendBean.getMember_id().equals(currentUser.getUid())) {
                        if (!TextUtils.isEmpty(friendBean.getAlias())) {
                            tvGroupNickname.setText(friendBean.getAlias());
                        } else {
                            tvGroupNickname.setText(friendBean.getNickname());
                        }
                    }
                }

                // isAdmin has to be set before canInviteMembers and isManager below, which read
                // it.
                isAdmin = adminIds.contains(UserManager.getInstance().getUserInfo().getUid());
                // These rows are only switched to visible here, never hidden on a later load.
                if (isOwner || isAdmin) {
                    llGroupManage.setVisibility(View.VISIBLE);
                }
                if (canInviteMembers()) {
                    llGroupInvitation.setVisibility(View.VISIBLE);
                }

                // Action tiles depend on role: add when invites are allowed, remove only for owner
                // or admin.
                memberItems.clear();
                if (canInviteMembers()) {
                    BaseMultiItemEntity addEntity = new BaseMultiItemEntity(null, 1);
                    memberItems.add(addEntity);
                }

                if (isManager()) {
                    BaseMultiItemEntity removeEntity = new BaseMultiItemEntity(null, 2);
                    memberItems.add(removeEntity);
                }

                // 限制显示两行
                if (remoteChatMembers.size() > memberColumnCount * 2) {
                    // With 5 columns, only the add tile and 12 members, the clear starts at 10 - 1
                    // = 9, leaving 9 members and 1 tile.
                    remoteChatMembers.subList(memberColumnCount * 2 - memberItems.size(), remoteChatMembers.size()).clear();
                }
                memberItems.addAll(0, remoteChatMembers);

                // e.g. "37/500" when the group type allows 500 people.
                groupMemberNum.setText(members.size() + "/" + maxMemberCount);
                memberAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Invitation path used when the group would exceed 10 members. The server gets the friends'
     * ids and returns a key and end value; each friend then receives a one-to-one InviteJoinGroup
     * command carrying them with the group's id, name, avatar, description and an admin flag.
     * Owners and admins use a different endpoint from other members, and the member list and grid
     * are left unchanged.
     */
    private void sendGroupInvites(List<FriendBean> list) {
        showLoadingDialog("邀请中..");
        List<String> memberArray = new ArrayList<>();
        for (FriendBean friendBean : list) {
            memberArray.add(friendBean.getFriend_member_id());
        }

        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupIdString);
        params.put("member_arr", memberArray);

        String url;
        if (isOwner || isAdmin) {
            url = "group/v2/groupJoinUser";
        } else {
            url = "group/v2/userJoins";
        }
        JsonRequest request = EasyHttp.post(url);
        request.setJson(new Gson().toJson(params));
        addDisposable(((PostRequest) request).execute(new HttpCallback<InviteGroupBean>() {
            @Override
            public void onSuccess(InviteGroupBean response) {
                // The local string shadows the field, so the field is read through
                // GroupInfoActivity.this; "1" when the inviter is owner or admin.
                String isAdmin = isOwner || GroupInfoActivity.this.isAdmin ? "1" : "0";
                for (FriendBean selectedFriend : list) {
                    Map<String, String> map = new HashMap<>();
                    map.put("key", response.getKey());
                    map.put("end", response.getEnd());
                    map.put("group_id", groupInfo.getId());
                    map.put("group_name", groupInfo.getGroup_name());
                    map.put("head_image", groupInfo.getHead_image());
                    map.put("desc", groupInfo.getDesc());
                    map.put("admin", isAdmin);
                    map.put("InviteJoinGroup", "1");
                    ChatMessageSender.getInstance().sendCmdMessage("InviteJoinGroup", map, selectedFriend.getFriend_member_id(), EMMessage.ChatType.Chat);
                }
                dismissLoadingDialog();
                ToastUtils.showSuccess(mContext, "入群邀请已发出\n\n邀请后群人数超过10人，需要用户同意邀请才能进入群聊");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Opens the notice editor and, on RESULT_OK with non-empty content, shows the new text;
     * groupInfo is not updated.
     */
    private void editGroupNotice() {
        addDisposable(RxActivityResult.on(mContext)
                .startIntent(GroupNoticeCreateActivity.newIntent(mContext, groupInfo))
                .subscribe(result -> {
                    if (result.resultCode() == Activity.RESULT_OK) {
                        Intent resultData = result.data();
                        String content = resultData.getStringExtra("content");
                        if (!TextUtils.isEmpty(content)) {
                            groupNotice.setText(content);
                        }
                    }
                }));
    }

    /**
     * Derives the column count from screen width as (width - 30) / 55 - 1, e.g. width 360 gives
     * 330 / 55 = 6, minus 1 = 5 columns. Vertical scrolling is off since the list is trimmed to
     * two rows. Taps dispatch on itemType: a member opens its profile, the add tile opens the
     * friend picker (request 100), the remove tile opens the removal screen with the owner id
     * (request 101); onActivityResult handles both results.
     */
    private void setupMemberGrid() {
        memberColumnCount = (DensityUtil.getScreenWidth(mContext) - 30) / 55 - 1;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, memberColumnCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        memberAdapter = new FriendTagListAdapter(memberItems);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(memberAdapter);
        memberAdapter.instanceof__2((adapter, view, position) -> {
            BaseMultiItemEntity multiItemEntity = memberItems.get(position);
            if (multiItemEntity.itemType == 0) {
                FriendBean friendBean = (FriendBean) multiItemEntity.data;
                // The last argument is true when groupInfo.getFriends() is 0.
                ActivityNavigator.openUserProfile(mContext, friendBean.getMember_id(), groupInfo.getFriends() == 0);
            } else {
                if (multiItemEntity.itemType == 1) {
                    // Current member ids go to the picker along with the other options.
                    ArrayList<String> memberIds = new ArrayList<>();
                    for (int i = 0; i < members.size(); i++) {
                        memberIds.add(members.get(i).getMember_id());
                    }
                    startActivityForResult(SelectFriendsActivity.newSelectIntent(mContext, 10, memberIds, false), 100);
                } else {
                    Intent intent = RemoveUserActivity.createIntent(mContext, 1, groupInfo.getId());
                    intent.putExtra("groupOwnerId", groupInfo.getMember_id());
                    startActivityForResult(intent, 101);
                }
            }
        });
    }

    /**
     * Like editGroupNotice, but non-empty content also updates groupInfo.desc, so later
     * objectToMap updates send the new text.
     */
    private void editGroupIntroduce() {
        addDisposable(RxActivityResult.on(mContext)
                .startIntent(GroupIntroduceActivity.createIntent(mContext, groupInfo))
                .subscribe(result -> {
                    if (result.resultCode() == Activity.RESULT_OK) {
                        Intent resultData = result.data();
                        String content = resultData.getStringExtra("content");
                        if (!TextUtils.isEmpty(content)) {
                            groupIntroduce.setText(content);
                            groupInfo.setDesc(content);
                        }
                    }
                }));
    }

    /**
     * Owner and admins can always invite; before groupInfo loads nobody else can, and after that
     * others can when the group's invite value is 0.
     */
    private boolean canInviteMembers() {
        if (groupInfo == null) {
            return isOwner || isAdmin;
        }
        return isOwner || isAdmin || groupInfo.getInvite() == 0;
    }

    private boolean isManager() {
        return isOwner || isAdmin;
    }

    /**
     * Direct-join path for groups that stay at 10 members or fewer. Each friend's member_id is
     * first overwritten with friend_member_id, so later comparisons by member id (removal, picker
     * exclusions) match. The request sends id, avatar and nickname per friend, with owners and
     * admins using a different endpoint. On success each friend is saved as a local group user, a
     * type "2" join notice goes to the group, and the friends join the grid and member list.
     */
    private void inviteFriendsDirectly(List<FriendBean> list) {
        showLoadingDialog("邀请中..");
        List<JsonObject> params = new ArrayList<>();
        for (FriendBean friendBean : list) {
            friendBean.setMember_id(friendBean.getFriend_member_id());
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("member_id", friendBean.getFriend_member_id());
            jsonObject.addProperty("avatar", friendBean.getAvatar());
            jsonObject.addProperty("nickname", friendBean.getNickname());
            params.add(jsonObject);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("group_id", groupIdString);
        map.put("member", new Gson().toJson(params));
        String url;
        if (isOwner || isAdmin) {
            url = "group/v1/groupJoin";
        } else {
            url = "group/v1/userJoin";
        }
        JsonRequest request = EasyHttp.post(url);
        request.setJson(new Gson().toJson(map));
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                List<BaseMultiItemEntity> invitedMembers = new ArrayList<>();
                for (FriendBean friendBean : list) {
                    invitedMembers.add(new BaseMultiItemEntity(friendBean, 0));
                    ChatMessageSender.getInstance().saveGroupUser(groupId, friendBean.getMember_id(), friendBean.getNickname(), friendBean.getRemark_name());

                    Map<String, String> map = new HashMap<>();
                    map.put("toName", friendBean.getShowName());
                    map.put("toId", friendBean.getFriend_member_id());
                    map.put("type", "2");
                    map.put("EventNoticeMsg", "1");
                    ChatMessageSender.getInstance().sendCmdMessage("EventNoticeMsg", map, groupId, EMMessage.ChatType.GroupChat);
                }
                // Inserts before the trailing action tiles by starting at the end and stepping
                // back once per tile present. Example: [O, A, add, remove] gives 4 - 1 - 1 = 2, so
                // new members land before the add tile.
                int lastIndex = memberItems.size();
                if (canInviteMembers()) {
                    lastIndex -= 1;
                }
                if (isManager()) {
                    lastIndex -= 1;
                }
                memberItems.addAll(lastIndex, invitedMembers);
                members.addAll(list);
                groupMemberNum.setText("全部" + members.size() + "人");
                memberAdapter.notifyDataSetChanged();
                // Clearing the cached list makes the next cache-first load go to the network.
                EasyHttp.removeCache("group/v1/user_list" + groupIdString);
                dismissLoadingDialog();
                ToastUtils.showSuccess(mContext, "邀请成功");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));

    }

    /**
     * Request 100 (friend picker) checks capacity and then picks a join path; request 101 (removal
     * screen) passes the chosen members to removeMembers. A missing or empty selection is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<FriendBean> list = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            if (list == null || list.isEmpty()) {
                return;
            }
            // Remaining room; e.g. capacity 500 with 498 members gives 2, so picking 3 friends is
            // refused with the limit shown.
            int maxAddCount = maxMemberCount - members.size();
            if (maxAddCount == 0) {
                ToastUtils.showToast(mContext, "群人数已达上限");
                return;
            }
            if (list.size() > maxAddCount) {
                ToastUtils.showToast(mContext, "最多只能邀请" + maxAddCount + "人进群");
                return;
            }

            // More than 10 after joining takes the invitation flow: 8 members plus 3 picked is 11
            // and sends invites, while 8 plus 2 joins directly.
            if (members.size() + list.size() > 10) {
                sendGroupInvites(list);
            } else {
                inviteFriendsDirectly(list);
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            List<FriendBean> list = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            if (list == null || list.isEmpty()) {
                return;
            }
            removeMembers(list);
        }
    }

    /**
     * Any GroupInfoBean posted on the bus replaces groupInfo without rebinding views, so labels
     * refresh only on the next detail load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoEvent(GroupInfoBean myEvent) {
        groupInfo = myEvent;
    }

    /**
     * Reloads members from the network on "RefreshGroupUser"; skipped until groupInfo exists
     * because loadGroupUsers reads its id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupUserEvent(String myEvent) {
        if (myEvent.equals("RefreshGroupUser") && groupInfo != null) {
            loadGroupUsers(CacheMode.ONLYREMOTE);
        }
    }

    /**
     * Sets the layout and the screen title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info1);
        setTitle(R.string.group_info);
    }

    /**
     * Owner-only actions (avatar, name, upgrade, introduction, notice) return silently for others,
     * while manage and assistant show a no-permission hint. Several entries only show a
     * not-yet-available toast.
     */
    @OnClick({R.id.image, R.id.group_type_ll, R.id.group_location_ll, R.id.group_introduce_ll,
            R.id.group_notice_ll, R.id.group_dissolve_ll, R.id.ll_edit, R.id.group_member_num,
            R.id.group_manage_ll, R.id.group_assistant_ll, R.id.complaint_ll, R.id.group_invitation_ll,
            R.id.live_playback, R.id.group_sign, R.id.group_album, R.id.group_file,R.id.get_chat_record_ll, R.id.clear_chat_record_ll,
            R.id.find_chat_record_ll, R.id.group_nickname_ll, R.id.group_elite, R.id.group_space, R.id.chat_background_ll,
            R.id.show_near_group})
    public void onViewClicked(View view) {
        // Clicks are debounced by ClickUtils and ignored until groupInfo has loaded, since most
        // branches read it.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (groupInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.image:
                if (!isOwner) return;
                changeGroupAvatar();
                break;
            case R.id.ll_edit:
                if (!isOwner) return;
                showEditNameDialog();
                break;
            case R.id.group_type_ll:
                if (!isOwner) return;
                showUpgradeDialog();
                break;
            case R.id.group_location_ll:
                // Coordinates are formatted by NumberParser before the route screen opens with the
                // group address.
                RouteActivity.start(mContext, NumberParser.formatCoordinate(groupInfo.getLatitude()), NumberParser.formatCoordinate(groupInfo.getLongitude()), groupInfo.getAddress());
                break;
            case R.id.group_introduce_ll:
                if (!isOwner) return;
                editGroupIntroduce();
                break;
            case R.id.group_notice_ll:
                if (!isOwner) return;
                editGroupNotice();
                break;
            case R.id.group_dissolve_ll:
                showDissolveOrExitDialog();
                break;
            case R.id.clear_chat_record_ll:
                showClearChatRecordDialog();
                break;
            case R.id.get_chat_record_ll:
                showRefetchChatHistoryDialog();
                break;
            case R.id.find_chat_record_ll:
                startActivity(SearchChatRecordActivity.createIntent(mContext, groupId));
                break;
            case R.id.group_nickname_ll:
                showEditNicknameDialog();
                break;
            case R.id.group_manage_ll:
                if (!isOwner && !isAdmin) {
                    ToastUtils.showHint("无权限操作");
                    return;
                }
                startActivity(GroupManageActivity.newIntent(mContext, groupInfo));
                break;
            case R.id.group_assistant_ll:
                if (!isOwner) {
                    ToastUtils.showHint("无权限操作");
                    return;
                }
                startActivity(GroupAssistantActivity.newIntent(mContext, groupInfo));
                break;
            case R.id.group_invitation_ll:
                startActivity(GroupInviteActivity.newIntent(mContext, groupInfo));
                break;
            case R.id.group_member_num:
                Intent intent = new Intent(mContext, GroupUserActivity.class);
                intent.putExtra("fromWhere", 8);
                intent.putExtra("groupId", groupInfo.getId());
                intent.putExtra("setAdmin", false);
                intent.putExtra("isSingleSelect", true);
                intent.putExtra("groupOwnerId", groupInfo.getMember_id());
                intent.putExtra("friends", groupInfo.getFriends() == 0);
                startActivity(intent);
                break;
            case R.id.complaint_ll:
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(ComplaintActivity.getStartIntent(mContext, groupIdString, 2))
                        .subscribe(result -> {
                            if (result.resultCode() == Activity.RESULT_OK) {
                                ToastUtils.showSuccess(mContext, "您的投诉我们已收到，我们会及时跟进处理");
                            }
                        }));
                break;
            case R.id.chat_background_ll:
                startActivity(SelectChatBgActivity.createIntent(mContext, groupId));
                break;
            case R.id.live_playback:
                ToastUtils.showToast(mContext, "暂未开放！");
                break;
            case R.id.group_sign:
                ToastUtils.showToast(mContext, "暂未开放！");
                break;
            case R.id.group_album:
                startActivity(GroupPhotoAlbumActivity.newIntent(mContext, groupId));
                break;
            case R.id.group_file:
                startActivity(GroupFilesActivity.newIntent(mContext, groupId));
                break;
            case R.id.group_elite:
                // The first argument tells the record screen whether the user is owner or admin.
                startActivity(DerivedRecordActivity.newIntent(mContext, isOwner || isAdmin, groupInfo.getId() + ""));
                break;
            case R.id.group_space:
                ToastUtils.showToast(mContext, "暂未开放！");
                break;
            case R.id.show_near_group:
                // By click time the switch has already toggled, so isChecked is the new value;
                // groupInfo.show is set before the request, and updateGroupInfo restores both on
                // error.
                boolean isChecked = showNearGroup.isChecked();
                int show = isChecked ? 1 : 0;
                Map<String, Object> map = groupInfo.objectToMap();
                map.put("show", show);
                groupInfo.setShow(show);
                updateGroupInfo("show", map);
                break;
        }
    }
}
