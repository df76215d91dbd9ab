/*
 * Extends the EaseUI chat screen and serves as its own helper for click and outgoing-message
 * callbacks. For groups, setUpView loads the announcement and group info; the info callback stores
 * groupInfoBean, then loads members to fill adminIds and isAdmin and cache them as contacts in the
 * background. A long press builds a menu from body type, message age and role; its "多选" entry
 * enters select mode, where a grid menu acts on all messages flagged with the "select" attribute.
 * CustomChatRowProvider maps flagged or custom messages to dedicated rows, while EventBus string
 * events trigger refreshes.
 */
package com.telvoro.talkmoney.im.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WebViewActivity;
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
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.VersionUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telvoro.talkmoney.MainActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.GroupMenuAdapter;
import com.telvoro.talkmoney.adapter.MessageMenuAdapter;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.group.ArchiveBean;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.event.AnnouncementEvent;
import com.telvoro.talkmoney.im.domain.DefaultEmojiconGroups;
import com.telvoro.talkmoney.im.domain.RobotUser;
import com.telvoro.talkmoney.im.widget.ArchiveChatRow;
import com.telvoro.talkmoney.im.widget.ConferenceChatRow;
import com.telvoro.talkmoney.im.widget.FreeloadGoodChatRow;
import com.telvoro.talkmoney.im.widget.FreeloadStoreChatRow;
import com.telvoro.talkmoney.im.widget.InviteJoinGroupChatRow;
import com.telvoro.talkmoney.im.widget.PartyChatRow;
import com.telvoro.talkmoney.im.widget.PersonalCardChatRow;
import com.telvoro.talkmoney.im.widget.RedPacketGetChatRow;
import com.telvoro.talkmoney.im.widget.RedPacketChatRow;
import com.telvoro.talkmoney.im.widget.ShopChatRow;
import com.telvoro.talkmoney.im.widget.FeaturedArticlesChatRow;
import com.telvoro.talkmoney.im.widget.VoiceCallChatRow;
import com.telvoro.talkmoney.im.widget.DynamicChatRow;
import com.telvoro.talkmoney.im.widget.VipCardChatRow;
import com.telvoro.talkmoney.im.widget.InviteConferenceChatRow;
import com.telvoro.talkmoney.im.widget.ClearAllChatRow;
import com.telvoro.talkmoney.im.widget.EventNoticeChatRow;
import com.telvoro.talkmoney.im.widget.RecallChatRow;
import com.telvoro.talkmoney.popup.SharePopup;
import com.telvoro.talkmoney.popup.SingleSelectionPopup;
import com.telvoro.talkmoney.singleton.CollectDaoManager;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.chat.ChatInfoActivity;
import com.telvoro.talkmoney.ui.chat.red_packet.SendGroupPacketActivity;
import com.telvoro.talkmoney.ui.chat.red_packet.SendPrivacyPacketActivity;
import com.telvoro.talkmoney.ui.chat.red_packet.SendVoucherPacketActivity;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.telvoro.talkmoney.ui.friend.select.SelectGroupsActivity;
import com.telvoro.talkmoney.ui.group.GroupFilesActivity;
import com.telvoro.talkmoney.ui.group.GroupInfoActivity;
import com.telvoro.talkmoney.ui.group.GroupPhotoAlbumActivity;
import com.telvoro.talkmoney.ui.group.GroupVoteListActivity;
import com.telvoro.talkmoney.ui.group.archive.DerivedRecordActivity;
import com.telvoro.talkmoney.ui.group.archive.RecordActivity;
import com.telvoro.talkmoney.ui.group.collect.CollectActivity;
import com.telvoro.talkmoney.ui.group.space.GroupSpaceActivity;
import com.telvoro.talkmoney.ui.home.dynamic.AddDynamicActivity;
import com.telvoro.talkmoney.ui.home.party.PartyInfoActivity;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx_activity_result2.RxActivityResult;

import unnamed.AppConfig;
import unnamed.ApiException;
import unnamed.ChatMessageSender;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.GroupRepository;
import unnamed.ImageLoader;
import unnamed.MessageForwarder;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.PictureImageEngine;
import unnamed.PictureSelectHelper;
import unnamed.PostRequest;
import unnamed.RedPacketListener;
import unnamed.HttpCallback;
import unnamed.ShareHelper;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.ClickUtils;

/**
 * chat fragment, use {@link EaseChatFragment}.
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * Request codes that double as extend-menu item ids: registerExtendMenuItem registers them and
     * onExtendMenuItemClick switches on them. Only REQUEST_CODE_SELECT_FILE and
     * REQUEST_CODE_SELECT_AT_USER are passed to startActivityForResult and come back through
     * onActivityResult.
     */
    private interface Constant {
        int REQUEST_CODE_SELECT_VIDEO = 11;
        int REQUEST_CODE_SELECT_FILE = 12;
        int REQUEST_CODE_VOICECALL = 13;
        int REQUEST_CODE_VIDEOCALL = 14;
        int REQUEST_CODE_SELECT_AT_USER = 15;
        int REQUEST_CODE_SEND_REDBAG = 17;
        int REQUEST_CODE_SEND_COUPLE_REDBAG = 18;
        int REQUEST_CODE_BLENDER_REDBAG = 19;
        int REQUEST_CODE_EXPORT = 20;
        int REQUEST_CODE_FAVOURITE = 21;
    }

    /**
     * Adapter for the horizontal group toolbar; created in setUpView only for group chats whose
     * group is found in the local cache, so it stays null otherwise.
     */
    private GroupMenuAdapter groupMenuAdapter;
    /**
     * Adapter for the bottom multi-select grid, built on the first call to showMessageMenu and
     * reattached on later calls because leaving select mode clears the recycler's adapter.
     */
    private MessageMenuAdapter messageMenuAdapter;

    /**
     * Server-side group details; null until loadGroupInfo succeeds, and never set in single chats.
     * loadGroupUsers and recallMessageOnServer read its id directly, so they need it to have been
     * set first, while archiveMessages and onAvatarClick check it for null.
     */
    private GroupInfoBean groupInfoBean;
    /**
     * Group looked up from the local cache in setUpView; when absent the group toolbar is not
     * built and archives get an empty group id.
     */
    private EaseGroup currentGroup;
    /**
     * Decided in setUpView, before super.setUpView runs, for single chats whose peer id is a key
     * in the robot-user map; onSetMessageAttributes reads it.
     */
    private boolean isRobotChat;
    /**
     * True when the group's owner id matches the current user; in the long-press menu only the
     * owner gets the recall item for messages sent by other admins.
     */
    private boolean isGroupOwner;
    /**
     * Set in onDestroy and polled by FriendSyncTask on its worker thread; volatile so that thread
     * sees the change and stops saving members.
     */
    private volatile boolean isDestroyed;//Fragmnet是否已销毁
    /**
     * True when the current user's uid is in adminIds, which includes the owner. It lifts the
     * export ban, offers recall regardless of message age and sends such recalls to the server.
     */
    private boolean isAdmin;

    private List<View> views = new ArrayList<>();
    /**
     * Ids of the owner and of members with is_admin == 1. collectGroupAdmins replaces the whole
     * list on each member-list result, so a cached result is overwritten by a later network one.
     */
    private List<String> adminIds = new ArrayList<>();

    /**
     * Receives taps on RedPacketMsg bubbles; set by the host through setRedPacketListener, and
     * those taps reach no listener while it is null.
     */
    private RedPacketListener redPacketListener;
    /**
     * Started at most once per fragment: cacheFriendUsers creates it only while the field is null
     * and never clears it, so later member lists update contacts but do not start another friend
     * sync.
     */
    FriendSyncTask friendSyncTask;

    /**
     * EaseChatRow.setIsSelect is static, so the mode applies to every chat row until changed;
     * onCreateView resets it to false. Leaving select mode hides the grid with INVISIBLE and
     * detaches its adapter, which is why showMessageMenu reattaches it.
     */
    private void setSelectMode(boolean isSelectMode) {
        if (isSelectMode) {//可多选
            EaseChatRow.setIsSelect(true);
            mRecyclerView.setVisibility(View.VISIBLE);//消息多选菜单
            inputMenu.setVisibility(View.GONE);//输入框
        } else {//单选
            EaseChatRow.setIsSelect(false);
            mRecyclerView.setAdapter(null);//消息多选菜单
            mRecyclerView.setVisibility(View.INVISIBLE);//消息多选菜单
            inputMenu.setVisibility(View.VISIBLE);//输入框
        }
        // Rebinds the visible rows so they redraw with the new selection state.
        messageList.refresh();//刷新消息
    }

    /**
     * 群主、群管理员从服务器删除消息
     */
    private void recallMessageOnServer(EMMessage message) {
        // Asks the server, by a PUT to group/v1/msg with the message id and server group id, to
        // withdraw a group message; reached when the user is an admin and the message is not their
        // own one under three minutes old. Success only refreshes the list; errors show the server
        // message.
        PostRequest request = EasyHttp.put("group/v1/msg");
        request.addParam("msg_id", message.getMsgId());
        request.addParam("group_id", groupInfoBean.getId());
        request.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                messageList.refresh();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * Runs on the delayed worker thread from loadGroupUsers. Members already in
     * ChatMessageSender's contact map are left as they are; others get a new EaseUser with
     * nickname and avatar. Null or empty lists return before anything is saved or any sync starts.
     */
    private void cacheFriendUsers(List<FriendBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (FriendBean friend : list) {
            EaseUser contact = (EaseUser) ChatMessageSender.getInstance().getContacts().get(friend.getMember_id());
            if (contact == null) {
                contact = new EaseUser(friend.getMember_id());
                contact.setNickname(friend.getNickname());
                contact.setAvatar(friend.getAvatar());
                ChatMessageSender.getInstance().saveContact(contact);
            }
        }
        //在子线程中保存群成员
        if (friendSyncTask == null) {
            // The same list object is handed to the task, which iterates it on another thread
            // after this method returns.
            friendSyncTask = new FriendSyncTask(list);
            new Thread(friendSyncTask).start();
        }
    }

    /**
     * Tags each outgoing message with em_robot_message set to true when chatting with a robot
     * user; other chats leave the message untouched.
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        if (isRobotChat) {
            message.setAttribute("em_robot_message", isRobotChat);
        }
    }

    /**
     * Converts the selected messages into ArchiveBean records and opens RecordActivity with them.
     * Type codes: "0" text, "1" image or GIF file, "2" video with thumbnail, duration and length,
     * "3" voice with length. Location, plain file and custom bodies produce no record but do not
     * stop the loop.
     */
    private void archiveMessages(List<EMMessage> selectedMessages) {
        // Export is blocked only when group info is loaded and its export flag is 1, and then only
        // for non-admins; single chats and groups whose info has not loaded skip the check.
        if (groupInfoBean != null && groupInfoBean.getExport() == 1) {//1表示群禁止导出聊天记录，0表示允许导出聊天记录
            if (!isAdmin) {//群主或管理员才能导出
                ToastUtils.show(getActivity(), getString(R.string.ban_export_chat));
                return;
            }
        }

        List<ArchiveBean> archiveList = new ArrayList<>();
        for (EMMessage message : selectedMessages) {
            ArchiveBean archive = null;
            if (message.getBody() instanceof EMTextMessageBody) {
                // Text messages that are big expressions, call records, recall notices or
                // conference messages are drawn by special rows, so they are left out of the
                // archive.
                if (message.getBooleanAttribute("em_is_big_expression", false)
                        || message.getBooleanAttribute("is_voice_call", false)
                        || message.getBooleanAttribute("is_video_call", false)
                        || message.getBooleanAttribute("message_recall", false)
                        || !"".equals(message.getStringAttribute("conferenceId", ""))
                        || "invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    continue;
                }
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                archive = new ArchiveBean("0", txtBody.getMessage());
            } else if (message.getBody() instanceof EMImageMessageBody) {
                EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
                archive = new ArchiveBean("1", imageBody.getRemoteUrl(), null);
            } else if (message.getBody() instanceof EMVideoMessageBody) {
                EMVideoMessageBody videoBody = (EMVideoMessageBody) message.getBody();
                archive = new ArchiveBean("2", videoBody.getRemoteUrl(), videoBody.getThumbnailUrl(), videoBody.getDuration(), videoBody.getVideoFileLength());
            } else if (message.getBody() instanceof EMVoiceMessageBody) {
                EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
                archive = new ArchiveBean("3", voiceBody.getRemoteUrl(), voiceBody.getLength());
            } else if (message.getBody() instanceof EMFileMessageBody && !TextUtils.isEmpty(message.getStringAttribute("GIFMsg", ""))) {//表情
                EMFileMessageBody fileBody = (EMFileMessageBody) message.getBody();
                archive = new ArchiveBean("1", fileBody.getRemoteUrl(), null);
            }
            if (archive != null) {
                archive.setUser(message);
                archiveList.add(archive);
            }
        }
        // The group id is currentGroup's server id, or an empty string when no cached group was
        // found, as in single chats.
        Intent intent = RecordActivity.newArchiveListIntent(getActivity(), archiveList, currentGroup != null ? (currentGroup.getServerGroupId() + "") : "");
        RxActivityResult.on(getActivity()).startIntent(intent).subscribe(result -> {
            // Success needs RESULT_OK and a non-empty archive_id extra; the toast's action opens
            // DerivedRecordActivity. Only then are the select flags cleared on the messages, so
            // any other outcome leaves them flagged.
            if (result.resultCode() == Activity.RESULT_OK &&
                    !TextUtils.isEmpty(result.data().getStringExtra("archive_id"))) {
                ToastUtils.showActionToast(getActivity(), "导出已完成", (toast, view) -> {
                    startActivity(new Intent(getContext(), DerivedRecordActivity.class));
                    toast.cancel();
                });

                for (EMMessage selectedMessage : selectedMessages) {
                    selectedMessage.setAttribute("select", false);
                }
            }
        });
        // Select mode is left right after the intent is launched, without waiting for its result.
        setSelectMode(false);
    }

    /**
     * Opens the gallery for a single video in the WeChat style with camera capture, after
     * PictureSelectHelper.configure applies its shared settings to the same model. Videos from 1
     * to 600 seconds are listed, capture is set to 10 seconds, and the pick goes to the given
     * listener, which onExtendMenuItemClick supplies as a VideoResultListener.
     */
    private void openVideoPicker(OnResultCallbackListener listener) {
        PictureSelectionModel model = PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(PictureImageEngine.create())
                .isWeChatStyle(true);
        PictureSelectHelper.configure(model, getActivity());
        model.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.SINGLE)//多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isSingleDirectReturn(true)//PictureConfig.SINGLE模式下是否直接返回主界面
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isCamera(true)//是否显示拍照按钮 ture or false
                .isZoomAnim(true)//图片列表点击 缩放效果，PictureMimeType.ofAll()、ofImage()有效
                .isCompress(true)//是否压缩
                .isPageStrategy(true, true)//是否开启分页策略
                .synOrAsy(true)//同步true或异步false 压缩图片
                .queryMaxFileSize(10)//查询的文件大小上限
                .videoMinSecond(1)//查询视频的最短秒数
                .videoMaxSecond(600)//查询多少秒以内的视频,PictureMimeType.ofAll()、ofVideo()有效
                .recordVideoSecond(10)//录制视频秒数
                .minimumCompressSize(100);//小于100kb的图片不压缩
        model.forResult(listener);
    }

    /**
     * Marks the owner's bean with setGroupOwner(true) and all others false, and rebuilds adminIds
     * from the owner plus members whose is_admin is 1. Example: owner A, member B with is_admin 1,
     * member C with 0 gives adminIds [A, B]; if the current user is B, isAdmin becomes true. Null
     * or empty data keeps the previous adminIds and isAdmin.
     */
    private void collectGroupAdmins(List<FriendBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        ArrayList<FriendBean> friendList = (ArrayList<FriendBean>) data;
        adminIds = new ArrayList<>();
        for (final FriendBean bean : data) {
            // Comparing with groupInfoBean's member_id requires group info to be loaded; the owner
            // goes into adminIds without the is_admin check.
            if (bean.getMember_id().equals(groupInfoBean.getMember_id())) {
                //是群主
                bean.setGroupOwner(true);
                adminIds.add(bean.getMember_id());
                continue;
            }
            bean.setGroupOwner(false);
            if (bean.getIs_admin() == 1) {
                //是管理者
                adminIds.add(bean.getMember_id());
            }
        }
        isAdmin = adminIds.contains(UserManager.getInstance().getUserInfo().getUid());
    }

    /**
     * Enters select mode and shows the bottom action grid. The listener is attached once, when the
     * adapter is first built; on every tap it gathers the messages from
     * conversation.getAllMessages() whose select attribute is true and does nothing if there are
     * none.
     */
    private void showMessageMenu() {
        setSelectMode(true);
        //消息多选菜单
        if (messageMenuAdapter == null) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            messageMenuAdapter = new MessageMenuAdapter(getActivity());
            mRecyclerView.setAdapter(messageMenuAdapter);
            messageMenuAdapter.setOnMenuClickListener(itemPosition -> {
                List<EMMessage> selectedMessages = new ArrayList<>();
                List<EMMessage> allMessages = conversation.getAllMessages();
                for (EMMessage message : allMessages) {
                    if (message.getBooleanAttribute("select", false)) {
                        selectedMessages.add(message);
                    }
                }

                if (selectedMessages.size() == 0) {
                    return;
                }

                // Menu ids: 1 forward, 2 export format, 3 archive, 4 delete, 7 collect, 8 recall;
                // any other id does nothing and keeps select mode on.
                switch (((MenuBean) messageMenuAdapter.getItems().get(itemPosition)).getId()) {
                    case 1://转发
                        showForwardPopup(selectedMessages);
                        break;
                    case 2://选择内容格式
                        // Offers two formats, content only or with nickname and time, and hands
                        // the choice to ExportFormatListener together with the selected messages.
                        List<String> formats = new ArrayList<>();
                        SingleSelectionPopup formatPopup = new SingleSelectionPopup<>(getActivity());
                        formats.add("纯内容");
                        formats.add("显示昵称和时间");
                        formatPopup.setItems(formats, new ExportFormatListener(this, selectedMessages));
                        setSelectMode(false);//单选
                        break;
                    case 3://归档
                        archiveMessages(selectedMessages);
                        break;
                    case 4://删除
                        // Deletes locally only: each message is removed from the conversation and
                        // from EaseDingMessageHelper, with the list refreshed after every removal.
                        for (EMMessage message : selectedMessages) {
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                            EaseDingMessageHelper.get().delete(message);
                        }
                        setSelectMode(false);//单选
                        break;
                    case 7://收藏
                        // Adds all selected messages to the local collection in one call; the
                        // toast's action opens CollectActivity.
                        CollectDaoManager.getInstance().addToCollectList(selectedMessages);
                        ToastUtils.showActionToast(getActivity(), "已添加至“我的-我的收藏”", (toast, view) -> {
                            startActivity(new Intent(getActivity(), CollectActivity.class));
                        });
                        setSelectMode(false);//单选
                        break;
                    case 8://撤回
                        // Recall runs on a worker thread, and the UI is touched only through
                        // runOnUiThread on the activity captured after the loop.
                        new Thread(() -> {
                            try {
                                int count = 0;
                                for (EMMessage message : selectedMessages) {
                                    // Only messages this user sent less than 2 minutes (120000 ms)
                                    // ago are recalled; others are skipped silently. Example: one
                                    // sent 90 s ago is recalled, one sent 150 s ago is not. The
                                    // single-message long-press menu uses a 3-minute window
                                    // instead.
                                    if (message.direct() == EMMessage.Direct.SEND && (System.currentTimeMillis() - message.getMsgTime() < 2 * 60 * 1000)) {
                                        //2分钟内发的消息可以撤回
                                        EMClient.getInstance().chatManager().recallMessage(message);
                                        count++;
                                    }
                                }
                                final int recallCount = count;
                                final Activity activity = getActivity();
                                // getActivity() returns null once the fragment is detached, so the
                                // result is dropped rather than shown. The toast appears only when
                                // nothing at all was recalled.
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(() -> {
                                    setSelectMode(false);//单选
                                    if (recallCount == 0) {
                                        ToastUtils.show(activity, "只能撤回自己2分钟内发的消息");
                                    }
                                });
                            } catch (HyphenateException e) {
                                // A HyphenateException ends the loop at that message; later
                                // selected messages are not tried and select mode is left as it
                                // is.
                                e.printStackTrace();
                                final Activity activity = getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(() -> ToastUtils.show(activity, e.getMessage()));
                                }
                            }
                        }).start();
                        break;
                }
            });
        } else {
            mRecyclerView.setAdapter(messageMenuAdapter);//消息多选菜单
        }
    }

    /**
     * Fetches the group announcement on a worker thread, with toChatUsername as the group id, then
     * updates the banner on the UI thread. An empty announcement hides it. Otherwise the text is
     * shown unless it equals the one stored under NoShowAnnounce when the user last closed the
     * banner, so closing hides that text until the announcement changes. Fetch errors are only
     * printed.
     */
    private void loadGroupAnnouncement() {
        new Thread(() -> {
            try {
                //获取服务器上最新群公告
                String cement = EMClient.getInstance().groupManager().fetchGroupAnnouncement(toChatUsername);//群id
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (TextUtils.isEmpty(cement)) {
                        groupAnnounce.setVisibility(View.GONE);//隐藏公告
                    } else {
                        // Falls back to the literal string "null" when no announcement has been
                        // dismissed yet.
                        String noShowAnnounce = (String) AppConfig.get(getActivity(), "NoShowAnnounce", "null");
                        announceTv.setText(cement);
                        announceIv.setImageResource(R.mipmap.qgg);
                        close.setOnClickListener(view -> {
                            groupAnnounce.setVisibility(View.GONE);//隐藏公告
                            AppConfig.put(getActivity(), "NoShowAnnounce", cement);//记录不再提醒的群公告
                        });

                        //判断如果二者不相同则显示
                        if (!noShowAnnounce.equals(cement)) {
                            groupAnnounce.setVisibility(View.VISIBLE);//显示公告
                        }
                    }
                });
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Loads the group's server details by IM group id, caches them as an EaseGroup (server id, IM
     * group id, head image, name, owner id), sets isGroupOwner, and only then loads members, since
     * loadGroupUsers needs groupInfoBean. Errors are ignored, leaving groupInfoBean null and the
     * member list unloaded.
     */
    private void loadGroupInfo() {
        GroupRepository.getInstance().fetchGroupInfo(toChatUsername, "", new HttpCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean groupInfoBean) {
                ChatFragment.this.groupInfoBean = groupInfoBean;
                EaseGroup group = new EaseGroup(groupInfoBean.getId() + "",
                        groupInfoBean.getGroupid(),
                        groupInfoBean.getHead_image(),
                        groupInfoBean.getGroup_name(),
                        groupInfoBean.getMember_id());
                ChatMessageSender.getInstance().saveGroup(group);
                ChatFragment.this.isGroupOwner = ChatFragment.this.groupInfoBean.getMember_id().equals(UserManager.getInstance().getUserInfo().getUid());
                loadGroupUsers(CacheMode.CACHEANDREMOTEDISTINCT);//优先从缓存获取数据，然后再从网络请求去获取,有缓存的时候，可能去执行两次回调
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Requests only page 1 with up to 2000 members. The cache key includes the server group id, so
     * each group has its own entry. Each result, cached or remote, refreshes adminIds; only a
     * network result (isFromCache false) schedules contact caching, so a cache-then-network pair
     * caches once.
     */
    private void loadGroupUsers(CacheMode cacheMode) {
        GetRequest request = EasyHttp.get("group/v1/user_list");
        request.addParam("group_id", groupInfoBean.getId() + "");
        request.addParam("page", "1");
        request.addParam("page_count", "2000");
        request.cacheKey("group/v1/user_list" + groupInfoBean.getId());//一定要设置key
        request.setCacheMode(cacheMode);
        request.execute(new HttpCallback<com.zhouyou.http.cache.model.CacheResult<List<FriendBean>>>() {
            @Override
            public void onSuccess(CacheResult<List<FriendBean>> listCacheResult) {
                collectGroupAdmins(listCacheResult.data);
                if (!listCacheResult.isFromCache) {//并不是每次都会执行两次调用,所以需判断
                    new Thread(() -> {
                        try {
                            // Waits 3000 ms on its own thread before caching contacts and starting
                            // the friend sync; an interrupt skips the caching.
                            Thread.sleep(3000);
                            cacheFriendUsers(listCacheResult.data);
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

    /**
     * Shows "我的好友" (id 0) and "我的群组" (id 4) for any selection, adding WeChat (2) and Moments (1)
     * only for a single image message. Friend and group picks forward through MessageForwarder,
     * one forwarder per target; success dismisses ChatActivity's loading dialog and shows a toast,
     * and failures show nothing here. Select mode is left as soon as the popup is set up.
     */
    private void showForwardPopup(final List<EMMessage> list) {
        List<MenuBean> menuList = new ArrayList<>();
        menuList.add(new MenuBean(R.mipmap.wdly, "我的好友", 0));
        menuList.add(new MenuBean(R.drawable.chwl_fxql, "我的群组", 4));
        if (list.size() == 1 && list.get(0).getType() == EMMessage.Type.IMAGE) {
            menuList.add(new MenuBean(R.mipmap.wechat, "微信", 2));
            menuList.add(new MenuBean(R.mipmap.pyq, "朋友圈", 1));
        }
        SharePopup sharePopup = new SharePopup(getActivity());
        sharePopup.setItemClickListener((bean, position) -> {
            switch (bean.getId()) {
                case 0:
                    // Single-selection friend picker; its result carries the chosen FriendBean
                    // under selectedFriend, and friend_member_id becomes the single-chat
                    // conversation id.
                    Intent intent = SelectFriendsActivity.newSingleSelectIntent(getActivity(), 11, true);
                    RxActivityResult.on(getActivity()).startIntent(intent).subscribe(result -> {
                        if (result.resultCode() == Activity.RESULT_OK) {
                            FriendBean friendBean = (FriendBean) result.data().getSerializableExtra("selectedFriend");
                            MessageForwarder forwarder = new MessageForwarder(EMMessage.ChatType.Chat, friendBean.getFriend_member_id() + "", list);
                            forwarder.forward((errCode, retMSG, chatId, success) -> {
                                if (success) {
                                    ChatFragment.this.getActivity().runOnUiThread(() -> {
                                        if (ChatFragment.this.getActivity() != null) {
                                            ((ChatActivity) ChatFragment.this.getActivity()).dismissLoadingDialog();
                                            ToastUtils.showSuccess(ChatFragment.this.getActivity(), "转发成功");
                                        }
                                    });
                                }
                            });
                        }
                    });
                    break;
                case 1://转发朋友圈
                    // Moments and WeChat shares send only the image's remote URL with fixed
                    // titles; a first message without an image body is ignored.
                    if (list.get(0).getType() == EMMessage.Type.IMAGE
                            && list.get(0).getBody() instanceof EMImageMessageBody) {//只支持图片朋友圈
                        EMImageMessageBody body = (EMImageMessageBody) list.get(0).getBody();
                        ShareHelper.share(getActivity(), "WechatMoments", "分享图片", "分享一张好图", body.getRemoteUrl(), null, null);
                    }
                    break;
                case 2://转发微信
                    if (list.get(0).getType() == EMMessage.Type.IMAGE
                            && list.get(0).getBody() instanceof EMImageMessageBody) {//只支持图片
                        EMImageMessageBody body = (EMImageMessageBody) list.get(0).getBody();
                        ShareHelper.share(getActivity(), "Wechat", "分享图片", "分享一张好图", body.getRemoteUrl(), null, null);
                    }
                    break;
                case 4://转发群聊
                    Intent groupIntent = SelectGroupsActivity.createIntent(getActivity());
                    RxActivityResult.on(getActivity()).startIntent(groupIntent).subscribe(result -> {
                        if (result.resultCode() == Activity.RESULT_OK) {
                            List<GroupInfoBean> selectedGroups = (List<GroupInfoBean>) result.data().getSerializableExtra("selectedGroups");
                            for (GroupInfoBean groupInfoBean : selectedGroups) {
                                // Targets use getGroupid as the group conversation id, whereas the
                                // HTTP calls in this class use getId.
                                MessageForwarder forwarder = new MessageForwarder(EMMessage.ChatType.GroupChat, groupInfoBean.getGroupid() + "", list);
                                forwarder.forward((errCode, retMSG, chatId, success) -> {
                                    if (success) {
                                        ChatFragment.this.getActivity().runOnUiThread(() -> {
                                            if (ChatFragment.this.getActivity() != null) {
                                                ((ChatActivity) ChatFragment.this.getActivity()).dismissLoadingDialog();
                                                ToastUtils.showSuccess(ChatFragment.this.getActivity(), "转发成功");
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                    break;
            }
        });
        sharePopup.updateMenus(menuList);

        setSelectMode(false);
    }

    /**
     * Handles only RESULT_OK. Picked files over 10 MB (10 * 1024 * 1024 = 10485760 bytes) are
     * refused with a toast; a URI whose path cannot be resolved skips the size check and is sent
     * as is. The @-picker returns a username that is inserted into the input box.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ChatFragment.Constant.REQUEST_CODE_SELECT_FILE: // 发送选中的文件
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String filePath = EaseCompat.getPath(getActivity(), uri);
                        File file = filePath != null ? new File(filePath) : null;
                        if (file != null && file.length() > 10 * 1024 * 1024) {
                            ToastUtils.show(getActivity(), "发送的文件不能超过10MB");
                            Toast.makeText(getActivity(), "发送的视频不能超过10MB", Toast.LENGTH_LONG).show();
                            return;
                        }
                        sendFileByUri(uri);
                    }
                }
                break;
            case ChatFragment.Constant.REQUEST_CODE_SELECT_AT_USER:
                if (data != null) {
                    String username = data.getStringExtra("username");
                    inputAtUsername(username, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    /**
     * Reloads the announcement from the server only for events with non-empty text and type 0; the
     * event's own text is not shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnouncementEvent(AnnouncementEvent announcementEvent) {
        if (!TextUtils.isEmpty(announcementEvent.getCement())) {
            if (announcementEvent.getType() == 0) {
                loadGroupAnnouncement();
            }
        }
    }

    /**
     * Proceeds only when ClickUtils.isFastClick() returns true and the avatar is not the system
     * admin. With group info loaded it opens the friend profile, passing whether
     * groupInfoBean.getFriends() is 0; otherwise it opens the user profile with "8" for single
     * chats and "4" for other chat types.
     */
    @Override
    public void onAvatarClick(String username) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        //点击头像，真实用户进入资料详情
        if (username.equals(EaseConstant.SYSMSG.admin.id)) {
            return;
        }

        if (groupInfoBean != null) {
            ActivityNavigator.openFriendProfile(getActivity(), username, groupInfoBean.getFriends() == 0);
        } else {
            if (chatType == EaseConstant.CHATTYPE_SINGLE) {
                ActivityNavigator.openUserProfile(getActivity(), username, "8");
            } else {
                ActivityNavigator.openUserProfile(getActivity(), username, "4");
            }
        }
    }

    @Override
    public void onAvatarLongClick(String username) {
        inputAtUsername(username);
    }

    /**
     * In select mode a tap flips the message's select flag and is consumed. Outside it,
     * RedPacketMsg bubbles go to redPacketListener and text containing URLs opens a popup listing
     * them. Returning false hands the tap back to the base fragment, which also happens after a
     * red packet tap and for text without URLs.
     */
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，如需覆盖，return true
        if (EaseChatRow.isIsSelect()) {
            message.setAttribute("select", !message.getBooleanAttribute("select", false));
            messageList.refresh();
            return true;
        }

        if (message.getBody() instanceof EMCustomMessageBody) {
            EMCustomMessageBody customMessageBody = (EMCustomMessageBody) message.getBody();
            if (customMessageBody.event().equals("RedPacketMsg")) {
                if (redPacketListener != null)
                    redPacketListener.onRedPacketClick(message);
            }
        } else if (message.getBody() instanceof EMTextMessageBody) {
            EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
            ArrayList<String> webUrls = NumberParser.extractUrls(textMessageBody.getMessage());
            if (webUrls.size() > 0) {
                //用自定义webview打开链接
                final SingleSelectionPopup popup = new SingleSelectionPopup<>(getActivity());
                popup.setItems(webUrls, new SingleSelectionPopup.OnItemSelectListener<String>() {
                    @Override
                    public void onItemClick(String item, int itemPosition) {
                        String url = item;
                        if (url.startsWith("www.")) {
                            url = "https://" + url;
                        }
                        WebViewActivity.start(getActivity(), url, "");
                    }

                    @Override
                    public void onBindItem(TextView tvTitle, String s) {
                        tvTitle.setText("打开 " + s);
                    }
                });
                popup.show();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the menu item by item: copy for text that is not a big expression, forward for
     * standard bodies and custom ones except red packets and group invites, delete always, recall
     * under the role rules below, collect, and multi-select. Titles and icons go into the
     * menuTitles and menuResIds fields, and the selection callback switches on
     * menuTitles[position], so each title must match a case label.
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        //消息框长按
        List<MenuBean> list = new ArrayList<>();
        if (message.getBody() instanceof EMTextMessageBody
                && !message.getBooleanAttribute("em_is_big_expression", false)) {//大表情不能复制
            list.add(new MenuBean(R.mipmap.cacopy, "复制"));
        }
        if (message.getBody() instanceof EMTextMessageBody
                || message.getBody() instanceof EMImageMessageBody
                || message.getBody() instanceof EMVideoMessageBody
                || message.getBody() instanceof EMVoiceMessageBody
                || message.getBody() instanceof EMLocationMessageBody
                || message.getBody() instanceof EMFileMessageBody
                || (message.getBody() instanceof EMCustomMessageBody
                && !"RedPacketMsg".equals(((EMCustomMessageBody) message.getBody()).event())
                && !"InviteJoinGroup".equals(((EMCustomMessageBody) message.getBody()).event())
        )) {
            list.add(new MenuBean(R.mipmap.casend, "转发"));//红包和邀请入群消息不能转发
        }
        list.add(new MenuBean(R.mipmap.cadel, "删除"));
        // && binds tighter than ||, so this reads: own message sent under 3 minutes (180000 ms)
        // ago, or the user is an admin. Example: an admin long-pressing a member's day-old message
        // passes; a regular member's own message at 200 s does not.
        if (message.direct() == EMMessage.Direct.SEND && (System.currentTimeMillis() - message.getMsgTime() < 3 * 60 * 1000) || isAdmin) {
            //可撤回 红包消息不能撤回
            if (adminIds.contains(message.getFrom()) && !message.getFrom().equals(UserManager.getInstance().getUserInfo().getUid())) {//撤回群管理发的消息
                // Messages from another admin or the owner can be recalled only by the owner.
                // Example: an admin pressing the owner's message gets no recall item, because the
                // owner is in adminIds and isGroupOwner is false.
                if (isGroupOwner) {
                    //群主可以撤回群管理者的消息
                    if (!(message.getBody() instanceof EMCustomMessageBody) || !"RedPacketMsg".equals(((EMCustomMessageBody) message.getBody()).event())) {
                        list.add(new MenuBean(R.mipmap.careturn, "撤回"));
                    }
                }
            } else {//撤回自己或普通成员发的消息
                // In both branches RedPacketMsg custom messages never get the recall item.
                if (!(message.getBody() instanceof EMCustomMessageBody) || !"RedPacketMsg".equals(((EMCustomMessageBody) message.getBody()).event())) {
                    list.add(new MenuBean(R.mipmap.careturn, "撤回"));
                }
            }
        }

        // Here too && binds first, so the big-expression test applies only to text; any image,
        // video, voice, location or file body qualifies, and custom bodies only with the
        // ChatRowArchive event.
        if (message.getBody() instanceof EMTextMessageBody
                && !message.getBooleanAttribute("em_is_big_expression", false)//大表情不能收藏
                || message.getBody() instanceof EMImageMessageBody
                || message.getBody() instanceof EMVideoMessageBody
                || message.getBody() instanceof EMVoiceMessageBody
                || message.getBody() instanceof EMLocationMessageBody
                || message.getBody() instanceof EMFileMessageBody
                || (message.getBody() instanceof EMCustomMessageBody
                && "ChatRowArchive".equals(((EMCustomMessageBody) message.getBody()).event()))) {//归档消息可以收藏
            list.add(new MenuBean(R.mipmap.casave, "收藏"));
        }

        // The GIFMsg test applies only to file bodies; text, including big expressions, image,
        // video and voice always qualify.
        if (message.getBody() instanceof EMTextMessageBody
                || message.getBody() instanceof EMImageMessageBody
                || message.getBody() instanceof EMVideoMessageBody
                || message.getBody() instanceof EMVoiceMessageBody
                || message.getBody() instanceof EMFileMessageBody && !TextUtils.isEmpty(message.getStringAttribute("GIFMsg", ""))) {
            list.add(new MenuBean(R.mipmap.casave, "多选"));
        }

        // The arrays are rebuilt on every long press, in the order the items were added.
        menuTitles = new String[list.size()];
        menuResIds = new Integer[list.size()];
        for (int i = 0; i < list.size(); i++) {
            MenuBean menuBean = list.get(i);
            menuTitles[i] = menuBean.getTitle();
            menuResIds[i] = menuBean.getResId();
        }
        cn.andy.qpopuwindow.do_.if_ popBuilder = cn.andy.qpopuwindow.do_.package__2(getActivity()).case__3
                .new__3(messageList, 0)
                .break__2(menuTitles)//标题数组(必设)
                .catch__2(menuResIds)//图标数组(必设)
                .class__2(DensityUtil.dpToPx(getActivity(), 23))//字体大小(可选)
                .case__3(false);//是否显示小箭头(可选)
        popBuilder.const__2(
                DensityUtil.dpToPx(getActivity(), 13),//左内边距(可选)
                DensityUtil.dpToPx(getActivity(), 8),//上内边距(可选)
                DensityUtil.dpToPx(getActivity(), 13),//右内边距(可选)
                DensityUtil.dpToPx(getActivity(), 8)//下内边距(可选)
        );
        // Positions the popup at ChatActivity's recorded raw touch coordinates, so the host must
        // be a ChatActivity for this cast to succeed.
        popBuilder.this__2(((ChatActivity) getActivity()).getRawX(), ((ChatActivity) getActivity()).getRawY())//弹出位置(可选)
                .goto__2((popView, anchorPosition, position) -> {
                    //处理选择事件(可选)

                    switch (menuTitles[position]) {
                        case "复制":
                            if (message.getBody() instanceof EMTextMessageBody) {
                                if (message.getBooleanAttribute("em_is_big_expression", false)) {
                                    ToastUtils.show(getActivity(), "只能复制文字消息");
                                    return;
                                }
                                // Copies the text into the base class's clipboard field with no
                                // label.
                                ClipData cData = ClipData.newPlainText(null, ((EMTextMessageBody) message.getBody()).getMessage());
                                clipboard.setPrimaryClip(cData);
                                ToastUtils.showSuccess(getActivity(), "已复制");
                            } else {
                                ToastUtils.show(getActivity(), "只能复制文字消息");
                            }
                            break;
                        case "转发":
                            List<EMMessage> forwardMessages = new ArrayList<>();
                            forwardMessages.add(message);
                            showForwardPopup(forwardMessages);
                            break;
                        case "删除":
                            // Deletes only the local copy, as the bulk delete does.
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                            EaseDingMessageHelper.get().delete(message);
                            break;
                        case "撤回":
                            // Own messages under 3 minutes are recalled through the SDK; otherwise
                            // admins recall through the server; everyone else gets a toast.
                            if (message.direct() == EMMessage.Direct.SEND && (System.currentTimeMillis() - message.getMsgTime() < 3 * 60 * 1000)) {
                                new Thread(() -> {
                                    try {
                                        // Builds a local notice to stand where the recalled
                                        // message was: a text body with msg_recall_by_self, the
                                        // original's timestamps so it sorts in the same place, the
                                        // message_recall flag that makes getCustomChatRowType
                                        // return 9 and RecallChatRow draw it, and SUCCESS status.
                                        // It is saved only after recallMessage returns, so a
                                        // failed recall leaves no notice.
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
                                        getActivity().runOnUiThread(() -> ToastUtils.show(getActivity(), e.getMessage()));
                                    }
                                }).start();
                            } else if (isAdmin) {
                                recallMessageOnServer(message);
                            } else {
                                getActivity().runOnUiThread(() -> ToastUtils.show(getActivity(), "只能撤回自己3分钟内发的消息"));
                            }
                            break;
                        case "收藏"://收藏消息
                            // Adds the base class's contextMenuMessage to the collection as a
                            // single entry; the toast's action opens CollectActivity.
                            CollectDaoManager.getInstance().addToCollect(ChatFragment.this.contextMenuMessage);
                            ToastUtils.showActionToast(getActivity(), "已添加至“我的-我的收藏”", (toast, view) -> {
                                startActivity(new Intent(getActivity(), CollectActivity.class));
                            });
                            break;
                        case "多选":
                            // Pre-checks the pressed message before entering select mode, so it is
                            // already part of the first grid action.
                            message.setAttribute("select", true);
                            showMessageMenu();//菜单里有删除消息按钮
                            break;
                    }
                }).final__2();

    }

    /**
     * Group chats open PartyInfoActivity with the server group id for party groups and
     * GroupInfoActivity otherwise, but only when the group is in the local cache; a missing group
     * shows gorup_not_found. Single chats open ChatInfoActivity unless the peer is the system
     * admin. Chat rooms do nothing.
     */
    @Override
    public void onEnterToChatDetails() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            EaseGroup group = ChatMessageSender.getInstance().getGroup(toChatUsername);
            //进入群聊设置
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
            getActivity().startActivity(ChatInfoActivity.createIntent(getActivity(), toChatUsername));
        }
    }

    /**
     * Filled by onMessageBubbleLongClick and read by its popup callback by position.
     */
    Integer[] menuResIds;
    String[] menuTitles;

    /**
     * Supplies the provider that maps special messages to custom row presenters.
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    /**
     * Dispatches plain string events on the main thread: RefreshChatBgEvent reloads the
     * background, ReceiveImUpdateUser refreshes the title, updateRedPacketRow redraws rows,
     * RefreshGroupUserLoca reloads members, and RefreshLocalMessage reinitialises the
     * conversation. Other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if ("RefreshChatBgEvent".equals(msg)) {
            setChatBg();
        } else if ("ReceiveImUpdateUser".equals(msg)) {
            if (chatType == EaseConstant.CHATTYPE_SINGLE) {//当用户修改昵称之后再进行刷新列表
                EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
                // The title changes only when a user record exists; the system admin keeps its
                // fixed name.
                if (user != null) {
                    if (toChatUsername.equals(EaseConstant.SYSMSG.admin.id)) {
                        titleBar.setTitle(EaseConstant.SYSMSG.admin.name);
                    } else {
                        user = EaseUserUtils.getUserInfo(toChatUsername);
                        if (user != null) {
                            titleBar.setTitle(user.getNickname());
                        }
                    }
                }
            } else if (chatType == EaseConstant.CHATTYPE_GROUP) {
                // Prefers the app's cached group name and falls back to the SDK's local EMGroup;
                // if neither exists the title stays as it was.
                EaseGroup group = EaseUserUtils.getGroupInfo(toChatUsername);
                if (group != null) {
                    titleBar.setTitle(group.getGroupName());
                } else {
                    EMGroup group1 = EMClient.getInstance().groupManager().getGroup(toChatUsername);
                    if (group1 != null) {
                        titleBar.setTitle(group1.getGroupName());
                    }
                }
            }
        } else if ("updateRedPacketRow".equals(msg)) {
            messageList.refresh();
        } else if ("RefreshGroupUserLoca".equals(msg)) {
            // Reloads members with CacheMode.FIRSTCACHE instead of the cache-and-remote mode used
            // after group info loads; this needs groupInfoBean to be set.
            loadGroupUsers(CacheMode.FIRSTCACHE);
        } else if ("RefreshLocalMessage".equals(msg)) {//只刷新消息列表
            onConversationInit();
        }
    }

    /**
     * getCustomChatRowType and getCustomChatRow must test the same conditions in the same order;
     * adding an event means extending customEvents and adding its branch in getCustomChatRow.
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        // Types 1-7 and 9 are used for text rows; each custom event below takes 10 + its index.
        private final List<String> customEvents = Arrays.asList("ChatRowArchive", "ChatRowPersonalCard",
                "ChatRowParty", "RedPacketMsg", "RedPacketGetMsg", "ChatRowShopMsg", "EventNoticeMsg",
                "DynamicMsg", "InviteJoinGroup", "FreeloadStoreMsg", "FreeloadGoodMsg", "VipCard", "FeaturedArticles");

        /**
         * 9 plus 13 events gives 22; type 8 is never returned by getCustomChatRowType.
         */
        @Override
        public int getCustomChatRowTypeCount() {//自定义消息类型数量
            return 9 + customEvents.size();
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {

            // Text flags are checked in a fixed order: voice call (1 sent, 2 received), video call
            // (3, 4), recall notice 9, clear-all 7, conference id 5, conference invite 6. A
            // message with two flags takes the first match, for example a voice-call record that
            // also has message_recall gets 1 or 2.
            if (message.getType() == EMMessage.Type.TXT) {//语音电话需自定义消息类型
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3;
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return 9;
                } else if (message.getBooleanAttribute("message_clearAllMessages", false)) {
                    return 7;
                } else if (!"".equals(message.getStringAttribute("conferenceId", ""))) {//"conferenceId"=会议ID
                    return 5;
                } else if ("invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    return 6;
                }
            } else if (message.getType() == EMMessage.Type.CUSTOM) {
                // The body is cast to EMCustomMessageBody for every CUSTOM message. Example:
                // "RedPacketMsg" sits at index 3, giving type 13; "FeaturedArticles" at index 12
                // gives 22.
                int index = customEvents.indexOf(((EMCustomMessageBody) message.getBody()).event());
                if (index >= 0) {
                    return 10 + index;
                }
            }
            // Custom-body messages whose event has no row of its own also get 0 here.
            return 0;//返回0，显示默认的消息
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Covers the same cases as getCustomChatRowType; voice and video calls share
            // VoiceCallChatRow.
            if (message.getType() == EMMessage.Type.TXT) {
                // 语音通话，视频通话
                if (message.getBooleanAttribute("is_voice_call", false)
                        || message.getBooleanAttribute("is_video_call", false)) {
                    return new VoiceCallChatRow();
                }
                if (message.getBooleanAttribute("message_recall", false))
                    return new RecallChatRow();
                if (message.getBooleanAttribute("message_clearAllMessages", false))
                    return new ClearAllChatRow();
                if (!"".equals(message.getStringAttribute("conferenceId", "")))
                    return new ConferenceChatRow();
                if ("invite".equals(message.getStringAttribute("em_conference_op", "")))
                    return new InviteConferenceChatRow();
            } else if (message.getType() == EMMessage.Type.CUSTOM) {
                String event = ((EMCustomMessageBody) message.getBody()).event();
                // An empty event yields null, the same as an event not in customEvents.
                if (!TextUtils.isEmpty(event)) {
                    if ("ChatRowArchive".equals(event))
                        return new ArchiveChatRow();
                    if ("ChatRowPersonalCard".equals(event))
                        return new PersonalCardChatRow();
                    if ("ChatRowParty".equals(event))
                        return new PartyChatRow();
                    if ("RedPacketMsg".equals(event))
                        return new RedPacketChatRow();
                    if ("RedPacketGetMsg".equals(event))
                        return new RedPacketGetChatRow();
                    if ("ChatRowShopMsg".equals(event))
                        return new ShopChatRow();
                    if ("EventNoticeMsg".equals(event))
                        return new EventNoticeChatRow();
                    if ("DynamicMsg".equals(event))
                        return new DynamicChatRow();
                    if ("InviteJoinGroup".equals(event))
                        return new InviteJoinGroupChatRow();
                    if ("FreeloadStoreMsg".equals(event))
                        return new FreeloadStoreChatRow();
                    if ("FreeloadGoodMsg".equals(event))
                        return new FreeloadGoodChatRow();
                    if ("VipCard".equals(event))
                        return new VipCardChatRow();
                    if ("FeaturedArticles".equals(event))
                        return new FeaturedArticlesChatRow();
                }
            }
            //其他消息，返回null，显示默认的文本消息即可
            return null;
        }
    }

    /**
     * Uses the background saved for this conversation, else the one saved under the GlobalChatBg
     * key, and loads it into ivChatBg through ImageLoader with ease_chat_bg passed as the default
     * resource.
     */
    @Override
    protected void setChatBg() {
        String chatBg = PreferenceManager.getInstance().getChatBg(toChatUsername);
        if (TextUtils.isEmpty(chatBg)) {
            chatBg = PreferenceManager.getInstance().getChatBg("GlobalChatBg");
        }
        ImageLoader.load(getContext(), chatBg, R.drawable.ease_chat_bg, ivChatBg);
    }

    public void setRedPacketListener(RedPacketListener redPacketListener) {
        this.redPacketListener = redPacketListener;
    }

    /**
     * itemId is the Constant value given at registration. Video and file picking request storage
     * permissions first; red packet items open the sender screen for the chat type, and chat rooms
     * get nothing for REQUEST_CODE_SEND_REDBAG. Always returns false.
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case Constant.REQUEST_CODE_SELECT_VIDEO: //发送视频需要限制大小
                PermissionHelper.request(getActivity(), granted -> {
                    openVideoPicker(new VideoResultListener(ChatFragment.this));
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case Constant.REQUEST_CODE_SELECT_FILE: // 选择文件
                PermissionHelper.request(getActivity(), granted -> {
                    openFilePicker();
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case Constant.REQUEST_CODE_SEND_REDBAG:
                if (chatType == EaseConstant.CHATTYPE_GROUP) {//普通红包
                    startActivity(SendGroupPacketActivity.getStartIntent(getContext(), toChatUsername));
                } else if (chatType == EaseConstant.CHATTYPE_SINGLE) {//单聊只有普通红包
                    startActivity(SendPrivacyPacketActivity.newIntent(getContext(), toChatUsername));
                }
                break;
            case Constant.REQUEST_CODE_SEND_COUPLE_REDBAG:
                startActivity(SendVoucherPacketActivity.newIntent(getContext(), toChatUsername));
                break;
            case Constant.REQUEST_CODE_BLENDER_REDBAG: // 群聊才有拼手气红包
                // This item opens AddDynamicActivity with extras type 2 and groupId set to the IM
                // group id.
                Intent intent = AddDynamicActivity.newIntent(getContext());
                intent.putExtra("type", 2);
                intent.putExtra("groupId", toChatUsername);
                startActivity(intent);
                break;
            case Constant.REQUEST_CODE_VOICECALL://音视频通话
                startVoiceCall();
                break;
            case Constant.REQUEST_CODE_VIDEOCALL:
                startVideoCall();
                break;
            case Constant.REQUEST_CODE_EXPORT:
                startActivity(new Intent(getContext(), DerivedRecordActivity.class));
                break;
            case Constant.REQUEST_CODE_FAVOURITE:
                startActivity(new Intent(getContext(), CollectActivity.class));
                break;
        }
        return false;
    }

    @Override
    protected boolean turnOnTyping() {
        return true;
    }

    /**
     * Adds items after the base ones: video, file and red packet for all chats; voucher red
     * packet, voice and video calls only for single chats; lucky red packet only for groups;
     * export and favourites for all. Each id is a Constant code so onExtendMenuItemClick can
     * switch on it.
     */
    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        inputMenu.registerExtendMenuItem(R.string.attach_video, R.drawable.chat_icon_video, Constant.REQUEST_CODE_SELECT_VIDEO, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.attach_file, R.drawable.chat_icon_file, Constant.REQUEST_CODE_SELECT_FILE, extendMenuItemClickListener);

        inputMenu.registerExtendMenuItem(R.string.chat_redbag, R.drawable.icon_red_envelope1, Constant.REQUEST_CODE_SEND_REDBAG, extendMenuItemClickListener);
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            inputMenu.registerExtendMenuItem(R.string.chat_couple_redbag, R.drawable.icon_red_envelope2, Constant.REQUEST_CODE_SEND_COUPLE_REDBAG, extendMenuItemClickListener);
        }

        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            inputMenu.registerExtendMenuItem(R.string.attach_voice_call, R.drawable.icon_phone, Constant.REQUEST_CODE_VOICECALL, extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem(R.string.attach_video_call, R.drawable.icon_video_call, Constant.REQUEST_CODE_VIDEOCALL, extendMenuItemClickListener);
        } else if (chatType == EaseConstant.CHATTYPE_GROUP) {
            inputMenu.registerExtendMenuItem(R.string.chat_lucky_redbag, R.drawable.icon_lucky_envelope, Constant.REQUEST_CODE_BLENDER_REDBAG, extendMenuItemClickListener);
        }
        inputMenu.registerExtendMenuItem("导出", R.drawable.icon_chat_export, Constant.REQUEST_CODE_EXPORT, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("收藏", R.drawable.icon_chat_favorites, Constant.REQUEST_CODE_FAVOURITE, extendMenuItemClickListener);
    }

    /**
     * select file
     */
    protected void openFilePicker() {
        // Uses ACTION_OPEN_DOCUMENT when VersionUtils.isTargetQ returns true and
        // ACTION_GET_CONTENT otherwise, for any openable MIME type; the pick returns as
        // REQUEST_CODE_SELECT_FILE in onActivityResult, where the 10 MB limit is applied.
        Intent intent = new Intent();
        if (VersionUtils.isTargetQ(getActivity())) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, ChatFragment.Constant.REQUEST_CODE_SELECT_FILE);
    }

    /**
     * Needs a live connection to the chat server, otherwise it only toasts. With a connection it
     * asks for RECORD_AUDIO and, in the callback, opens VoiceCallActivity as an outgoing call to
     * toChatUsername and closes the extend menu.
     */
    protected void startVoiceCall() {
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            EMLog.i("EaseChatFragment", "Intent to the ding-msg send activity.");
            PermissionHelper.request(getActivity(), granted -> {
                startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername)
                        .putExtra("isComingCall", false));
                inputMenu.hideExtendMenuContainer();
            }, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Checks only the camera permission up front: if held, the outgoing video call starts at once;
     * otherwise it requests both RECORD_AUDIO and CAMERA and starts the call in the callback.
     */
    protected void startVideoCall() {
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername)
                        .putExtra("isComingCall", false));
                inputMenu.hideExtendMenuContainer();
            } else {
                //没有权限执行视频通话
                PermissionHelper.request(getActivity(), granted -> {
                    startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername)
                            .putExtra("isComingCall", false));
                    inputMenu.hideExtendMenuContainer();
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
            }
        }
    }

    /**
     * Registers itself as helper and decides isRobotChat before super.setUpView. Afterwards the
     * system admin chat gets a fixed title and no input bar, and groups load the announcement and
     * info, watch for "@" and build the group toolbar. Finally it marks all messages read, cancels
     * the notification and posts ReceiveImMessage.
     */
    @Override
    protected void setUpView() {
        setChatFragmentHelper(this);
        if (chatType == EaseConstant.CHATTYPE_SINGLE) { // 单聊
            Map<String, RobotUser> robotMap = ChatMessageSender.getInstance().getRobotUsers();
            if (robotMap != null && robotMap.containsKey(toChatUsername)) {
                isRobotChat = true;
            }
        }
        super.setUpView();
        if (toChatUsername.equals(EaseConstant.SYSMSG.admin.id)) {
            titleBar.setTitle(EaseConstant.SYSMSG.admin.name);
            inputMenu.setVisibility(View.GONE);
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this is the only activity in the task, MainActivity is started before going
                // back.
                if (EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });

        //设置默认表情组
        ((EaseEmojiconMenu) inputMenu.getEmojiconMenu()).addEmojiconGroup(DefaultEmojiconGroups.getDefaultGroup());
        if (chatType == EaseConstant.CHATTYPE_GROUP) {//群聊
            loadGroupAnnouncement();
            loadGroupInfo();
            currentGroup = ChatMessageSender.getInstance().getGroup(toChatUsername);
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires only when exactly one character was inserted and it is "@": typing or
                    // pasting a lone "@" opens the picker, while pasting longer text or deleting
                    // does not. groupInfoBean is passed as is and may still be null if group info
                    // has not loaded.
                    if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                        Intent intent = new Intent(getActivity(), PickAtUserActivity.class);
                        intent.putExtra("groupId", toChatUsername);
                        intent.putExtra("groupInfoBean", groupInfoBean);
                        startActivityForResult(intent, Constant.REQUEST_CODE_SELECT_AT_USER);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            if (currentGroup != null) {
                groupRecyclerView.setVisibility(View.VISIBLE);
                groupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                groupMenuAdapter = new GroupMenuAdapter(getActivity());
                groupRecyclerView.setAdapter(groupMenuAdapter);
                groupMenuAdapter.setOnMenuClickListener(itemPosition -> {
                    // Toolbar ids: 1 announcement, 2 export, 3 group space, 4 album, 5 files, 7
                    // vote; other ids do nothing. The announcement item only re-shows the banner
                    // when loadGroupAnnouncement has already filled its text.
                    switch (((MenuBean) groupMenuAdapter.getItems().get(itemPosition)).getId()) {
                        case 1://群公告
                            if (TextUtils.isEmpty(announceTv.getText().toString())) {
                                ToastUtils.show(getActivity(), "暂无群公告");
                            } else {
                                groupAnnounce.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 2://导出
                            // Deletion rights go to the cached group's owner or any admin; isAdmin
                            // stays false until the member list has loaded.
                            boolean canDelete = UserManager.getInstance().getUserInfo().getUid().equals(currentGroup.getMember_id()) || isAdmin;
                            startActivity(DerivedRecordActivity.newIntent(getActivity(), canDelete, currentGroup.getServerGroupId() + ""));
                            break;
                        case 3://群空间
                            startActivity(GroupSpaceActivity.createStartIntent(getActivity(), currentGroup.getServerGroupId() + ""));
                            break;
                        case 4://群相册
                            startActivity(GroupPhotoAlbumActivity.newIntent(getActivity(), toChatUsername));
                            break;
                        case 5://群文件
                            startActivity(GroupFilesActivity.newIntent(getActivity(), toChatUsername));
                            break;
                        case 7://投票
                            startActivity(new Intent(getActivity(), GroupVoteListActivity.class));
                            break;
                    }
                });
            }
        }
        //清除消息未读数
        conversation.markAllMessagesAsRead();

        //清除通知栏
        ChatMessageSender.getInstance().getNotifier().cancelNotification();

        // Posts the plain string ReceiveImMessage to the default EventBus; this fragment's own
        // onEvent has no branch for it.
        EventBus.getDefault().post("ReceiveImMessage");
    }

    /**
     * Resets the static select flag so a new chat never opens in select mode, and registers with
     * EventBus before the view is built; onDestroy unregisters. Typing display is requested when
     * settings allow it and the chat is not a chat room.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        EaseChatRow.setIsSelect(false);
        //注册消息
        EventBus.getDefault().register(this);
        return super.onCreateView(
                inflater,
                container,
                savedInstanceState,
                ChatMessageSender.getInstance().getSettings().isShowTyping() && (chatType != EaseConstant.CHATTYPE_CHATROOM)
        );
    }

    /**
     * Stops any voice message that is playing when the screen pauses.
     */
    @Override
    public void onPause() {
        if (EaseChatRowVoicePlayer.getInstance(getActivity()).isPlaying()) {
            EaseChatRowVoicePlayer.getInstance(getActivity()).stop();
        }
        super.onPause();
    }

    /**
     * While selecting, back only leaves select mode; otherwise the base behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (EaseChatRow.isIsSelect()) {
            setSelectMode(false);//单选
            return;
        }

        super.onBackPressed();
    }

    /**
     * isDestroyed is set first so a running FriendSyncTask stops at its next member.
     */
    @Override
    public void onDestroy() {
        isDestroyed = true;
        //解注册消息
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Saves each group member as a friend record under this conversation id, with member id,
     * nickname and alias. It checks isDestroyed before every member, so a destroyed fragment stops
     * the loop partway.
     */
    private class FriendSyncTask implements Runnable {
        List<FriendBean> friends;

        public FriendSyncTask(List<FriendBean> list) {
            this.friends = list;
        }

        @Override
        public void run() {
            for (FriendBean friend :
                    friends) {
                if (ChatFragment.this.isDestroyed) {
                    return;
                }
                ChatMessageSender.getInstance().saveFriend(toChatUsername, friend.getMember_id(), friend.getNickname(), friend.getAlias());
            }
        }
    }
}
