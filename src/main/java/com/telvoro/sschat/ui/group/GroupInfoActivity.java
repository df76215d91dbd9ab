/*
 * Shows the settings screen for one group chat, whose IM id arrives as the "hxGroupId" intent
 * extra. initData runs the setup in order: local preferences and the current user first, then the
 * member grid, then group details (cached first, remote on pull-to-refresh), then the
 * announcement, then EventBus registration. bindGroupInfo sets the owner flag, and loadMembers
 * fills the sorted member list, sets the admin flag and builds a grid of two rows at most. Those
 * flags decide which actions are offered. Profile edits and membership changes go to REST
 * endpoints; membership changes then post IM event messages and clear the cached member list.
 */
package com.telvoro.sschat.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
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

import com.aop.SingleClick;
import com.base.BaseActivity;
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
import com.view.dialog.RxDialogEditSureCancel;
import com.view.dialog.RxDialogSure;
import com.view.dialog.SheetDialog;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.maplib.RouteActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.FriendTagListAdapter;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.entity.group.GroupTypeBean;
import com.telvoro.sschat.entity.group.InviteGroupBean;
import com.telvoro.sschat.event.QuitGroupEvent;
import com.telvoro.sschat.popup.SingleSelectionPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.chat.SearchChatRecordActivity;
import com.telvoro.sschat.ui.chat.SelectChatBgActivity;
import com.telvoro.sschat.ui.friend.ComplaintActivity;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.telvoro.sschat.ui.group.archive.DerivedRecordActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import unnamed.ActivityNavigator;
import unnamed.DemoHelper;
import com.telvoro.sschat.singleton.GroupRepository;
import unnamed.ImageLoader;
import unnamed.HttpRequest;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.CallbackDeleteRequest;
import unnamed.FileCompressor;
import unnamed.GetRequest;
import unnamed.PostRequest;
import unnamed.PictureHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.DensityUtil;
import unnamed.NumberParser;

/**
 * Handlers share the group model, the owner and admin flags and the member lists. Most of them do
 * nothing while groupInfo is still null, which is the case until a load or a posted bean arrives.
 */
public class GroupInfoActivity extends BaseActivity {
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_type)
    TextView groupType;
    @BindView(R.id.group_nickname)
    TextView tvGroupNickname;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.no_disturbing)
    Switch noDisturbing;
    @BindView(R.id.show_group_nickname)
    Switch showGroupNickname;
    @BindView(R.id.message_top)
    Switch messageTop;
    @BindView(R.id.complaint_ll)
    RelativeLayout rlComplaint;
    @BindView(R.id.group_introduce)
    TextView groupIntroduce;
    @BindView(R.id.group_location)
    TextView groupLocation;
    @BindView(R.id.group_member_num)
    TextView groupMemberNum;
    @BindView(R.id.group_notice)
    TextView groupNotice;
    @BindView(R.id.group_dissolve)
    TextView groupDissolve;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.show_near_group)
    Switch showNearGroup;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    /**
     * Filled by a successful loadGroupInfo or by onGroupInfoEvent. Its objectToMap() copy is the
     * body of every modifyGroup request, so changes held only in the view are not sent.
     */
    GroupInfoBean groupInfo;
    @BindView(R.id.group_manage_ll)
    LinearLayout llGroupManage;
    @BindView(R.id.group_manage)
    TextView groupManage;
    @BindView(R.id.group_assistant_ll)
    LinearLayout llGroupAssistant;
    @BindView(R.id.group_invitation_ll)
    LinearLayout llGroupInvitation;
    private FriendTagListAdapter memberAdapter;
    /**
     * Holds every member, ordered owner first, then admins, then the others. As a
     * CopyOnWriteArrayList, the remove inside the for-each in removeMembers works on a snapshot
     * instead of throwing ConcurrentModificationException.
     */
    private List<FriendBean> friendList = new CopyOnWriteArrayList<>();
    private UserInfoBean currentUser;
    /**
     * Read from the intent in initData, then replaced by the server's group id in bindGroupInfo.
     */
    private String hxGroupId;
    /**
     * Backs the adapter. Item type 0 is a member tile, 1 is the invite tile and 2 is the remove
     * tile; special tiles sit after the member tiles.
     */
    private List<BaseMultiItemEntity> displayItems = new ArrayList<>();
    /**
     * The server's numeric group id as text, set in bindGroupInfo. loadMembers and the join
     * requests send it, so bindGroupInfo has to run before them.
     */
    private String groupIdString;

    /**
     * Page 1 with room for 2000 rows, so a single request returns the whole member list.
     */
    private int pageNumber = 1;
    private int pageCount = 2000;
    /**
     * Stays false until loadMembers finds the current uid among members whose is_admin is 1.
     */
    private boolean isAdmin;
    private boolean isGroupOwner;
    /**
     * Member ids of admins from the last member load; loadMembers clears and refills it.
     */
    private List<String> adminIds = new ArrayList<>();
    /**
     * Capacity used by the invite check and the "count/max" header. bindGroupInfo replaces it with
     * the people count of the group's type when that type is known.
     */
    private int maxMemberCount = 2000;
    /**
     * Grid width in tiles, recomputed from screen width in initMemberList before any member load.
     */
    private int columnCount = 5;
    /**
     * Both lists are parsed in initView from preference JSON and hold IM group ids.
     */
    private List<String> topChatList;
    private List<String> noBotherChatList;

    /**
     * The IM group id is the only extra this screen reads.
     */
    public static Intent newIntent(Context context, String hxGroupId) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra("hxGroupId", hxGroupId);
        return intent;
    }

    /**
     * Only sets the layout and title; loading is done in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info1);
        setTitle(R.string.group_info);
    }

    /**
     * Swaps in a posted group model without rebinding any view; later full-map requests send the
     * posted values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoEvent(GroupInfoBean bean) {
        groupInfo = bean;
    }

    /**
     * Reloads members from the network on the "RefreshGroupUser" string event. It waits for
     * groupInfo because loadMembers builds its tag from groupInfo.getId().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupUserEvent(String event) {
        if (event.equals("RefreshGroupUser") && groupInfo != null) {
            loadMembers(CacheMode.ONLYREMOTE);
        }
    }


    /**
     * Order matters here. initView sets currentUser, which loadMembers compares against, and
     * initMemberList creates the adapter that the load callbacks notify. loadGroupInfo(0) then
     * reads the cache first.
     */
    @Override
    protected void initData() {
        hxGroupId = getIntent().getStringExtra("hxGroupId");
        initView();
        initMemberList();
        loadGroupInfo(0);
        loadGroupNotice();
        registerEventBus();
    }

    /**
     * Single dispatcher for every tappable row. Owner-only rows return silently for other users,
     * while the manage and assistant rows show a no-permission warning instead.
     */
    @SingleClick
    @OnClick({R.id.chat_background_ll, R.id.get_chat_record_ll, R.id.find_chat_record_ll,
            R.id.group_assistant_ll, R.id.group_sign, R.id.group_manage_ll, R.id.group_elite,
            R.id.group_location_ll, R.id.group_file, R.id.group_space, R.id.group_member_num,
            R.id.group_dissolve_ll, R.id.complaint_ll, R.id.clear_chat_record_ll, R.id.group_notice_ll,
            R.id.group_introduce_ll, R.id.group_album, R.id.group_type_ll, R.id.group_invitation_ll,
            R.id.group_nickname_ll, R.id.live_playback, R.id.show_near_group, R.id.ll_edit, R.id.image})
    public void onViewClicked(View view) {
        if (groupInfo == null) {
            return;
        }
        switch (view.getId()) {
            // Only the owner can replace the group avatar.
            case R.id.image:
                if (!isGroupOwner) {
                    return;
                }
                selectAndUploadHead();
                break;
            case R.id.chat_background_ll:
                startActivity(SelectChatBgActivity.newIntent(mContext, hxGroupId));
                break;
            case R.id.find_chat_record_ll:
                startActivity(SearchChatRecordActivity.getStartIntent(mContext, hxGroupId));
                break;
            case R.id.get_chat_record_ll:
                refetchChatHistory();
                break;
            case R.id.group_invitation_ll:
                startActivity(GroupInviteActivity.createIntent(mContext, groupInfo));
                break;
            case R.id.group_nickname_ll:
                editNickname();
                break;
            // Opens for the owner or an admin. isAdmin only becomes true after the member list has
            // loaded.
            case R.id.group_manage_ll:
                if (isGroupOwner || isAdmin) {
                    startActivity(GroupManageActivity.newIntent(mContext, groupInfo));
                } else {
                    ToastUtils.showWarning("无权限操作");
                }
                break;
            case R.id.group_dissolve_ll:
                confirmQuitGroup();
                break;
            case R.id.complaint_ll:
                // The complaint screen takes the server id string rather than the IM id; the extra
                // value 2 is passed as given.
                startActivity(ComplaintActivity.createIntent(mContext, groupIdString, 2));
                break;
            case R.id.clear_chat_record_ll:
                clearChatRecord();
                break;
            case R.id.group_assistant_ll:
                if (!isGroupOwner) {
                    ToastUtils.showWarning("无权限操作");
                    return;
                }
                startActivity(GroupAssistantActivity.createIntent(mContext, groupInfo));
                break;
            case R.id.group_album:
                startActivity(GroupPhotoAlbumActivity.getStartIntent(mContext, hxGroupId));
                break;
            case R.id.group_file:
                startActivity(GroupFilesActivity.createIntent(mContext, hxGroupId));
                break;
            case R.id.group_location_ll:
                // Latitude and longitude are stored as text and parsed before the route screen
                // opens.
                RouteActivity.start(mContext, NumberParser.parseDouble(groupInfo.getLatitude()),
                        NumberParser.parseDouble(groupInfo.getLongitude()), groupInfo.getAddress());
                break;
            case R.id.group_sign:
                ToastUtils.showInfo(mContext, "暂未开放！");
                break;
            case R.id.live_playback:
                ToastUtils.showInfo(mContext, "暂未开放！");
                break;
            case R.id.group_space:
                ToastUtils.showInfo(mContext, "暂未开放！");
                break;
            case R.id.group_elite: {
                // Tells the record screen whether the caller may manage it and passes the server
                // id as text.
                Intent intent = DerivedRecordActivity.newIntent(mContext, isGroupOwner || isAdmin, groupInfo.getId() + "");
                startActivity(intent);
                break;
            }
            // Opens the full member list in single-select mode with the owner id, admin-setting
            // turned off.
            case R.id.group_member_num: {
                Intent intent = new Intent(mContext, GroupUserActivity.class);
                intent.putExtra("fromWhere", 8);
                intent.putExtra("groupId", groupInfo.getId());
                intent.putExtra("setAdmin", false);
                intent.putExtra("isSingleSelect", true);
                intent.putExtra("groupOwnerId", groupInfo.getMember_id());
                // The flag is true when the group's friends setting equals 0; the profile taps in
                // initMemberList use the same rule.
                intent.putExtra("friends", groupInfo.getFriends() == 0);
                startActivity(intent);
            }
            break;
            // Non-owners get a read-only dialog with the announcement as currently displayed; the
            // owner gets the editor.
            case R.id.group_notice_ll:
                if (!isGroupOwner) {
                    RxDialogSure rxDialogSure = new RxDialogSure(mContext);
                    rxDialogSure.setTitle("群公告");
                    rxDialogSure.setContent(groupNotice.getText().toString().trim());
                    rxDialogSure.setSureText("我知道了");
                    rxDialogSure.setSureListener(v -> rxDialogSure.dismiss());
                    rxDialogSure.show();
                } else {
                    openNoticeEditor();
                }
                break;
            case R.id.group_introduce_ll:
                if (!isGroupOwner) {
                    return;
                }
                openIntroduceEditor();
                break;
            case R.id.group_type_ll:
                if (!isGroupOwner) {
                    return;
                }
                upgradeGroup();
                break;
            // A Switch toggles itself before its click listener runs, so isChecked() is already
            // the new value. The model and the request take it, and the error path in modifyGroup
            // flips it back.
            case R.id.show_near_group:
                boolean checked = showNearGroup.isChecked();
                Map<String, Object> params = groupInfo.objectToMap();
                params.put("show", checked ? 1 : 0);
                groupInfo.setShow(checked ? 1 : 0);
                modifyGroup("show", params);
                break;
            case R.id.ll_edit:
                if (!isGroupOwner) {
                    return;
                }
                editGroupName();
                break;
        }
    }

    /**
     * Single-line input capped at 10 characters. An empty name keeps the dialog open with a
     * warning. An unchanged name reports success without a request.
     */
    private void editGroupName() {
        RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(mContext);
        dialog.getEditText().setSingleLine();
        dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        dialog.setTitle("群名称");
        dialog.setSureListener(v -> {
            String groupName = dialog.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(groupName)) {
                ToastUtils.showWarning(getString(R.string.input_group_name));
                return;
            }
            if (groupName.equals(groupInfo.getGroup_name())) {
                ToastUtils.showSuccess("修改成功");
            } else {
                Map<String, Object> hashMap = groupInfo.objectToMap();
                hashMap.put("group_name", groupName);
                // The local model takes the new name once the request succeeds, so later full-map
                // requests carry it.
                modifyGroup("group_name", hashMap);
            }
            // Closes as soon as the request is sent; the loading dialog from modifyGroup covers
            // the wait.
            dialog.dismiss();
        });
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * PUTs the whole group map as JSON to group/v1/modifyGroup. reqType only picks the follow-up
     * step. "group_name" updates the model, the header, the locally saved group and posts
     * "ReceiveImUpdateUser"; "show" is rolled back on error. Other types, such as "head_image",
     * need nothing more because the caller already updated the model.
     */
    private void modifyGroup(String reqType, Map<String, Object> params) {
        showLoadingDialog("");
        final PostRequest request = EasyHttp.put("group/v1/modifyGroup");
        request.setJsonBody(new Gson().toJson(params));
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                //响应对应网络请求，设置界面完成修改
                if ("group_name".equals(reqType)) {
                    groupInfo.setGroup_name((String) params.get("group_name"));
                    groupName.setText((String) params.get("group_name"));
                    // Renames the locally saved copy of the group; the posted event then tells
                    // other screens to reread it.
                    EaseGroup dbGroup = DemoHelper.getInstance().getGroupById(hxGroupId);
                    dbGroup.setGroupName(groupName.getText().toString());
                    dbGroup.save();
                    EventBus.getDefault().post("ReceiveImUpdateUser");
                }
                ToastUtils.showSuccess(mContext, "修改成功");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                dismissLoadingDialog();
                // Restores the switch and the model's `show` value after a failed visibility
                // change.
                if ("show".equals(reqType)) {
                    // Flips the switch back, then reads it again so the model's show value matches
                    // the state from before the tap.
                    showNearGroup.setChecked(!showNearGroup.isChecked());
                    groupInfo.setShow(showNearGroup.isChecked() ? 1 : 0);
                }
            }
        }));
    }

    /**
     * Uses the callback form of startActivityForResult. Only a non-empty result replaces the
     * displayed announcement; the IM announcement is not fetched again.
     */
    private void openNoticeEditor() {
        startActivityForResult(GroupNoticeCreateActivity.newIntent(mContext, groupInfo),
                (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        String content = data.getStringExtra("content");
                        if (!TextUtils.isEmpty(content)) {
                            groupNotice.setText(content);
                        }
                    }
                });
    }

    /**
     * Also writes the text into the model, so later full-map requests carry the new description.
     */
    private void openIntroduceEditor() {
        startActivityForResult(GroupIntroduceActivity.createIntent(mContext, groupInfo),
                (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        String content = data.getStringExtra("content");
                        if (!TextUtils.isEmpty(content)) {
                            groupIntroduce.setText(content);
                            groupInfo.setDesc(content);
                        }
                    }
                });

    }

    /**
     * Offers only group types whose level is strictly above the current one. With types at levels
     * 1, 2 and 3 and the group at 2, only level 3 is listed; at level 3 the list is empty and a
     * toast says the group is already at the top level.
     */
    private void upgradeGroup() {
        List<GroupTypeBean> allTypes = GroupRepository.getInstance().getGroupTypes();
        int currLevel = groupInfo.getLevel();
        List<GroupTypeBean> canUpTypes = new ArrayList<>();
        for (GroupTypeBean type : allTypes) {
            if (type.getLevel() > currLevel) {
                canUpTypes.add(type);
            }
        }
        if (canUpTypes.isEmpty()) {
            ToastUtils.show("当前群聊已是最高等级！");
            return;
        }
        // Flow after a type is picked: checkPayPassword must report granted, then a password popup
        // shows the price. The forgot option opens the reset screen, and confirming sends the
        // upgrade request.
        SingleSelectionPopup<GroupTypeBean> popup = new SingleSelectionPopup<>(this);
        popup.setTitle("请选择要升级的群类型");
        popup.setItems(canUpTypes, new SingleSelectionPopup.SelectionListener<GroupTypeBean>() {
            @Override
            public void bindItem(TextView view, GroupTypeBean item) {
                // Row text is the title followed by people count and price with unit in full-width
                // parentheses.
                view.setText(item.getTitle() + "（" + item.getPeople() + "人，" + item.getPrice() + item.getUnit() + "）");
            }

            @Override
            public void onItemClick(GroupTypeBean item, int position) {
                UserSession.getInstance().checkPayPassword(mContext, true, granted -> {
                    if (!granted) {
                        return;
                    }
                    SelectPopupWindow pop = new SelectPopupWindow(mContext, "升级为" + item.getTitle() + "需要支付的" + item.getUnit() + "数量", item.getPrice() + item.getUnit(),
                            (pass, isSure, isForget) -> {
                                // The forgot-password path opens the reset screen and sends
                                // nothing.
                                if (isForget) {
                                    startActivity(ForgetPWDActivity.createIntent(mContext, 1, true));
                                    return;
                                }
                                if (isSure) {
                                    showLoadingDialog("");
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("group_id", groupInfo.getId());
                                    params.put("level", item.getLevel());
                                    params.put("pay_pass", pass);
                                    // PUTs group_id, the chosen level and the entered pay password
                                    // as JSON. UpdateGroupTypeCallback receives this activity and
                                    // the chosen type.
                                    final PostRequest request = EasyHttp.put("group/v1/up");
                                    request.setJsonBody(new Gson().toJson(params));
                                    addDisposable(request.execute(new UpdateGroupTypeCallback(GroupInfoActivity.this, item)));
                                }
                            });
                    pop.show();
                });
            }
        });
        popup.show();
    }

    /**
     * Lets the owner pick one image, shows it at once as a preview, then compresses and uploads
     * it. The resulting URL is saved through modifyGroup.
     */
    private void selectAndUploadHead() {
        PictureHelper.selectSingleImage(mContext, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                // Only the first selected item is used; an empty or null result does nothing.
                String localPath = PictureHelper.getRealPath(result.get(0));
                ImageLoader.load(mContext, localPath, image);
                // The loading dialog opens in onStart. It is closed before modifyGroup opens its
                // own dialog.
                FileCompressor.compress(mContext, localPath, new UploadCallback() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("上传中..");
                    }

                    // A failed upload clears the preview instead of keeping an image the server
                    // never received.
                    @Override
                    public void onError(String message) {
                        dismissLoadingDialog();
                        image.setImageBitmap(null);
                        ToastUtils.showToast(mContext, message);
                    }

                    @Override
                    public void onSuccess(String networkPath, List<String> networkPaths) {
                        dismissLoadingDialog();

                        Map<String, Object> params = groupInfo.objectToMap();
                        params.put("head_image", networkPath);
                        groupInfo.setHead_image(networkPath);
                        modifyGroup("head_image", params);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * fromWhere 1 means pull-to-refresh: both group info and members come from the network only.
     * Any other value reads the cache first, so the first screen fill can come from stored data.
     */
    private void loadGroupInfo(final int fromWhere) {
        // The empty second argument is passed as given.
        GroupRepository.getInstance().getGroupInfo(hxGroupId, "", fromWhere == 1 ? CacheMode.ONLYREMOTE : CacheMode.FIRSTCACHE, new HttpCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean response) {
                refreshLayout.finishRefresh(true);
                groupInfo = response;
                // 先保存本地
                EaseGroup group = new EaseGroup("" + response.getId(), response.getGroupid(), response.getHead_image(), response.getGroup_name(), response.getMember_id());
                DemoHelper.getInstance().saveGroup(group);
                // Asks listeners to refresh after the local group record changes.
                EventBus.getDefault().post("ReceiveImMessage");// 发送刷新消息
                // Must run before loadMembers, because it sets groupIdString and isGroupOwner,
                // which the member request and the tile logic read.
                bindGroupInfo();
                if (fromWhere == 1) {
                    loadMembers(CacheMode.ONLYREMOTE);
                } else {
                    loadMembers(CacheMode.FIRSTCACHE);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Calling finishRefresh(false) after a failed load stops the pull indicator if a
                // refresh was running.
                refreshLayout.finishRefresh(false);
                ToastUtils.showToast(mContext, e.getMessage());
            }
        });
    }

    /**
     * Copies the model into the views and sets the owner flag. The owner gets the near-group
     * switch, the name edit icon and the dissolve label, and the complaint row is hidden. Other
     * members get the quit label and the complaint row.
     */
    private void bindGroupInfo() {
        groupIdString = groupInfo.getId() + "";
        // From here on hxGroupId is the server's value, not the intent extra.
        hxGroupId = groupInfo.getGroupid();
        ImageLoader.load(mContext, groupInfo.getHead_image(), image);
        groupName.setText(groupInfo.getGroup_name());
        // Placeholder count text; a successful member load replaces it with "members/max".
        groupMemberNum.setText("全部" + groupInfo.getNum() + "人");
        isGroupOwner = groupInfo.isGroupOwner();
        if (isGroupOwner) {
            showNearGroup.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            groupDissolve.setText("解散该群");

        } else {
            showNearGroup.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
            groupDissolve.setText("退出群组");
        }
        // If no type matches the level, both the type label and maxMemberCount keep their previous
        // values.
        GroupTypeBean currentType = GroupRepository.getInstance().getGroupTypeByLevel(groupInfo.getLevel());
        if (currentType != null) {
            groupType.setText(currentType.getTitle());
            maxMemberCount = currentType.getPeople();
        }

        groupLocation.setText(groupInfo.getAddress());

        // An empty description shows a placeholder, but the model keeps its empty value.
        if (TextUtils.isEmpty(groupInfo.getDesc())) {
            groupIntroduce.setText("暂无介绍");
        } else {
            groupIntroduce.setText(groupInfo.getDesc());
        }
        // setChecked does not send anything, because requests for this switch start only from its
        // click handler.
        showNearGroup.setChecked(groupInfo.getShow() == 1);

        if (isGroupOwner) {
            rlComplaint.setVisibility(View.GONE);
        } else {
            rlComplaint.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fetches the member list with the given cache mode, keyed by the server id. It sorts owner,
     * then admins, then others into friendList and the tile list, sets isAdmin and the nickname
     * field, and rebuilds the grid. An empty or null list leaves the screen unchanged.
     */
    private void loadMembers(final CacheMode cacheMode) {
        final GetRequest request = EasyHttp.get("group/v1/user_list");
        // The tag includes the server id, and the page fields allow up to 2000 members in one
        // response.
        addDisposable(request.params("group_id", groupIdString)
                .params("page", pageNumber + "")
                .params("page_count", pageCount + "")
                .tag("group/v1/user_list" + groupInfo.getId())
                .cacheMode(cacheMode)
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onSuccess(List<FriendBean> list) {
                        dismissLoadingDialog();
                        // Only network-only loads announce the refresh, under the event name
                        // "RefreshGroupUserLoca".
                        if (cacheMode == CacheMode.ONLYREMOTE) {
                            // 发送刷新群成员消息
                            EventBus.getDefault().post("RefreshGroupUserLoca");
                        }
                        // friendList and the admin ids are cleared only once the response has
                        // data, so an empty answer keeps the previous lists.
                        if (list != null && !list.isEmpty()) {
                            friendList.clear();

                            List<BaseMultiItemEntity> temp = new ArrayList<>();
                            int index = -1;
                            adminIds.clear();
                            BaseMultiItemEntity baseEntity;
                            // index marks the end of the owner-plus-admins block. For [A member, O
                            // owner, B admin]: A gives [A]; O goes to 0, so [O, A] with index 0; B
                            // goes to index 1, so [O, B, A]. If an admin is listed before the
                            // owner, the owner still goes to the front.
                            for (FriendBean user : list) {
                                baseEntity = new BaseMultiItemEntity(user, 0);
                                // The owner is matched by comparing member ids with the group's
                                // member_id, not by a flag in the response.
                                if (user.getMember_id().equals(groupInfo.getMember_id())) {// 群主
                                    user.setGroupOwner(true);
                                    temp.add(0, baseEntity);
                                    friendList.add(0, user);
                                    index = index + 1;
                                } else {
                                    user.setGroupOwner(false);
                                    if (user.getIs_admin() == 1) {// 管理
                                        adminIds.add(user.getMember_id());
                                        index = index + 1;
                                        temp.add(index, baseEntity);
                                        friendList.add(index, user);
                                    } else {
                                        temp.add(baseEntity);
                                        friendList.add(user);
                                    }
                                }

                                // The current user's own row fills the group-nickname field, using
                                // the alias and falling back to the nickname when the alias is
                                // empty.
                                if (user.getMember_id().equals(currentUser.getUid())) {
                                    if (!TextUtils.isEmpty(user.getAlias())) {
                                        tvGroupNickname.setText(user.getAlias());
                                    } else {
                                        tvGroupNickname.setText(user.getNickname());
                                    }
                                }

                            }
                            // The admin check uses the session's uid, while the nickname match
                            // above uses currentUser captured in initView.
                            isAdmin = adminIds.contains(UserSession.getInstance().getUserInfo().getUid());
                            // These rows are only ever shown here, never hidden, so rights found
                            // in an earlier load stay visible.
                            if (isGroupOwner || isAdmin) {
                                llGroupManage.setVisibility(View.VISIBLE);
                            }
                            if (canInviteMembers()) {
                                llGroupInvitation.setVisibility(View.VISIBLE);
                            }
                            // The invite tile goes in first, then the remove tile for managers.
                            // Member tiles are then inserted in front of them, so the special
                            // tiles end the grid.
                            displayItems.clear();
                            if (canInviteMembers()) {
                                displayItems.add(new BaseMultiItemEntity(null, 1));
                            }
                            if (isManager()) {
                                displayItems.add(new BaseMultiItemEntity(null, 2));
                            }
                            // Trims only when there are more than two rows' worth of members,
                            // leaving room for the special tiles. With 5 columns, 14 members and
                            // both tiles, 10 − 2 = 8 member tiles remain, so 8 + 2 fill exactly
                            // two rows.
                            if (temp.size() > columnCount * 2) {
                                temp.subList(columnCount * 2 - displayItems.size(), temp.size()).clear();
                            }
                            displayItems.addAll(0, temp);
                            // Header shows current members against the type's capacity, for
                            // example "37/200".
                            groupMemberNum.setText(friendList.size() + "/" + maxMemberCount);
                            memberAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * 判断群聊是否可以邀请成员
     */
    private boolean canInviteMembers() {
        // Before the model exists only the role counts; afterwards anyone may invite when the
        // group's invite setting equals 0.
        if (groupInfo == null) {
            return isGroupOwner || isAdmin;
        }
        return isGroupOwner || isAdmin || groupInfo.getInvite() == 0;
    }

    /**
     * Decides whether the remove tile is shown.
     */
    private boolean isManager() {
        return isGroupOwner || isAdmin;
    }

    /**
     * The announcement fetch is a blocking SDK call, so it runs on a new thread and posts the text
     * back with runOnUiThread. It uses the IM id known at start-up, before bindGroupInfo may
     * replace it.
     */
    private void loadGroupNotice() {
        new Thread(() -> {
            try {
                // An empty announcement shows a placeholder text instead.
                String announcement = EMClient.getInstance().groupManager().fetchGroupAnnouncement(hxGroupId);
                runOnUiThread(() -> {
                    if (TextUtils.isEmpty(announcement)) {
                        groupNotice.setText("暂无群公告");
                    } else {
                        groupNotice.setText(announcement);
                    }
                });
            } catch (HyphenateException e) {
                // On failure only the stack trace is printed; the field keeps its layout text.
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Asks for confirmation, then fetches up to 500 history messages of the group conversation
     * from the IM server, starting from an empty message id. FetchHistoryMessagesCallback receives
     * the result; the loading dialog opened here stays up until it is dismissed elsewhere.
     */
    private void refetchChatHistory() {
        if (groupInfo == null) {
            return;
        }
        SheetDialog.Builder builder = new SheetDialog.Builder(mContext);
        builder.setTitle("确定重新获取" + groupInfo.getGroup_name() + "聊天记录？");
        builder.addItem("获取", (dialog, which) -> {
            dialog.dismiss();
            showLoadingDialog("获取中..");
            EMClient.getInstance().chatManager().asyncFetchHistoryMessage(hxGroupId, EMConversation.EMConversationType.GroupChat,
                    500, "", new FetchHistoryMessagesCallback(this));
        });
        builder.create().show();
    }

    /**
     * After confirmation, deletes all local messages of the group conversation, creating the
     * conversation object if needed. It then saves one local read text message carrying the
     * message_clearAllMessages attribute, so the conversation keeps an entry marking the clear.
     */
    private void clearChatRecord() {
        if (groupInfo == null) {
            return;
        }
        SheetDialog.Builder builder = new SheetDialog.Builder(mContext);
        builder.setTitle("确定清除" + groupInfo.getGroup_name() + "聊天记录？");
        builder.addItem("清空", (dialog, which) -> {
            dialog.dismiss();
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(hxGroupId, EaseCommonUtils.getConversationType(2), true);
            // Only the local store is cleared; nothing is sent to other members.
            conversation.clearAllMessages();
            // The marker is built as a received message from the current uid to the group, with a
            // single-space body and SUCCESS status, and is saved without being sent.
            EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.addBody(new EMTextMessageBody(" "));
            message.setFrom(UserSession.getInstance().getUserInfo().getUid());
            message.setTo(groupInfo.getGroupid());
            message.setUnread(false);
            message.setMsgTime(System.currentTimeMillis());
            message.setLocalTime(System.currentTimeMillis());
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setAttribute("message_clearAllMessages", true);
            message.setStatus(EMMessage.Status.SUCCESS);
            EMClient.getInstance().chatManager().saveMessage(message);

            ToastUtils.showSuccess(mContext, "清除成功");
        });
        builder.create().show();
    }

    /**
     * Sizes the grid from screen width and binds displayItems to the adapter. Tile taps open a
     * profile (type 0), a friend picker (type 1, result 100) or the removal screen (type 2, result
     * 101).
     */
    private void initMemberList() {
        // 根据屏幕宽度计算每行显示的成员数
        columnCount = (int) (DensityUtil.pxToDp(mContext, DensityUtil.getScreenWidth(mContext)) - 30) / 55 - 1;
        // The grid itself does not scroll vertically; it shows at most the trimmed rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, columnCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        memberAdapter = new FriendTagListAdapter(displayItems);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(memberAdapter);
        // Tiles are looked up by position in displayItems, so it must match what the adapter last
        // drew.
        memberAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseMultiItemEntity baseMultiItemEntity = displayItems.get(position);
            if (baseMultiItemEntity.itemType == 0) {
                FriendBean data = (FriendBean) baseMultiItemEntity.data;
                ActivityNavigator.openUserProfile(mContext, data.getMember_id(), groupInfo.getFriends() == 0);

            } else if (baseMultiItemEntity.itemType == 1) {
                // Current member ids go to the picker; the other arguments are passed as given.
                ArrayList<String> users = new ArrayList<>();
                for (int i = 0; i < friendList.size(); i++) {
                    users.add(friendList.get(i).getMember_id());
                }
                Intent intent = SelectFriendsActivity.createIntentWithIds(mContext, 10, users, false);
                startActivityForResult(intent, 100);
            } else {
                // The removal screen gets the server id and the owner id; selections come back
                // under request code 101.
                Intent intent = RemoveUserActivity.newIntent(mContext, 1, groupInfo.getId());
                intent.putExtra("groupOwnerId", this.groupInfo.getMember_id());
                startActivityForResult(intent, 101);
            }
        });

    }

    /**
     * Restores the per-group local switches: group nickname display, pinned chat and no-disturb.
     * Their listeners write changes back to preferences and post "ReceiveImMessage" so
     * conversation lists refresh. It also wires pull-to-refresh.
     */
    private void initView() {
        currentUser = UserSession.getInstance().getUserInfo();
        // The nickname-display setting is kept per IM id and changes only locally.
        boolean isShowGroupNickname = PreferenceManager.getInstance().getIsShowGroupUserName(hxGroupId);
        showGroupNickname.setChecked(isShowGroupNickname);
        showGroupNickname.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceManager.getInstance().setIsShowGroupUserName(hxGroupId, isChecked);
        });

        // A missing or empty JSON value parses to null, which becomes an empty list so contains
        // and add are safe.
        String json = PreferenceManager.getInstance().getTopChatListJson();
        topChatList = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        if (topChatList == null) {
            topChatList = new ArrayList<>();
        }
        messageTop.setChecked(topChatList.contains(hxGroupId));
        // Checking adds the id and unchecking removes one copy; the whole list is saved back as
        // JSON.
        messageTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                topChatList.add(hxGroupId);
            } else {
                topChatList.remove(hxGroupId);
            }
            PreferenceManager.getInstance().setTopChatListJson(new Gson().toJson(topChatList));
            EventBus.getDefault().post("ReceiveImMessage");// 发送刷新消息
        });

        String noBotherJson = PreferenceManager.getInstance().getNoBotherChatListJson();
        noBotherChatList = new Gson().fromJson(noBotherJson, new TypeToken<List<String>>() {
        }.getType());
        if (noBotherChatList == null) {
            noBotherChatList = new ArrayList<>();
        }
        // The no-disturb state comes only from the local list, not from the IM push settings.
        noDisturbing.setChecked(noBotherChatList.contains(hxGroupId));
        noDisturbing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips events where the switch already matches the list. The failure path restores
            // the list and then calls setChecked(!isChecked), which fires this listener again:
            // after a failed enable the id is gone and the switch is false, so false == false
            // returns here.
            if (isChecked == noBotherChatList.contains(hxGroupId)) {
                return;
            }
            if (isChecked) {
                noBotherChatList.add(hxGroupId);
            } else {
                noBotherChatList.remove(hxGroupId);
            }
            // The push setting is updated on a worker thread because the SDK call blocks. The
            // local list and the switch are restored if that call fails.
            new Thread(() -> {
                // The change is pushed for this single group id, with isChecked passed as the
                // update flag.
                try {
                    List<String> groups = new ArrayList<>();
                    groups.add(hxGroupId);
                    EMClient.getInstance().pushManager().updatePushServiceForGroup(groups, isChecked);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // Undoes the list change, saves the restored list, refreshes listeners, resets
                    // the switch and shows the SDK error.
                    runOnUiThread(() -> {
                        if (isChecked) {
                            noBotherChatList.remove(hxGroupId);
                        } else {
                            noBotherChatList.add(hxGroupId);
                        }
                        PreferenceManager.getInstance().setNoBotherChatListJson(new Gson().toJson(noBotherChatList));
                        EventBus.getDefault().post("ReceiveImMessage");// 发送刷新消息
                        noDisturbing.setChecked(!isChecked);
                        ToastUtils.showToast(mContext, e.getMessage());
                    });
                }
            }).start();
            // Saves the new list at once, before the worker finishes, so a failure writes the list
            // a second time.
            PreferenceManager.getInstance().setNoBotherChatListJson(new Gson().toJson(noBotherChatList));
            EventBus.getDefault().post("ReceiveImMessage");// 发送刷新消息
        });
        // Pulling down reloads both group info and members from the network; loading more is
        // turned off.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadGroupInfo(1);
        });
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Edits the caller's group nickname, prefilled with the displayed name and capped at 10
     * characters. An empty entry falls back to the account nickname. The request PUTs group_id and
     * alias as JSON, and UpdateGroupAliasCallback gets the same map.
     */
    private void editNickname() {
        RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(mContext);
        dialog.getEditText().setSingleLine();
        dialog.getEditText().setText(tvGroupNickname.getText().toString());
        dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        dialog.setTitle("群昵称");
        dialog.setSureListener(v -> {
            dialog.dismiss();
            String groupName = dialog.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(groupName)) {
                groupName = currentUser.getNickname();
            }
            Map<String, Object> params = new HashMap<>();
            params.put("group_id", groupInfo.getId());
            params.put("alias", groupName);
            final PostRequest request = EasyHttp.put("group/v1/alias");
            request.setJsonBody(new Gson().toJson(params));
            addDisposable(request.execute(new UpdateGroupAliasCallback(this, params)));
        });
        dialog.setCancelListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Shows a one-item confirmation in red whose text and action depend on the role: the owner
     * dissolves the group, anyone else leaves it. The role is read again when the item is tapped.
     */
    private void confirmQuitGroup() {
        List<String> types = new ArrayList<>();
        SingleSelectionPopup<String> popup = new SingleSelectionPopup<>(mContext);
        if (isGroupOwner) {
            types.add(getString(R.string.group_dissolve));
            popup.setTitle("确定解散该群组吗？");
        } else {
            types.add("退出群组");
            popup.setTitle("确定退出该群组吗？");
        }
        popup.setItems(types, new SingleSelectionPopup.SelectionListener<String>() {
            @Override
            public void onItemClick(String item, int position) {
                if (isGroupOwner) {
                    dissolveGroup();
                } else {
                    exitGroup();
                }
            }

            @Override
            public void bindItem(TextView view, String string) {
                view.setText(string);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }
        });
        popup.show();
    }

    /**
     * Sends a DELETE to group/v1/dissolution with group_id as a parameter. On success it posts
     * QuitGroupEvent, deletes the local group and group-user rows for the IM id, and finishes with
     * RESULT_OK and the original intent.
     */
    private void dissolveGroup() {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.delete("group/v1/dissolution");
        request.params("group_id", groupInfo.getId() + "");
        // The cast gives access to an execute overload that takes this callback.
        CallbackDeleteRequest httpRequest = (CallbackDeleteRequest) request;
        addDisposable(httpRequest.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // Posts the event before local rows are removed and the screen closes.
                EventBus.getDefault().post(new QuitGroupEvent(hxGroupId));
                LitePal.deleteAll(EaseGroup.class, "groupId=?", hxGroupId);
                LitePal.deleteAll(EaseGroupUser.class, "groupId=?", hxGroupId);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }));
    }

    /**
     * Sends a PUT to group/v1/user_exit with group_id and the caller's uid as parameters rather
     * than a JSON body. On success it cleans up exactly as dissolveGroup does.
     */
    private void exitGroup() {
        showLoadingDialog("");
        final PostRequest request = EasyHttp.put("group/v1/user_exit");
        request.params("group_id", groupInfo.getId() + "");
        request.params("member_id", UserSession.getInstance().getUserInfo().getUid() + "");
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new QuitGroupEvent(hxGroupId));
                LitePal.deleteAll(EaseGroup.class, "groupId=?", hxGroupId);
                LitePal.deleteAll(EaseGroupUser.class, "groupId=?", hxGroupId);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }));
    }

    /**
     * Request code 100 carries friends picked for inviting, code 101 carries members picked for
     * removal; other codes and cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<FriendBean> selectedFriendList = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            if (selectedFriendList == null || selectedFriendList.isEmpty()) {
                return;
            }
            // Free slots are capacity minus current members. With capacity 200 and 195 members
            // there are 5: picking 6 shows a limit toast, while picking 3 goes on to the size
            // check below.
            int canSelectCount = maxMemberCount - friendList.size();
            if (canSelectCount == 0) {
                ToastUtils.showInfo(mContext, "群人数已达上限");
            } else if (selectedFriendList.size() > canSelectCount) {
                ToastUtils.showInfo(mContext, "最多只能邀请" + canSelectCount + "人进群");
            } else if (friendList.size() + selectedFriendList.size() > 10) {
                inviteMembers(selectedFriendList);
            } else {
                joinMembers(selectedFriendList);
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // A null or empty selection sends nothing.
            List<FriendBean> selectedFriendList = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            if (selectedFriendList == null || selectedFriendList.isEmpty()) {
                return;
            }
            removeMembers(selectedFriendList);
        }
    }

    /**
     * Sends a DELETE to group/v1/outusers with group_id and a "member" parameter holding a JSON
     * array of member_id objects. On success it announces each removal in the group, drops the
     * members locally, rebuilds the grid and clears the cached member list.
     */
    private void removeMembers(List<FriendBean> selectedFriendList) {
        showLoadingDialog("");
        List<JsonObject> params = new ArrayList<>();
        for (FriendBean friend : selectedFriendList) {
            JsonObject object = new JsonObject();
            object.addProperty("member_id", friend.getMember_id());
            params.add(object);
        }
        // For one removed member the parameter value is a string such as [{"member_id":"42"}].
        HttpRequest request = EasyHttp.delete("group/v1/outusers");
        request.params("group_id", groupInfo.getId() + "");
        CallbackDeleteRequest httpRequest = (CallbackDeleteRequest) request;
        httpRequest.params("member", new Gson().toJson(params));
        addDisposable(httpRequest.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();

                Map<String, String> infoParams;
                // Each removed member gets a group event message of type "3" carrying their
                // nickname and id.
                for (FriendBean selectedFriend : selectedFriendList) {
                    infoParams = new HashMap<>();
                    infoParams.put("toName", selectedFriend.getNickname());
                    infoParams.put("toId", selectedFriend.getMember_id());
                    infoParams.put("type", "3");
                    infoParams.put("EventNoticeMsg", "1");
                    DemoHelper.getInstance().sendEventMessage("EventNoticeMsg", infoParams, hxGroupId, EMMessage.ChatType.GroupChat);
                }


                // Matches by member id, so objects coming from the picker remove the matching
                // entries in friendList.
                for (FriendBean friend : friendList) {
                    for (FriendBean selectedFriend : selectedFriendList) {
                        if (friend.getMember_id().equals(selectedFriend.getMember_id())) {
                            friendList.remove(friend);
                        }
                    }
                }
                // Header switches to the "all N" wording, not the "count/max" form used after a
                // load.
                groupMemberNum.setText("全部" + friendList.size() + "人");
                List<BaseMultiItemEntity> temp = new ArrayList<>();
                BaseMultiItemEntity baseEntity;
                // Same owner-then-admins ordering as loadMembers, using the flags already stored
                // on each member.
                int index = -1;
                for (FriendBean user : friendList) {
                    baseEntity = new BaseMultiItemEntity(user, 0);
                    if (user.getMember_id().equals(groupInfo.getMember_id())) {// 群主
                        user.setGroupOwner(true);
                        temp.add(0, baseEntity);
                        index = index + 1;
                    } else {
                        user.setGroupOwner(false);
                        if (user.getIs_admin() == 1) {
                            index = index + 1;
                            temp.add(index, baseEntity);
                        } else {
                            temp.add(baseEntity);
                        }
                    }
                }
                // The invite tile is always added here. The remove tile is added while any member
                // remains.
                displayItems.clear();
                displayItems.add(new BaseMultiItemEntity(null, 1));
                if (!friendList.isEmpty()) {
                    displayItems.add(new BaseMultiItemEntity(null, 2));
                }
                // Same two-row trim as loadMembers, counting the special tiles just added.
                if (temp.size() > columnCount * 2) {
                    temp.subList(columnCount * 2 - displayItems.size(), temp.size()).clear();
                }
                displayItems.addAll(0, temp);
                memberAdapter.notifyDataSetChanged();

                // Clears the EasyHttp cache entry for the member-list string plus the server id,
                // so a later cache-first load does not show removed members.
                EasyHttp.removeCache("group/v1/user_list" + groupIdString);
            }
        }));

    }

    /**
     * Adds picked friends directly, through groupJoin for managers or userJoin for others. The
     * body is JSON with group_id and "member", which is itself a JSON array string of member_id,
     * avatar and nickname. On success each friend is saved as a local group user, announced in the
     * group, and inserted before the special tiles.
     */
    private void joinMembers(List<FriendBean> selectedFriendList) {
        showLoadingDialog("邀请中..");
        List<JsonObject> params = new ArrayList<>();
        for (FriendBean friend : selectedFriendList) {
            // Picker entries keep their id in friend_member_id; it is copied into member_id so the
            // objects can sit in friendList and be matched like loaded members.
            friend.setMember_id(friend.getFriend_member_id());
            JsonObject object = new JsonObject();
            object.addProperty("member_id", friend.getFriend_member_id());
            object.addProperty("avatar", friend.getAvatar());
            object.addProperty("nickname", friend.getNickname());
            params.add(object);
        }
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("group_id", groupIdString);
        bodyParams.put("member", new Gson().toJson(params));
        final PostRequest request = EasyHttp.post(isGroupOwner || isAdmin ? "group/v1/groupJoin" : "group/v1/userJoin");
        request.setJsonBody(new Gson().toJson(bodyParams));

        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                dismissLoadingDialog();

            }

            @Override
            public void onSuccess(Object o) {
                // Unlike loadMembers, no ordering or trimming happens here; new tiles are simply
                // placed before the special ones.
                List<BaseMultiItemEntity> temp = new ArrayList<>();
                Map<String, String> infoParams;
                for (FriendBean friend : selectedFriendList) {
                    temp.add(new BaseMultiItemEntity(friend, 0));
                    // Stores each new member locally under the IM id with nickname and remark
                    // name.
                    DemoHelper.getInstance().saveGroupUser(hxGroupId, friend.getMember_id(), friend.getNickname(), friend.getRemark_name());

                    infoParams = new HashMap<>();
                    infoParams.put("toName", friend.getShowName());
                    infoParams.put("toId", friend.getFriend_member_id());
                    infoParams.put("type", "2");
                    infoParams.put("EventNoticeMsg", "1");
                    DemoHelper.getInstance().sendEventMessage("EventNoticeMsg", infoParams, hxGroupId, EMMessage.ChatType.GroupChat);
                }

                // Finds the first special tile. With tiles [M1, M2, M3, invite, remove] and a
                // manager caller, 5 − 1 − 1 = 3, so new members land right after M3.
                int preIndex = displayItems.size();
                if (canInviteMembers()) {
                    preIndex = preIndex - 1;
                }
                if (isManager()) {
                    preIndex = preIndex - 1;
                }
                displayItems.addAll(preIndex, temp);
                friendList.addAll(selectedFriendList);
                groupMemberNum.setText("全部" + friendList.size() + "人");
                memberAdapter.notifyDataSetChanged();

                // Clears the cached member list so the next cache-first load sees the new members.
                EasyHttp.removeCache("group/v1/user_list" + groupIdString);
                dismissLoadingDialog();
                ToastUtils.showSuccess(mContext, "邀请成功");
            }
        }));
    }

    /**
     * Sends invitations through the v2 endpoints (groupJoinUser for managers, userJoins otherwise)
     * with group_id and a plain member_arr list of friend ids. The response's key and end values
     * go to each invitee in a one-to-one "InviteJoinGroup" event message; no member is added
     * locally.
     */
    private void inviteMembers(final List<FriendBean> selectedFriendList) {
        showLoadingDialog("邀请中..");
        List<String> userIds = new ArrayList<>();
        for (FriendBean friend : selectedFriendList) {
            userIds.add(friend.getFriend_member_id());
        }
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("group_id", groupIdString);
        bodyParams.put("member_arr", userIds);


        final PostRequest request = EasyHttp.post(isGroupOwner || isAdmin ? "group/v2/groupJoinUser" : "group/v2/userJoins");
        request.setJsonBody(new Gson().toJson(bodyParams));
        addDisposable(request.execute(new HttpCallback<InviteGroupBean>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(InviteGroupBean response) {

                Map<String, String> infoParams;
                // Tells the invitee whether the invitation came from the owner or an admin.
                String admin = isGroupOwner || isAdmin ? "1" : "0";
                for (FriendBean friend : selectedFriendList) {
                    infoParams = new HashMap<>();
                    infoParams.put("key", response.getKey());
                    infoParams.put("end", response.getEnd());
                    infoParams.put("group_id", groupInfo.getId());
                    infoParams.put("group_name", groupInfo.getGroup_name());
                    infoParams.put("head_image", groupInfo.getHead_image());
                    infoParams.put("desc", groupInfo.getDesc());
                    infoParams.put("admin", admin);
                    infoParams.put("InviteJoinGroup", "1");
                    // Sent as a private chat message to each invitee's id, not to the group.
                    DemoHelper.getInstance().sendEventMessage("InviteJoinGroup", infoParams, friend.getFriend_member_id(), EMMessage.ChatType.Chat);
                }
                // The toast tells the user that once a group exceeds 10 members, invitees must
                // accept before joining.
                dismissLoadingDialog();
                ToastUtils.showSuccess(mContext, "入群邀请已发出\n\n邀请后群人数超过10人，需要用户同意邀请才能进入群聊");
            }
        }));
    }
}
