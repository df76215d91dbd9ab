/*
 * Chat screen for one-to-one and group conversations, built on the library chat fragment and
 * registered as its own helper so the base class calls back here for clicks, menus, extra
 * attributes and custom rows. setUpView needs a non-empty peer id; single chats then load a stored
 * per-peer record and the peer's profile card, and group chats load the announcement, the group
 * info and then the member list. Those asynchronous loads fill groupInfo, adminIds, isAdmin and
 * isGroupOwner, which the long-press menu, recall, export and avatar handling read later.
 * Multi-selection is shared state: a static flag on EaseChatRow plus a boolean "select" attribute
 * on each message.
 */
package com.telvoro.sschat.im.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AppUrls;
import com.CopyTextActivity;
import com.WebViewActivity;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.bean.MenuBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.VersionUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.view.dialog.RxDialogSure;
import com.telvoro.maplib.NavigationUtils;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.GroupMenuAdapter;
import com.telvoro.sschat.adapter.MessageMenuAdapter;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.friend.MemberHomeBean;
import com.telvoro.sschat.entity.group.ArchiveBean;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.entity.message.QualifiedBean;
import com.telvoro.sschat.entity.message.RemainSendNumBean;
import com.telvoro.sschat.event.AnnouncementEvent;
import com.telvoro.sschat.im.domain.EmojiconPresets;
import com.telvoro.sschat.im.widget.ArchivePresenter;
import com.telvoro.sschat.im.widget.ArticlePresenter;
import com.telvoro.sschat.im.widget.ClearMsgPresenter;
import com.telvoro.sschat.im.widget.ConferenceInvitePresenter;
import com.telvoro.sschat.im.widget.ConferenceInviteRow;
import com.telvoro.sschat.im.widget.DynamicMsgRow;
import com.telvoro.sschat.im.widget.EventNoticePresenter;
import com.telvoro.sschat.im.widget.FirstChatNoticePresenter;
import com.telvoro.sschat.im.widget.FreeloadGoodRow;
import com.telvoro.sschat.im.widget.FreeloadStoreRow;
import com.telvoro.sschat.im.widget.InviteJoinGroupPresenter;
import com.telvoro.sschat.im.widget.PartyRow;
import com.telvoro.sschat.im.widget.PersonalCardRow;
import com.telvoro.sschat.im.widget.RecallPresenter;
import com.telvoro.sschat.im.widget.RedPacketGetRow;
import com.telvoro.sschat.im.widget.RedPacketRow;
import com.telvoro.sschat.im.widget.ShopGoodsPresenter;
import com.telvoro.sschat.im.widget.VipCardPresenter;
import com.telvoro.sschat.im.widget.VoiceCallPresenter;
import com.telvoro.sschat.popup.CommonLanguagePopup;
import com.telvoro.sschat.popup.SharePopup;
import com.telvoro.sschat.popup.SingleSelectionPopup;
import com.telvoro.sschat.singleton.CollectRepository;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.chat.ChatInfoActivity;
import com.telvoro.sschat.ui.chat.red_packet.SendGroupPacketActivity;
import com.telvoro.sschat.ui.chat.red_packet.SendPrivacyPacketActivity;
import com.telvoro.sschat.ui.chat.red_packet.SendVoucherPacketActivity;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.telvoro.sschat.ui.friend.select.SelectGroupsActivity;
import com.telvoro.sschat.ui.group.GroupFilesActivity;
import com.telvoro.sschat.ui.group.GroupInfoActivity;
import com.telvoro.sschat.ui.group.GroupPhotoAlbumActivity;
import com.telvoro.sschat.ui.group.GroupVoteListActivity;
import com.telvoro.sschat.ui.group.archive.DerivedRecordActivity;
import com.telvoro.sschat.ui.group.archive.RecordActivity;
import com.telvoro.sschat.ui.group.collect.CollectActivity;
import com.telvoro.sschat.ui.group.space.GroupSpaceActivity;
import com.telvoro.sschat.ui.home.dynamic.AddDynamicActivity;
import com.telvoro.sschat.ui.home.party.PartyInfoActivity;
import com.telvoro.sschat.wxapi.WeChatHelper;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.ChatRewardManager;
import unnamed.DemoHelper;
import com.telvoro.sschat.singleton.GroupRepository;
import unnamed.HttpCallback;
import unnamed.ImageEngine;
import unnamed.ImageLoader;
import unnamed.MessageForwarder;
import unnamed.NumberParser;
import unnamed.OnMessageClickListener;
import unnamed.PermissionHelper;
import unnamed.PictureHelper;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 聊天界面
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * Set from outside through setRedPacketListener and used only when a custom-body bubble whose
     * event is RedPacketMsg is tapped; while it is null, such taps do nothing here.
     */
    private OnMessageClickListener redPacketListener;
    /**
     * Database row keyed by the current user id and the peer id, loaded or created in setUpView
     * for single chats only. It stays null in group chats, which is why the card's close handler
     * checks for null before saving.
     */
    private RemainSendNumBean remainSendNum;

    /**
     * Null until loadGroupInfo succeeds. loadGroupMembers, updateAdmins and reportMessage
     * dereference it without a check, so they must run only after it is set; onAvatarClick and the
     * member-refresh event check it first.
     */
    private GroupInfoBean groupInfo;
    /**
     * Local cached group looked up once in setUpView. The group menu bar is built only when it is
     * non-null, and its server id is passed to the archive and space screens.
     */
    private EaseGroup easeGroup;
    /**
     * Both flags stay false until the group info and member list have loaded. isAdmin is also true
     * for the owner, because updateAdmins puts the owner's id into adminIds.
     */
    private boolean isGroupOwner;
    private boolean isAdmin;
    /**
     * updateAdmins replaces this list with a new one rather than changing it in place. Until the
     * members load it is empty, so a long-press before then treats every sender as a non-admin.
     */
    private List<String> adminIds = new ArrayList<>();
    /**
     * Created at most once per fragment: the first non-empty member list starts the background
     * save, and later calls to cacheMembers only refresh the in-memory user cache.
     */
    private FriendCacheTask friendSaveTask;
    /**
     * Volatile because onDestroy writes it on the main thread while FriendCacheTask reads it on
     * its own thread to stop saving members after the screen is gone.
     */
    private volatile boolean destroyed;

    /**
     * Static, so the double-tap window is shared by every chat fragment instance. A tap at 5000 ms
     * followed by one at 5800 ms is a double tap, since 800 is below 1000.
     */
    private static long lastTextClickTime = 0;

    /**
     * Handles only RESULT_OK. Request 12 comes from openFilePicker and request 15 from the "@"
     * watcher in setUpView; any other code, or a cancelled result, is ignored after the base class
     * has seen it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12:
                    if (data != null) {
                        Uri fileUri = data.getData();
                        if (fileUri != null) {
                            String filePath = EaseCompat.getPath(getActivity(), fileUri);
                            // The limit is 10 * 1048576 = 10,485,760 bytes, so a file of
                            // 10,485,761 bytes is refused and both toasts appear. When EaseCompat
                            // cannot turn the Uri into a path, the size check is skipped and the
                            // file is sent.
                            if (filePath != null && new File(filePath).length() > 10 * 1048576) {
                                ToastUtils.showWarning(getActivity(), "发送的文件不能超过10MB");
                                Toast.makeText(getActivity(), "发送的视频不能超过10MB", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                sendFileByUri(fileUri);
                            }
                        }
                    }
                    break;
                case 15:
                    if (data != null) {
                        // The picker returns the chosen member's id in the "username" extra, which
                        // is passed to the base class's mention insertion along with false.
                        inputAtUsername(data.getStringExtra("username"), false);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Persists each group member as a user of this group on its own thread. It checks destroyed
     * before each save, so it stops at the next member once onDestroy has run, while a save
     * already in progress still finishes.
     */
    private class FriendCacheTask implements Runnable {
        /**
         * The constructor stores the caller's list reference; the loop in run walks that same
         * list.
         */
        List<FriendBean> friends;

        public FriendCacheTask(List<FriendBean> friends) {
            this.friends = friends;
        }

        @Override
        public void run() {
            for (FriendBean friend : this.friends) {
                if (destroyed) break;
                DemoHelper.getInstance().saveGroupUser(toChatUsername, friend.getMember_id(), friend.getNickname(), friend.getAlias());
            }
        }
    }

    /**
     * Clears the static select flag first, so the new screen never opens in multi-select mode left
     * over from another chat. EventBus registration here is undone in onDestroy. The last argument
     * to super is true only when the IM config is enabled and chatType is not 3.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EaseChatRow.setIsSelect(false);
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState, DemoHelper.getInstance().getImConfig().isEnabled() && chatType != 3);
    }

    @Override
    public void onDestroy() {
        // Set before anything else so that a running FriendCacheTask stops as soon as possible.
        destroyed = true;
        EventBus.getDefault().unregister(this);

        super.onDestroy();

    }

    @Override
    protected void setUpView() {
        // Without a peer id nothing can be loaded, so the host activity is finished and
        // super.setUpView is never reached.
        if (TextUtils.isEmpty(toChatUsername)) {
            getActivity().finish();
            return;
        }
        setChatFragmentHelper(this);
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            String uid = UserSession.getInstance().getUserInfo().getUid();
            // First open of a chat with this peer finds no row, so one is created with the card
            // visible and hasReward taken from whether chat history already exists; later opens
            // reuse the saved row.
            remainSendNum = LitePal.where("userId=? and toChatUserId=?", uid, toChatUsername).findFirst(RemainSendNumBean.class);
            if (remainSendNum == null) {
                remainSendNum = new RemainSendNumBean();
                remainSendNum.setUserId(uid);
                remainSendNum.setToChatUserId(toChatUsername);
                remainSendNum.setShowInfo(true);
                boolean hasChatHistory = ChatRewardManager.INSTANCE.hasChatHistory(toChatUsername);
                remainSendNum.setHasReward(hasChatHistory);
                remainSendNum.save();
            }
            // Both calls only start requests; their results arrive later, after super.setUpView
            // has built the views they update.
            checkQualified();
            showUserInfoCard(remainSendNum.isShowInfo());
        }
        super.setUpView();
        // The system account's chat gets its fixed title and no input menu, so the user cannot
        // reply to it.
        if (toChatUsername.equals(EaseConstant.SYSMSG.admin.id)) {//系统消息
            titleBar.setTitle(EaseConstant.SYSMSG.admin.name);
            inputMenu.setVisibility(View.GONE);
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If MainActivity is not in the task, it is started before the fragment goes back,
                // so leaving the chat lands on the main screen instead of closing the app.
                if (!DensityUtil.hasActivity(getActivity(), MainActivity.class)) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });


        ((EaseEmojiconMenu) inputMenu.getEmojiconMenu()).addEmojiconGroup(EmojiconPresets.getAllGroups());
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            loadGroupAnnouncement();
            loadGroupInfo();
            easeGroup = DemoHelper.getInstance().getGroupById(toChatUsername);

            // Watches the group input for a typed "@" to open the member picker.
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count == 1 means exactly one character was inserted at start. Typing "@"
                    // opens the picker with request 15; pasting "@ab" gives count 3 and opens
                    // nothing, and deleting gives count 0.
                    if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                        //选择提及联系人
                        Intent intent = new Intent(getActivity(), PickAtUserActivity.class);
                        intent.putExtra("groupId", toChatUsername);
                        // groupInfo can still be null here if loadGroupInfo has not returned yet.
                        intent.putExtra("groupInfoBean", groupInfo);
                        startActivityForResult(intent, 15);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The horizontal group menu exists only when the group is cached locally. Ids not
            // handled in the switch, such as 6, do nothing when tapped.
            if (easeGroup != null) {
                groupRecyclerView.setVisibility(View.VISIBLE);
                groupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                groupMenuAdapter = new GroupMenuAdapter(getActivity());

                groupRecyclerView.setAdapter(groupMenuAdapter);
                groupMenuAdapter.setOnItemClickListener(pos -> {
                    int id = ((MenuBean) groupMenuAdapter.getItems().get(pos)).getId();
                    switch (id) {
                        case 1://查看公告
                            // announceTv is filled by loadGroupAnnouncement, so before that fetch
                            // returns, or when the group has no announcement, this shows the
                            // warning instead of the banner.
                            String contentGGNotice = announceTv.getText().toString();
                            if (TextUtils.isEmpty(contentGGNotice)) {
                                ToastUtils.showWarning(getActivity(), "暂无群公告");
                            } else {
                                groupAnnounce.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 2:
                            // The archive list receives true when the current user created the
                            // group, compared with easeGroup's member id, or is an admin according
                            // to the loaded member list.
                            startActivity(DerivedRecordActivity.newIntent(getActivity(), UserSession.getInstance().getUserInfo().getUid().equals(easeGroup.getMember_id()) || isAdmin, "" + easeGroup.getServerGroupId()));
                            break;
                        case 3:
                            startActivity(GroupSpaceActivity.newIntent(getActivity(), "" + easeGroup.getServerGroupId()));
                            break;
                        case 4:
                            startActivity(GroupPhotoAlbumActivity.getStartIntent(getActivity(), toChatUsername));
                            break;
                        case 5:
                            startActivity(GroupFilesActivity.createIntent(getActivity(), toChatUsername));
                            break;
                        case 7:
                            startActivity(new Intent(getActivity(), GroupVoteListActivity.class));
                            break;

                    }
                });
            }
        }

        // Marks everything read, clears the notification and drops the sticky "ReceiveImMessage"
        // event so it is not delivered again to a subscriber that registers later.
        conversation.markAllMessagesAsRead();
        DemoHelper.getInstance().getNotifier2().cancelNotification();
        EventBus.getDefault().removeStickyEvent("ReceiveImMessage");
    }

    /**
     * 检查领奖资格
     */
    private void checkQualified() {
        // Asks the server only while the stored row has no qualification value; a successful
        // answer is saved, so later opens skip the request. Errors are ignored and leave the field
        // empty, so the next open tries again. The request is tied to the activity's disposables.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) return;
        if (TextUtils.isEmpty(remainSendNum.getHasQualified())) {
            activity.addDisposable(EasyHttp.get("interactive/v1/prize/qualified")
                    .addParam("member_id", toChatUsername)
                    .execute(new HttpCallback<QualifiedBean>() {
                        @Override
                        public void onSuccess(QualifiedBean result) {
                            remainSendNum.setHasQualified(result.getHas_qualified());
                            remainSendNum.save();
                        }

                        @Override
                        public void onError(ApiException e) {

                        }
                    }));
        }
    }

    /**
     * 获取群公告
     */
    private void loadGroupAnnouncement() {
        // The SDK fetch blocks and throws HyphenateException, so it runs on a plain thread and the
        // view work is posted to the UI thread. Two preference keys per group hold the last
        // announcement text the user closed in the banner (suffix NoShow) and in the dialog
        // (suffix NoShow2).
        new Thread(() -> {
            try {
                String announcementContent = EMClient.getInstance().groupManager().fetchGroupAnnouncement(toChatUsername);
                // Stops if the fragment has already lost its activity while the fetch was running.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    if (TextUtils.isEmpty(announcementContent)) {
                        groupAnnounce.setVisibility(View.GONE);
                    } else {
                        // Example: the stored value is "A" and the fetched announcement is "B", so
                        // both the banner and the dialog appear; closing each stores "B", and the
                        // next open shows neither until the text changes again.
                        String preferenceS = (String) UserPrefs.getPreference(getActivity(), toChatUsername + "NoShow", "null");
                        announceTv.setText(announcementContent);
                        announceIv.setImageResource(R.drawable.qgg);

                        close.setOnClickListener(v -> {
                            groupAnnounce.setVisibility(View.GONE);
                            UserPrefs.putPreference(getActivity(), toChatUsername + "NoShow", announcementContent);
                        });
                        // When the text equals the last one closed, the banner is left as it is
                        // rather than hidden.
                        if (!preferenceS.equals(announcementContent)) {
                            groupAnnounce.setVisibility(View.VISIBLE);
                        }

                        String preferenceSS = (String) UserPrefs.getPreference(getActivity(), toChatUsername + "NoShow2", "null");
                        if (!preferenceSS.equals(announcementContent)) {
                            //第一次弹出
                            if (getActivity() != null) {
                                RxDialogSure xDialogSure = new RxDialogSure(getActivity());
                                xDialogSure.setTitle("群公告");
                                xDialogSure.setContent(announcementContent);
                                xDialogSure.setSureText("我知道了");
                                // Saving in the dismiss listener counts any way of closing the
                                // dialog, not only its button, as having seen this text.
                                xDialogSure.setOnDismissListener(dialogInterface -> {
                                    UserPrefs.putPreference(getActivity(), toChatUsername + "NoShow2", announcementContent);
                                });
                                xDialogSure.setSureListener(m -> xDialogSure.dismiss());
                                xDialogSure.show();
                            }
                        }
                    }

                });
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 获取群组信息
     */
    private void loadGroupInfo() {

        // The member list needs groupInfo's id, so it is only requested from this success
        // callback. On error nothing is stored, groupInfo stays null and the admin flags stay
        // false.
        GroupRepository.getInstance().getGroupInfo(toChatUsername, "", new HttpCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean result) {
                groupInfo = result;

                // Caches the group locally from the server id, the IM group id, image, name and
                // creator id, so other screens can find it with getGroupById.
                EaseGroup group = new EaseGroup("" + result.getId(), result.getGroupid(), result.getHead_image(), result.getGroup_name(), result.getMember_id());
                DemoHelper.getInstance().saveGroup(group);

                // Ownership means the creator's member id equals the logged-in user's id.
                isGroupOwner = groupInfo.getMember_id().equals(UserSession.getInstance().getUserInfo().getUid());

                loadGroupMembers(CacheMode.CACHEANDREMOTEDISTINCT);

            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * Adds only users missing from the in-memory cache, leaving existing entries as they are. Null
     * or empty input returns before anything is done. Called from the delayed thread in
     * loadGroupMembers, so it runs off the main thread.
     */
    private void cacheMembers(List<FriendBean> friends) {
        if (friends == null || friends.isEmpty()) return;

        for (FriendBean friend : friends) {
            EaseUser user = (EaseUser) DemoHelper.getInstance().getUserCache().get(friend.getMember_id());
            if (user == null) {
                user = new EaseUser(friend.getMember_id());
                user.setNickname(friend.getNickname());
                user.setAvatar(friend.getAvatar());
                DemoHelper.getInstance().cacheUser(user);
            }
        }

        // Because the task is created only once, a later member list with new members updates the
        // memory cache but is not persisted again.
        if (friendSaveTask == null) {
            friendSaveTask = new FriendCacheTask(friends);

            new Thread(friendSaveTask).start();
        }

    }

    private void loadGroupMembers(CacheMode cacheMode) {

        // A single request for page 1 with up to 2000 members; larger groups are not paged
        // further. The tag includes the group id, so each group has its own cache entry.
        EasyHttp.get("group/v1/user_list").addParam("group_id", "" + groupInfo.getId())
                .addParam("page", "1")
                .addParam("page_count", "2000")
                .tag("group/v1/user_list" + groupInfo.getId())
                .cacheMode(cacheMode)
                .execute(new HttpCallback<CacheResult<List<FriendBean>>>() {
                    @Override
                    public void onSuccess(CacheResult<List<FriendBean>> cacheResult) {
                        // Admins are recomputed for every delivery, whether from cache or from the
                        // network, but members are cached only for network results, three seconds
                        // later on a new thread.
                        updateAdmins(cacheResult.data);
                        if (!cacheResult.isFromCache) {
                            new Thread(() -> {
                                try {
                                    Thread.sleep(3000);
                                    cacheMembers(cacheResult.data);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }).start();

                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    private void updateAdmins(List<FriendBean> friends) {
        // A null or empty list keeps the previous adminIds and isAdmin.
        if (friends == null || friends.isEmpty()) return;
        adminIds = new ArrayList<>();
        for (FriendBean f : friends) {
            // Example: the creator is 7 and members are 7, 8 (is_admin 1) and 9 (is_admin 0);
            // adminIds becomes [7, 8], so a user with id 9 gets isAdmin false and user 8 gets
            // true.
            if (f.getMember_id().equals(groupInfo.getMember_id())) {
                f.setGroupOwner(true);
                adminIds.add(f.getMember_id());
            } else {
                f.setGroupOwner(false);
                if (f.getIs_admin() == 1) {
                    adminIds.add(f.getMember_id());
                }
            }
        }
        isAdmin = adminIds.contains(UserSession.getInstance().getUserInfo().getUid());
    }

    /**
     * 获取并显示用户信息卡片
     */
    private void showUserInfoCard(boolean isShow) {
        // Single chats only. The request is cached per peer and may report a cached result and
        // then a newer network one, so every view set here is written again on each call. The
        // distance and online line is always shown; the card itself only when isShow is true.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) return;
        activity.addDisposable(EasyHttp.get(AppUrls.ApiPath.memberHomePath)
                .tag(AppUrls.ApiPath.memberHomePath + toChatUsername)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .addParam("be_view_member_id", toChatUsername)
                .execute(new HttpCallback<MemberHomeBean>() {
                    @Override
                    public void onSuccess(@NonNull MemberHomeBean homeBean) {
                        TextView tv = titleBar.getDistanceOnLineTv();
                        tv.setVisibility(View.VISIBLE);
                        if (isShow) {
                            rlUserInfo.setVisibility(View.VISIBLE);
                            // Closing the card saves showInfo false, so setUpView passes false on
                            // later opens and the card stays hidden.
                            ivClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rlUserInfo.setVisibility(View.GONE);
                                    if (remainSendNum != null) {
                                        remainSendNum.setShowInfo(false);
                                        remainSendNum.save();
                                    }
                                }
                            });
                            rlUserInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityNavigator.openUserProfile(getContext(), toChatUsername, "8");
                                }
                            });
                        }

                        StringBuffer sb = new StringBuffer();
                        // The text has the form "distance·status"; the ONLINE_Message event later
                        // rewrites the offline word in this same text to online.
                        sb.append(NavigationUtils.distanceFromCurrentStrings(homeBean.getInfo().getLatitude(), homeBean.getInfo().getLongitude()) + "·");
                        if (homeBean.getInfo().getIs_online() == 1) {
                            sb.append("在线");
                            tv.setTextColor(Color.parseColor("#4CD6EE"));
                        } else {
                            sb.append("离线");
                            tv.setTextColor(Color.parseColor("#9C9C9C"));
                        }
                        tv.setText(sb.toString());

                        ImageLoader.load(getContext(), homeBean.getInfo().getAvatar(), ivUserHead);
                        tvUserName.setText(homeBean.getInfo().getNickname());
                        // Any agent id that parses above zero shows the VIP badge; zero, negative
                        // or unparsable values hide it.
                        if (NumberParser.parseInt(homeBean.getInfo().getAgent_id()) > 0) {
                            ivVip.setVisibility(View.VISIBLE);
                            ivVip.setImageResource(R.drawable.ic_vip);
                        } else {
                            ivVip.setVisibility(View.GONE);
                        }
                        // Only "1" selects the male style; any other value, including null, gets
                        // the female icon.
                        if ("1".equals(homeBean.getInfo().getSex())) {
                            llSex.setSelected(true);
                            ivSex.setImageResource(R.drawable.ic_sex_man);
                        } else {
                            llSex.setSelected(false);
                            ivSex.setImageResource(R.drawable.ic_sex_woman);
                        }
                        tvAge.setText(homeBean.getInfo().getAge());

                        // When there is no hobby, the status text is left unchanged rather than
                        // cleared.
                        if (homeBean.getHobby() != null) {
                            //有内容的时候显示出来
                            String social_status1 = "社交状态：我是" + homeBean.getHobby().getBehavior_type_text() + "，我想" + homeBean.getHobby().getHobby_name();
                            tvSocialStatus.setText(social_status1);
                        }

                        if (homeBean.getBanner() != null && homeBean.getBanner().getImg() != null && !homeBean.getBanner().getImg().isEmpty()) {
                            llBanner.setVisibility(View.VISIBLE);
                            // Only the first three banner images are shown. With fewer than three,
                            // the remaining image views keep whatever they held before.
                            for (int i = 0; i < homeBean.getBanner().getImg().size(); i++) {
                                if (i == 0) {
                                    ImageLoader.load(getContext(), homeBean.getBanner().getImg().get(i), ivImage1);
                                } else if (i == 1) {
                                    ImageLoader.load(getContext(), homeBean.getBanner().getImg().get(i), ivImage2);
                                } else if (i == 2) {
                                    ImageLoader.load(getContext(), homeBean.getBanner().getImg().get(i), ivImage3);
                                }
                            }
                        } else {
                            llBanner.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }));


    }


    protected void openFilePicker() {
        Intent intent;
        // Apps targeting Q get ACTION_OPEN_DOCUMENT, older targets ACTION_GET_CONTENT.
        // CATEGORY_OPENABLE limits results to Uris that can be opened as streams, and the result
        // comes back to onActivityResult under request 12.
        if (VersionUtils.isTargetQ(getActivity())) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, 12);
    }

    // 从相册选择视频
    private void showImagePicker(OnResultCallbackListener listener) {
        // Video-only gallery for the extend menu's video item, using the app's image engine and
        // picker style.
        PictureSelectionModel selectionModel = PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofVideo())
                .imageEngine(ImageEngine.createEngine()).isWeChatStyle(true);
        PictureHelper.applyStyle(selectionModel, getActivity());
        // Portrait, single selection with direct return, camera allowed, 1–600 s videos, 10 s
        // recording.
        selectionModel.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).selectionMode(PictureConfig.SINGLE).isSingleDirectReturn(true)
                .isCamera(true).isZoomAnim(true).isCompress(true).isPageStrategy(true, true).synOrAsy(true)
                .queryMaxFileSize(10.0F).videoMinSecond(1).videoMaxSecond(600).recordVideoSecond(10)
                .minimumCompressSize(100);
        // The result goes to the listener passed in, not to onActivityResult.
        selectionModel.forResult(listener);
    }

    /**
     * Outgoing messages get no extra attributes from this fragment.
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    /**
     * Replaces any earlier listener; passing null turns red-packet taps off.
     */
    public void setRedPacketListener(OnMessageClickListener redPacketListener) {
        this.redPacketListener = redPacketListener;
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Item ids match those registered in registerExtendMenuItem. Video (11) and file (12) need
        // storage permission first; 17 picks the group or private red-packet screen by chat type,
        // and 22 inserts the chosen stock phrase into the input. The method returns false for
        // every id.
        switch (itemId) {
            case 11:
                PermissionHelper.request(getActivity(),
                        granted -> showImagePicker(new VideoSelectResultCallback(this)),
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 12: //file
                PermissionHelper.request(getActivity(),
                        granted -> openFilePicker(),
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 13:
                startVoiceCall();
                break;
            case 14:
                startVideoCall();
                break;
            case 17:
                if (chatType == EaseConstant.CHATTYPE_GROUP) {
                    startActivity(SendGroupPacketActivity.newIntent(getContext(), toChatUsername));
                } else if (chatType == EaseConstant.CHATTYPE_SINGLE) {
                    startActivity(SendPrivacyPacketActivity.createIntent(getContext(), toChatUsername));
                }
                break;
            case 18:
                startActivity(SendVoucherPacketActivity.newIntent(getContext(), toChatUsername));
                break;
            case 19:
                Intent intent = AddDynamicActivity.newIntent(getContext());
                intent.putExtra("type", 2);
                intent.putExtra("groupId", toChatUsername);
                startActivity(intent);
                break;
            case 20:
                Intent intent2 = new Intent(getContext(), DerivedRecordActivity.class);
                intent2.putExtra("toChatUsername", toChatUsername);
                intent2.putExtra("chatType", chatType);
                startActivity(intent2);
                break;
            case 21:
                Intent intent1 = new Intent(getContext(), CollectActivity.class);
                intent1.putExtra("toChatUsername", toChatUsername);
                intent1.putExtra("chatType", chatType);
                startActivity(intent1);
                break;
            case 22:
                new CommonLanguagePopup((BaseActivity) getContext(), new CommonLanguagePopup.OnLanguageSelectedListener() {
                    @Override
                    public void onSelected(@NonNull String s) {
                        inputMenu.insertText(s);
                    }
                }).show();
                break;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnouncementEvent(AnnouncementEvent event) {
        //如果群公告有所更改
        if (!TextUtils.isEmpty(event.getCement()) && event.getType() == 0) {
            // Only type 0 events that carry announcement text cause a fresh fetch; empty content
            // or other types are ignored.
            loadGroupAnnouncement();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        //刷新背景
        if ("RefreshChatBgEvent".equals(event)) {
            setChatBg();
        } else if ("ONLINE_Message".equals(event)) {
            // Only turns offline into online. No branch here turns the text back to offline, and
            // if the text holds no offline word it is left alone.
            TextView tv = titleBar.getDistanceOnLineTv();
            String msg = tv.getText().toString().trim();
            if (msg.contains("离线")) {
                msg = msg.replace("离线", "在线");
                tv.setTextColor(Color.parseColor("#4CD6EE"));
                tv.setText(msg);
            }
        } else if ("ReceiveImUpdateUser".equals(event)) {
            if (chatType == EaseConstant.CHATTYPE_SINGLE) {//聊天的用户
                if (EaseUserUtils.getUserInfo(toChatUsername) != null) {
                    if (toChatUsername.equals(EaseConstant.SYSMSG.admin.id)) {
                        titleBar.setTitle(EaseConstant.SYSMSG.admin.name);
                        return;
                    }
                    //刷新UI
                    EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
                    if (user != null) {
                        titleBar.setTitle(user.getNickname());
                    }

                }
            } else if (chatType == EaseConstant.CHATTYPE_GROUP) {//群组
                // Uses the app's group cache first and falls back to the SDK's own group record;
                // if neither has it, the title stays as it is.
                EaseGroup group = EaseUserUtils.getGroupInfo(toChatUsername);
                if (group != null)
                    titleBar.setTitle(group.getGroupName());
                else {
                    EMGroup group1 = EMClient.getInstance().groupManager().getGroup(toChatUsername);
                    if (group1 != null) {
                        titleBar.setTitle(group1.getGroupName());
                    }
                }
            }
        } else if ("updateRedPacketRow".equals(event)) {
            messageList.refresh();
        } else if ("RefreshGroupUserLoca".equals(event)) {//刷新群成员
            if (groupInfo != null) {
                // Reloads members from cache first so admin flags update without waiting for the
                // network; skipped until groupInfo is known.
                loadGroupMembers(CacheMode.FIRSTCACHE);
            }
        } else if ("RefreshLocalMessage".equals(event)) {//刷新本地消息
            onConversationInit();
        }
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // In select mode a tap toggles the message's "select" attribute instead of opening it, and
        // true tells the base class the tap was handled.
        if (EaseChatRow.isIsSelect()) {
            message.setAttribute("select", !message.getBooleanAttribute("select", false));
            messageList.refresh();
            return true;

        }
        if (message.getBody() instanceof EMCustomMessageBody) {
            if (((EMCustomMessageBody) message.getBody()).event().equals("RedPacketMsg")) {
                if (redPacketListener != null) {
                    redPacketListener.onMessageClick(message);
                }
            }
        } else if (message.getBody() instanceof EMTextMessageBody) {
            EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
            long current = System.currentTimeMillis();
            // A second tap within 1000 ms opens the full-text copy screen. lastTextClickTime is
            // not updated on that path, so taps at 0, 600 and 900 ms all measure from 0, and both
            // later taps open the copy screen.
            if (current - lastTextClickTime < 1000L) {
                CopyTextActivity.start(getContext(), textBody.getMessage());
                return true;
            }
            lastTextClickTime = current;
            ArrayList<String> links = NumberParser.extractLinks(textBody.getMessage());
            if (links.size() > 0) {
                SingleSelectionPopup popup = new SingleSelectionPopup<String>(getActivity());
                popup.setItems(links, new SingleSelectionPopup.SelectionListener<String>() {
                    @Override
                    public void bindItem(TextView tv, String item) {
                        tv.setText("打开 " + item);
                    }

                    @Override
                    public void onItemClick(String item, int position) {
                        if (item.startsWith("www.")) {
                            item = "https://" + item;
                        }
                        WebViewActivity.startWithUrl(getActivity(), item, "");
                    }
                });
                popup.show();

                return true;
            }

        }

        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // Builds the menu fresh on every long-press, in a fixed order: copy, forward, delete,
        // recall, favorite, multi-select. The click handler switches on the title text, so these
        // titles must match the case labels exactly.
        List<MenuBean> menuBeans = new ArrayList<>();
        if (message.getBody() instanceof EMTextMessageBody && !message.getBooleanAttribute("em_is_big_expression", false)) {//文本 复制
            menuBeans.add(new MenuBean(R.drawable.cacopy, "复制"));
        }
        //转发
        if (message.getBody() instanceof EMTextMessageBody || message.getBody() instanceof EMImageMessageBody || message.getBody() instanceof EMVideoMessageBody ||
                message.getBody() instanceof EMVoiceMessageBody || message.getBody() instanceof EMLocationMessageBody
                || message.getBody() instanceof EMFileMessageBody || message.getBody() instanceof EMCustomMessageBody &&
                !"RedPacketMsg".equals((((EMCustomMessageBody) message.getBody()).event())) &&
                !"InviteJoinGroup".equals((((EMCustomMessageBody) message.getBody()).event())) &&
                !"VipCardDFMsg".equals((((EMCustomMessageBody) message.getBody()).event())) &&
                !"BeautifulNumDFMsg".equals((((EMCustomMessageBody) message.getBody()).event()))) {
            // Because && binds tighter than ||, the red-packet, invite and card exclusions apply
            // only to custom bodies; every text, image, video, voice, location and file message
            // can be forwarded.
            menuBeans.add(new MenuBean(R.drawable.casend, "转发"));
        }
        menuBeans.add(new MenuBean(R.drawable.cadel, "删除"));
        //3分钟内可撤回自己的消息，管理员可撤回他人消息
        if ((message.direct() == EMMessage.Direct.SEND
                && System.currentTimeMillis() - message.getMsgTime() < 3 * 60 * 1000) || isAdmin) {
            if (adminIds.contains(message.getFrom()) && !message.getFrom().equals(UserSession.getInstance().getUserInfo().getUid())) {
                if (isGroupOwner) {
                    if (!(message.getBody() instanceof EMCustomMessageBody) || !"RedPacketMsg".equals(((EMCustomMessageBody) message.getBody()).event())) {
                        menuBeans.add(new MenuBean(R.drawable.careturn, "撤回"));
                    }
                }
            } else {
                if (!(message.getBody() instanceof EMCustomMessageBody) || !"RedPacketMsg".equals(((EMCustomMessageBody) message.getBody()).event())) {
                    menuBeans.add(new MenuBean(R.drawable.careturn, "撤回"));
                }
            }

        }

        //收藏
        if (message.getBody() instanceof EMTextMessageBody && !message.getBooleanAttribute("em_is_big_expression", false) ||
                message.getBody() instanceof EMImageMessageBody ||
                message.getBody() instanceof EMVideoMessageBody
                || message.getBody() instanceof EMVoiceMessageBody
                || message.getBody() instanceof EMLocationMessageBody
                || message.getBody() instanceof EMFileMessageBody ||
                message.getBody() instanceof EMCustomMessageBody && "ChatRowArchive".equals((((EMCustomMessageBody) message.getBody()).event()))
        ) {
            menuBeans.add(new MenuBean(R.drawable.casave, "收藏"));
        }


        //多选
        if (message.getBody() instanceof EMTextMessageBody || message.getBody() instanceof EMImageMessageBody ||
                message.getBody() instanceof EMVideoMessageBody
                || message.getBody() instanceof EMVoiceMessageBody
                || message.getBody() instanceof EMFileMessageBody && !TextUtils.isEmpty(message.getStringAttribute("GIFMsg", ""))
        ) {
            menuBeans.add(new MenuBean(R.drawable.casave, "多选"));
        }

        // These arrays are fields so the click listener below reads the titles built by the latest
        // long-press.
        menuTitles = new String[menuBeans.size()];
        menuResIds = new Integer[menuBeans.size()];
        for (int i = 0; i < menuBeans.size(); i++) {
            MenuBean bean = menuBeans.get(i);
            menuTitles[i] = bean.getTitle();
            menuResIds[i] = bean.getResId();
        }
        cn.andy.qpopuwindow.QPopuWindow.Builder popupBuilder = cn.andy.qpopuwindow.QPopuWindow.getInstance(getActivity()).builder
                .bindView(messageList, 0)
                .setPopupItemList(menuTitles)
                .setTextDrawableRes(menuResIds)
                .setTextSize((int) getResources().getDimension(R.dimen.dp_23))
                .setDividerVisibility(false);
        popupBuilder.setTextPadding((int) getResources().getDimension(R.dimen.dp_13),
                (int) getResources().getDimension(R.dimen.dp_8),
                (int) getResources().getDimension(R.dimen.dp_13),
                (int) getResources().getDimension(R.dimen.dp_8));
        // The cast requires the host to be ChatActivity, which records the last touch point used
        // to place the popup.
        popupBuilder.setPointers(((ChatActivity) getActivity()).getTouchX(), ((ChatActivity) getActivity()).getTouchY())
                .setOnPopuListItemClickListener((v, menuId, position) -> {
                    switch (menuTitles[position]) {
                        case "复制":
                            if (message.getBody() instanceof EMTextMessageBody) {
                                if (message.getBooleanAttribute("em_is_big_expression", false)) {
                                    ToastUtils.showWarning(getActivity(), "只能复制文字消息");
                                } else {
                                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) message.getBody()).getMessage()));
                                    ToastUtils.showInfo(getActivity(), "已复制");
                                }
                            } else {
                                ToastUtils.showWarning(getActivity(), "只能复制文字消息");
                            }
                            break;
                        case "转发":
                            List<EMMessage> messages = new ArrayList<>();
                            messages.add(message);
                            showForwardMenu(messages);
                            break;
                        case "删除":
                            // Removes the message from the local conversation only, then refreshes
                            // and clears its read-receipt record.
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                            EaseDingMessageHelper.get().delete(message);
                            break;
                        case "收藏":
                            CollectRepository.getInstance().saveMessage(contextMenuMessage);
                            ToastUtils.showWithAction(getActivity(), "已添加至“我的-我的收藏”", (toast, view1) ->
                                    startActivity(new Intent(getActivity(), CollectActivity.class)));
                            break;
                        case "撤回":
                            // Your own message under three minutes old is recalled through the
                            // SDK, even when you are also an admin; older or others' messages go
                            // to reportMessage for admins, and everyone else gets the error toast.
                            if (message.direct() == EMMessage.Direct.SEND
                                    && System.currentTimeMillis() - message.getMsgTime() < 3 * 60 * 1000) {
                                try {
                                    // The replacement notice carries message_recall, so the row
                                    // provider draws it with RecallPresenter. Giving it the
                                    // recalled message's time keeps it in the same place in the
                                    // time-ordered list.
                                    EMMessage msgNotification = EMMessage.createTxtSendMessage(" ", message.getTo());
                                    EMTextMessageBody txtBody = new EMTextMessageBody(getResources().getString(R.string.msg_recall_by_self));
                                    msgNotification.addBody(txtBody);
                                    msgNotification.setMsgTime(message.getMsgTime());
                                    msgNotification.setLocalTime(message.getMsgTime());
                                    msgNotification.setAttribute("message_recall", true);
                                    msgNotification.setStatus(EMMessage.Status.SUCCESS);
                                    EMClient.getInstance().chatManager().recallMessage(message);
                                    EMClient.getInstance().chatManager().saveMessage(msgNotification);
                                    messageList.refresh();
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    getActivity().runOnUiThread(() -> ToastUtils.showError(getActivity(), e.getMessage()));
                                }
                            } else {
                                if (isAdmin) {
                                    reportMessage(message);
                                } else {
                                    getActivity().runOnUiThread(() -> ToastUtils.showError(getActivity(), "只能撤回自己3分钟内发的消息"));
                                }


                            }
                            break;
                        case "多选":
                            // Pre-selects the pressed message, then enters select mode and shows
                            // the multi-select action bar.
                            message.setAttribute("select", true);
                            setupMessageMenu();
                            break;
                    }

                })
                .show();

    }

    @SingleClick
    @Override
    public void onAvatarClick(String username) {
        // The system account has no profile page, so its avatar does nothing.
        if (username.equals(EaseConstant.SYSMSG.admin.id)) {
            return;
        }
        // In a group whose info has loaded, the profile opens with a flag that is true when
        // groupInfo's friends value is 0; otherwise single chats pass "8" and other chat types
        // "4".
        if (groupInfo != null) {
            ActivityNavigator.openUserProfile(getActivity(), username, groupInfo.getFriends() == 0);
        } else {
            if (chatType == EaseConstant.CHATTYPE_SINGLE) {//进入聊天用户详情
                ActivityNavigator.openUserProfile(getActivity(), username, "8");
            } else {
                ActivityNavigator.openUserProfile(getActivity(), username, "4");
            }

        }

    }

    @SingleClick
    @Override
    public void onEnterToChatDetails() {
        // Group details need the locally cached group. Party groups open the party screen with the
        // server id, other groups the group info screen; the system account's single chat opens
        // nothing.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            EaseGroup group = DemoHelper.getInstance().getGroupById(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            if (group.isParty()) {
                Intent intent = new Intent(getContext(), PartyInfoActivity.class);
                intent.putExtra("groupId", group.getServerGroupId());
                startActivity(intent);
            } else {
                startActivity(GroupInfoActivity.newIntent(getContext(), toChatUsername));
            }
        } else if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            if (toChatUsername.equals(EaseConstant.SYSMSG.admin.id)) {
                return;
            }
            getActivity().startActivity(ChatInfoActivity.getStartIntent(getActivity(), toChatUsername));
        }
    }

    @Override
    public void onAvatarLongClick(String username) {
        // Long-pressing an avatar adds an @ mention of that user to the input.
        inputAtUsername(username);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi-select mode; only when not selecting does it go back through the
        // base class.
        if (EaseChatRow.isIsSelect()) {
            setSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onPause() {
        // Stops voice playback so a clip does not keep playing after the screen is paused.
        if (EaseChatRowVoicePlayer.getInstance(getActivity()).isPlaying()) {
            EaseChatRowVoicePlayer.getInstance(getActivity()).stop();
        }
        super.onPause();
    }

    /**
     * Result-by-callback launch through the host BaseActivity; these results go to the callback,
     * not to onActivityResult. Both overloads require the host to be a BaseActivity.
     */
    public void startActivityForResult(Intent intent, BaseActivity.ResultCallback callback) {
        ((BaseActivity) getActivity()).startActivityForResult(intent, null, callback);
    }

    public void startActivityForResult(Class<? extends Activity> clazz, BaseActivity.ResultCallback callback) {
        ((BaseActivity) getActivity()).startActivityForResult(clazz, callback);
    }

    /**
     * Rebuilt by each long-press and read by the popup's click listener.
     */
    String[] menuTitles;
    Integer[] menuResIds;

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new ChatRowProvider();
    }

    private final class ChatRowProvider implements EaseCustomChatRowProvider {
        // Each custom event below takes 10 + its index as its row type.
        private final List<String> customEvents = Arrays.asList("ChatRowArchive", "ChatRowPersonalCard",
                "ChatRowParty", "RedPacketMsg", "RedPacketGetMsg", "ChatRowShopMsg", "EventNoticeMsg", "DynamicMsg",
                "InviteJoinGroup", "FreeloadStoreMsg", "FreeloadGoodMsg", "VipCard", "VipCardDFMsg", "BeautifulNumDFMsg",
                "FeaturedArticles", "FirstChatNotice");

        /**
         * This must cover every value getCustomChatRowType returns (currently 0–7, 9 and 10 on).
         */
        @Override
        public int getCustomChatRowTypeCount() {
            return 9 + customEvents.size();
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // The checks run in a fixed order, so a message with several flags gets the first
            // match. Call rows split by direction: voice is 1 to send and 2 to receive, video 3
            // and 4. Custom-body messages without a row of their own map to 0.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3;
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return 9;
                } else if (message.getBooleanAttribute("message_clearAllMessages", false)) {
                    return 7;
                } else if (!"".equals(message.getStringAttribute("conferenceId", ""))) {
                    return 5;
                } else if ("invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    return 6;
                }
            } else if (message.getType() == EMMessage.Type.CUSTOM) {
                // Example: an event of "RedPacketMsg" is index 3 and gets type 13; an event
                // missing from the list gives -1 and falls through to 0.
                int index = customEvents.indexOf(((EMCustomMessageBody) message.getBody()).event());
                if (index >= 0) {
                    return 10 + index;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // The order matches getCustomChatRowType for calls, recall, clearAllMessages and
            // conferences. Returns null when no branch matches.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return new VoiceCallPresenter();
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    // Voice and video calls both use VoiceCallPresenter, though they get different
                    // row types above.
                    return new VoiceCallPresenter();
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return new RecallPresenter();
                } else if (message.getBooleanAttribute("message_clearAllMessages", false)) {
                    return new ClearMsgPresenter();
                } else if (!"".equals(message.getStringAttribute("conferenceId", ""))) {
                    return new ConferenceInvitePresenter();
                } else if ("invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    return new ConferenceInviteRow();
                }
            } else if (message.getType() == EMMessage.Type.CUSTOM) {
                // Each event branch here has a matching entry in customEvents; a new custom row
                // needs both, or it gets type 0 with a presenter, or a type with no presenter.
                String event = ((EMCustomMessageBody) message.getBody()).event();
                if (!TextUtils.isEmpty(event)) {
                    if ("ChatRowArchive".equals(event)) {
                        return new ArchivePresenter();
                    } else if ("ChatRowPersonalCard".equals(event)) {
                        return new PersonalCardRow();
                    } else if ("ChatRowParty".equals(event)) {
                        return new PartyRow();
                    } else if ("RedPacketMsg".equals(event)) {
                        return new RedPacketRow();
                    } else if ("RedPacketGetMsg".equals(event)) {
                        return new RedPacketGetRow();
                    } else if ("ChatRowShopMsg".equals(event)) {
                        return new ShopGoodsPresenter();
                    } else if ("EventNoticeMsg".equals(event)) {
                        return new EventNoticePresenter();
                    } else if ("DynamicMsg".equals(event)) {
                        return new DynamicMsgRow();
                    } else if ("InviteJoinGroup".equals(event)) {
                        return new InviteJoinGroupPresenter();
                    } else if ("FreeloadStoreMsg".equals(event)) {
                        return new FreeloadStoreRow();
                    } else if ("FreeloadGoodMsg".equals(event)) {
                        return new FreeloadGoodRow();
                    } else if ("VipCard".equals(event)) {
                        return new VipCardPresenter(0);
                    } else if ("VipCardDFMsg".equals(event)) {
                        return new VipCardPresenter(1);
                    } else if ("BeautifulNumDFMsg".equals(event)) {
                        return new VipCardPresenter(2);
                    } else if ("FeaturedArticles".equals(event)) {
                        return new ArticlePresenter();
                    } else if ("FirstChatNotice".equals(event)) {
                        return new FirstChatNoticePresenter();
                    }
                }
            }
            return null;
        }
    }

    @Override
    protected boolean turnOnTyping() {
        return true;
    }

    @Override
    protected void registerExtendMenuItem() {
        // Adds this app's items after the base class's. Each id must have a matching case in
        // onExtendMenuItemClick: single chats get the couple red packet (18) and voice and video
        // calls (13, 14), and groups get the lucky red packet (19).
        super.registerExtendMenuItem();
        inputMenu.registerExtendMenuItem("常用语", R.drawable.ic_com_language, 22, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.attach_video, R.drawable.chat_icon_video, 11, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.attach_file, R.drawable.chat_icon_file, 12, extendMenuItemClickListener);
        //发送红包
        inputMenu.registerExtendMenuItem(R.string.chat_redbag, R.drawable.icon_red_envelope1, 17, extendMenuItemClickListener);
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {//发送情侣红包
            inputMenu.registerExtendMenuItem(R.string.chat_couple_redbag, R.drawable.icon_red_envelope2, 18, extendMenuItemClickListener);
        }

        if (chatType == EaseConstant.CHATTYPE_SINGLE) {//点对点
            inputMenu.registerExtendMenuItem(R.string.attach_voice_call, R.drawable.icon_phone, 13, extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem(R.string.attach_video_call, R.drawable.icon_video_call, 14, extendMenuItemClickListener);
        } else if (chatType == EaseConstant.CHATTYPE_GROUP) {//发送群聊幸运红包
            inputMenu.registerExtendMenuItem(R.string.chat_lucky_redbag, R.drawable.icon_lucky_envelope, 19, extendMenuItemClickListener);
        }
        inputMenu.registerExtendMenuItem("导出", R.drawable.icon_chat_export, 20, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("收藏", R.drawable.icon_chat_favorites, 21, extendMenuItemClickListener);
    }


    /**
     * 设置聊天背景
     */
    @Override
    protected void setChatBg() {
        // Looks up a background saved for this chat, then the one saved under the key
        // GlobalChatBg. If both are empty, the default chat background drawable is used.
        String bgPath = PreferenceManager.getInstance().getChatBg(toChatUsername);
        if (TextUtils.isEmpty(bgPath)) {
            bgPath = PreferenceManager.getInstance().getChatBg("GlobalChatBg");
        }
        ImageLoader.load(getContext(), bgPath, R.drawable.ease_chat_bg, ivChatBg);
    }

    protected void startVoiceCall() {
        // Calls need a live SDK connection; without one only a toast appears. Voice calls ask for
        // the microphone only, and the extend menu closes once the call screen starts.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            EMLog.i("EaseChatFragment", "Intent to the ding-msg send activity.");
            PermissionHelper.request(getActivity(),
                    granted -> {
                        startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername)
                                .putExtra("isComingCall", false));
                        inputMenu.hideExtendMenuContainer();
                    },
                    Manifest.permission.RECORD_AUDIO);
        }
    }

    protected void startVideoCall() {
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            // If camera and audio permissions are already granted, the call starts without
            // asking again.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername)
                        .putExtra("isComingCall", false));
                inputMenu.hideExtendMenuContainer();
            } else {
                // Otherwise both microphone and camera are requested, and the call starts from the
                // callback.
                PermissionHelper.request(getActivity(),
                        granted -> {
                            startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername)
                                    .putExtra("isComingCall", false));
                            inputMenu.hideExtendMenuContainer();
                        },
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
            }

        }
    }

    /**
     * Friends (id 0) and groups (id 4) are always offered; a single image message also gets the
     * two image-share items, ids 2 and 1. Select mode is turned off as soon as the items are set.
     */
    private void showForwardMenu(List<EMMessage> messages) {
        //show the menu of forward module
        List<MenuBean> bottomItems = new ArrayList<>();
        bottomItems.add(new MenuBean(R.drawable.wdly, "我的好友", 0));
        bottomItems.add(new MenuBean(R.drawable.chwl_fxql, "我的群组", 4));
        if (messages.size() == 1 && messages.get(0).getType() == EMMessage.Type.IMAGE) {
            bottomItems.add(new MenuBean(R.drawable.wechat, "微信", 2));
            bottomItems.add(new MenuBean(R.drawable.pyq, "朋友圈", 1));
        }
        SharePopup forwardMenuPopup = new SharePopup(getActivity());
        forwardMenuPopup.setItemClickListener((item, pos) -> {
            switch (item.getId()) {
                case 0:  //from friends
                    // Usernames come from friend_member_id of each selected friend, and the
                    // messages are forwarded as one-to-one chats.
                    startActivityForResult(SelectFriendsActivity.createIntent(getActivity(), 11, !ActivityNavigator.isVipUser()),
                            (resultCode, data) -> {
                                if (resultCode == Activity.RESULT_OK) {
                                    List<FriendBean> selectedFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
                                    List<String> usernames = new ArrayList<>();
                                    for (FriendBean friend : selectedFriends) {
                                        usernames.add("" + friend.getFriend_member_id());
                                    }

                                    // The progress callback posts to the UI thread and checks the
                                    // activity each time. The dialog closes only when the
                                    // forwarder reports finished with a message index above zero.
                                    new MessageForwarder(EMMessage.ChatType.Chat, usernames, messages, (finished, conversationIndex, conversationCount, messageIndex, messageCount) -> {
                                        Activity activity = getActivity();
                                        if (activity == null) return;
                                        activity.runOnUiThread(() -> {
                                            if (getActivity() == null) return;
                                            ((ChatActivity) getActivity()).showLoadingDialog(String.format("第(%d/%d)会话\n第(%d/%d)条消息", conversationIndex, conversationCount, messageIndex, messageCount));
                                        });
                                        if (finished && messageIndex > 0) {//完成
                                            activity.runOnUiThread(() -> {
                                                if (getActivity() == null) return;
                                                ((ChatActivity) getActivity()).dismissLoadingDialog();
                                                ToastUtils.showInfo(getActivity(), "转发完成");
                                            });
                                        }

                                    });
                                }
                            });
                    break;
                case 2: //wechat share image
                    // Both share cases send the image's remote URL; they differ only in the second
                    // argument, 0 here and 1 below.
                    if (messages.get(0).getType() == EMMessage.Type.IMAGE && messages.get(0).getBody() instanceof EMImageMessageBody) {
                        EMFileMessageBody body = (EMImageMessageBody) messages.get(0).getBody();
                        new WeChatHelper(getActivity()).shareImageFromUrl(body.getRemoteUrl(), 0, null);
                    }
                    break;
                case 1: //pyq share image
                    if (messages.get(0).getType() == EMMessage.Type.IMAGE && messages.get(0).getBody() instanceof EMImageMessageBody) {
                        EMFileMessageBody body = (EMImageMessageBody) messages.get(0).getBody();
                        new WeChatHelper(getActivity()).shareImageFromUrl(body.getRemoteUrl(), 1, null);
                    }
                    break;
                case 4://from group
                    startActivityForResult(SelectGroupsActivity.getStartIntent(getActivity()), (resultCode, data) -> {
                        if (resultCode == Activity.RESULT_OK) {
                            List<GroupInfoBean> selectedGroups = (List<GroupInfoBean>) data.getSerializableExtra("selectedGroups");
                            List<String> usernames = new ArrayList<>();
                            for (GroupInfoBean friend : selectedGroups) {
                                // Groups are addressed by their IM group id, and the messages are
                                // forwarded as group chats.
                                usernames.add(friend.getGroupid());
                            }
                            new MessageForwarder(EMMessage.ChatType.GroupChat, usernames, messages, (finished, conversationIndex, conversationCount, messageIndex, messageCount) -> {
                                Activity activity = getActivity();
                                if (activity == null) return;
                                activity.runOnUiThread(() -> {
                                    if (getActivity() == null) return;
                                    ((ChatActivity) getActivity()).showLoadingDialog(String.format("第(%d/%d)会话\n第(%d/%d)条消息", conversationIndex, conversationCount, messageIndex, messageCount));
                                });
                                if (finished && messageIndex > 0) {//完成
                                    activity.runOnUiThread(() -> {
                                        if (getActivity() == null) return;
                                        ((ChatActivity) getActivity()).dismissLoadingDialog();
                                        ToastUtils.showInfo(getActivity(), "转发完成");
                                    });
                                }
                            });
                        }

                    });
                    break;
            }
            // Runs right after the choice is handled, before any selection screen returns, so the
            // messages are unmarked whether or not the forward goes ahead.
            for (EMMessage message : messages) {
                message.setAttribute("select", false);
            }

        });
        forwardMenuPopup.setItems(bottomItems);
        setSelectMode(false);
    }

    private void exportRecords(List<EMMessage> messages) {
        // Export is refused when the group's export flag is 1 and the user is not an admin; single
        // chats have no groupInfo, so they always pass.
        if (groupInfo != null && groupInfo.getExport() == 1 && !isAdmin) {
            ToastUtils.showWarning(getActivity(), getString(R.string.ban_export_chat));
            return;
        }

        List<ArchiveBean> demoArchives = new ArrayList<>();
        for (EMMessage message : messages) {
            ArchiveBean item = null;
            // Kind codes: "0" text, "1" image, "2" video, "3" voice. Files count only when they
            // carry GIFMsg and are stored as images. Location and custom messages, and files
            // without GIFMsg, are left out, as are call, recall, conference and big-expression
            // texts.
            if (message.getBody() instanceof EMTextMessageBody) {
                //特殊文本消息跳过
                if (message.getBooleanAttribute("em_is_big_expression", false)
                        || message.getBooleanAttribute("is_voice_call", false)
                        || message.getBooleanAttribute("is_video_call", false)
                        || message.getBooleanAttribute("message_recall", false)
                        || !"".equals(message.getStringAttribute("conferenceId", ""))
                        || "invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    continue;
                }
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                item = new ArchiveBean("0", body.getMessage());
            } else if (message.getBody() instanceof EMImageMessageBody) {
                EMImageMessageBody body = (EMImageMessageBody) message.getBody();
                item = new ArchiveBean("1", body.getRemoteUrl(), null);
            } else if (message.getBody() instanceof EMVideoMessageBody) {
                EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
                item = new ArchiveBean("2", body.getRemoteUrl(), body.getThumbnailUrl(), body.getDuration(), body.getVideoFileLength());
            } else if (message.getBody() instanceof EMVoiceMessageBody) {
                EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
                item = new ArchiveBean("3", body.getRemoteUrl(), body.getLength());
            } else if (message.getBody() instanceof EMFileMessageBody) {
                if (!TextUtils.isEmpty(message.getStringAttribute("GIFMsg", ""))) {
                    EMFileMessageBody body = (EMFileMessageBody) message.getBody();
                    item = new ArchiveBean("1", body.getRemoteUrl(), null);
                }
            }


            if (item != null) {
                item.setUser(message);
                demoArchives.add(item);
            }
        }

        // The archive screen gets the server group id, or "" outside a group. Select mode is
        // turned off right after the launch, before any result returns.
        startActivityForResult(RecordActivity.createArchiveIntent(getActivity(), demoArchives, easeGroup != null ? ("" + easeGroup.getServerGroupId()) : ""),
                (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        String archiveId = data.getStringExtra("archive_id");
                        // A non-empty archive_id counts as success; the toast's action opens the
                        // archive list and the selection attributes are cleared.
                        if (!TextUtils.isEmpty(archiveId)) {
                            ToastUtils.showWithAction(getActivity(), "导出已完成", (toast, view) -> {
                                startActivity(new Intent(getContext(), DerivedRecordActivity.class));
                                toast.cancel();
                            });
                            for (EMMessage message : messages) {
                                message.setAttribute("select", false);
                            }

                        }
                    }
                });

        setSelectMode(false);
    }

    private void setupMessageMenu() {
        // Enters select mode, then builds the action bar once. setSelectMode(false) sets the
        // adapter to null, so later calls only attach the existing adapter again.
        setSelectMode(true);
        if (messageMenuAdapter == null) {

            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            messageMenuAdapter = new MessageMenuAdapter(getActivity());
            mRecyclerView.setAdapter(messageMenuAdapter);

            messageMenuAdapter
                    .setOnItemClickListener(pos -> {
                        // Collects every message currently marked "select"; with none marked, a
                        // tap does nothing.
                        List<EMMessage> allMessages = conversation.getAllMessages();
                        List<EMMessage> messages = new ArrayList<>();
                        for (EMMessage message : allMessages) {
                            if (message.getBooleanAttribute("select", false)) {
                                messages.add(message);
                            }
                        }
                        if (messages.size() == 0) return;
                        int id = ((MenuBean) messageMenuAdapter.getItems().get(pos)).getId();
                        switch (id) {
                            case 1:
                                showForwardMenu(messages);
                                break;
                            case 2:
                                List<String> items = new ArrayList<>();
                                SingleSelectionPopup selectionPopup = new SingleSelectionPopup<String>(getActivity());
                                items.add("纯内容");
                                items.add("显示昵称和时间");
                                // The popup offers two copy formats for the selected messages, and
                                // select mode ends at once.
                                selectionPopup.setItems(items, new MessageCopySelectionListener(this, messages));
                                setSelectMode(false);
                                break;
                            case 3:
                                exportRecords(messages);
                                break;
                            case 4:
                                // Each message is removed locally with its read-receipt record,
                                // and the list is refreshed after every removal.
                                for (EMMessage message : messages) {
                                    //删除消息
                                    conversation.removeMessage(message.getMsgId());
                                    messageList.refresh();
                                    EaseDingMessageHelper.get().delete(message);
                                }
                                setSelectMode(false);
                                break;
                            case 7:
                                CollectRepository.getInstance().saveMessages(messages);
                                ToastUtils.showWithAction(getActivity(), "已添加至“我的-我的收藏”", (toast, view) ->
                                        startActivity(new Intent(getActivity(), CollectActivity.class)));
                                setSelectMode(false);
                                break;
                            case 8:
                                try {
                                    int count = 0;
                                    for (EMMessage message : messages) {
                                        if (message.direct() == EMMessage.Direct.SEND
                                                && System.currentTimeMillis() - message.getMsgTime() < 2 * 60 * 1000) {
                                            EMClient.getInstance().chatManager().recallMessage(message);
                                            count++;
                                        }
                                    }
                                    int finalCount = count;
                                    getActivity().runOnUiThread(() -> {
                                        setSelectMode(false);
                                        if (finalCount == 0) {
                                            ToastUtils.showError(getActivity(), "只能撤回自己2分钟内发的消息");
                                        }
                                    });
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    getActivity().runOnUiThread(() -> ToastUtils.showError(getActivity(), e.getMessage()));
                                }
                                break;


                        }
                    });
        } else {
            mRecyclerView.setAdapter(messageMenuAdapter);
        }
    }

    private void setSelectMode(boolean isSelect) {
        // On, the action bar replaces the input menu. Off, the static flag is cleared, the adapter
        // detached and the bar hidden with INVISIBLE, keeping its layout space. Both branches
        // refresh the list so rows redraw for the new mode.
        if (isSelect) {
            EaseChatRow.setIsSelect(true);
            mRecyclerView.setVisibility(View.VISIBLE);
            inputMenu.setVisibility(View.GONE);
        } else {
            EaseChatRow.setIsSelect(false);
            mRecyclerView.setAdapter(null);
            mRecyclerView.setVisibility(View.INVISIBLE);
            inputMenu.setVisibility(View.VISIBLE);
        }
        messageList.refresh();
    }

    /**
     * Created on first use by setupMessageMenu and kept for the fragment's life.
     */
    private MessageMenuAdapter messageMenuAdapter;

    private void reportMessage(EMMessage message) {

        // Admin recall of other members' messages goes through the server with the message id and
        // server group id. It needs groupInfo, which is loaded whenever isAdmin is true; success
        // only refreshes the list.
        EasyHttp.post("group/v1/msg")
                .addParam("msg_id", message.getMsgId())
                .addParam("group_id", groupInfo.getId())
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        messageList.refresh();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(getActivity(), e.getMessage());
                    }
                });


    }

    /**
     * Created in setUpView only for group chats whose group is cached locally.
     */
    private GroupMenuAdapter groupMenuAdapter;
}
