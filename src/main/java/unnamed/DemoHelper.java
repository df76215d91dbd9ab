package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseGroupUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.exceptions.HyphenateException;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.entity.group.GroupJoinApplyBean;
import com.telvoro.sschat.singleton.GroupRepository;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's side of the chat service: sets up the IM client and kit, keeps the users and groups
 * the chat screens show, sends the app's custom messages, and tells the screens of new messages
 * (EventBus "ReceiveImMessage").
 */
public class DemoHelper {
    private static final DemoHelper INSTANCE = new DemoHelper();

    /** Set while a voice call screen is open. */
    public boolean voiceCallActive;

    private Context context;
    private ImConfig imConfig;
    private final Map<String, EaseUser> userCache = new ConcurrentHashMap<>();
    private final Map<String, EaseGroup> groupCache = new ConcurrentHashMap<>();
    private final Notifier notifier = new Notifier();
    private final UserProfileManager userProfileManager = new UserProfileManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context != null) return;
        this.context = context.getApplicationContext();
        imConfig = new ImConfig(this.context);
        EaseUI.getInstance().init(this.context);
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                // the member's own profile, a cached friend, or a user known only by name
                EaseUser user = userCache.get(username);
                if (user == null) user = new EaseUser(username);
                if (username.equals(EMClient.getInstance().getCurrentUser())) {
                    user.setNickname(PreferenceManager.getInstance().getCurrentUserNick());
                    user.setAvatar(PreferenceManager.getInstance().getCurrentUserAvatar());
                }
                return user;
            }

            @Override
            public EaseGroup getGroup(String groupId) {
                return getGroupById(groupId);
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                cacheSenders(messages);
                EventBus.getDefault().post("ReceiveImMessage");
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
                EventBus.getDefault().post("ReceiveImMessage");
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                EventBus.getDefault().post("ReceiveImMessage");
            }
        });
        // an application to join a group this member owns (GroupApplyActivity's reason: the text and the
        // applicant's profile) is kept for the new friends' group tab (NewGroupApplyFragment)
        EMClient.getInstance().groupManager().addGroupChangeListener((groupId, groupName, applicant, reason) -> mainHandler.post(() -> {
            JsonObject profile = JsonParser.parseString(reason).getAsJsonObject();
            GroupJoinApplyBean apply = new GroupJoinApplyBean();
            apply.setUserId(EMClient.getInstance().getCurrentUser());
            apply.setApplyer(applicant);
            apply.setApplyerName(profile.get("name").getAsString());
            apply.setApplyerAvatar(profile.get("head_img").getAsString());
            apply.setReason(profile.get("aReason").getAsString());
            apply.setGroupId(groupId);
            apply.setGroupName(groupName);
            apply.setTime(System.currentTimeMillis());
            // the group's name as the backend holds it
            GroupRepository.getInstance().getGroupInfo(groupId, "", new HttpCallback<GroupInfoBean>() {
                @Override
                public void onSuccess(GroupInfoBean info) {
                    apply.setGroupName(info.getGroup_name());
                    apply.save();
                    EventBus.getDefault().post("RefreshUnReadNotice");
                }

                @Override
                public void onError(ApiException e) {
                    apply.save();
                    EventBus.getDefault().post("RefreshUnReadNotice");
                }
            });
        }));
        EMClient.getInstance().autoLogin();
    }

    public ImConfig getImConfig() {
        return imConfig;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public Notifier getNotifier2() {
        return notifier;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * Logs in to the chat service; on success the senders of the member's messages and then the member's friends are kept,
     * the conversation list redraws with their names ("ReceiveImMessage") and the screens are told ("ImLoginSuccess"). The callback (which works on screens) runs on the main thread.
     */
    public void login(String username, String password, EMCallBack callback) {
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                mainHandler.post(() -> {
                    for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) cacheSenders(conversation.getAllMessages());
                    EventBus.getDefault().post("ReceiveImMessage");
                    EventBus.getDefault().post("ImLoginSuccess");
                    if (callback != null) callback.onSuccess();
                });
                // and the member's friends, whom the member's own messages don't name, by the friend list
                EasyHttp.get("friend/v2/friend/list").execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onSuccess(List<FriendBean> friends) {
                        for (FriendBean friend : friends) {
                            EaseUser user = new EaseUser(friend.getFriend_member_id());
                            user.setNickname(friend.getNickname());
                            user.setAvatar(friend.getAvatar());
                            user.setRemark_name(friend.getRemark_name());
                            cacheUser(user);
                        }
                        EventBus.getDefault().post("ReceiveImMessage");
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) mainHandler.post(() -> callback.onError(code, error));
            }
        });
    }

    /** Logs out of the chat service; the callback (which works on screens) runs on the main thread. */
    public void logout2(boolean unbindDeviceToken, EMCallBack callback) {
        userCache.clear();
        groupCache.clear();
        EMClient.getInstance().logout(unbindDeviceToken, callback == null ? null : new EMCallBack() {
            @Override
            public void onSuccess() {
                mainHandler.post(callback::onSuccess);
            }

            @Override
            public void onError(int code, String error) {
                mainHandler.post(() -> callback.onError(code, error));
            }
        });
    }

    private EMMessage customMessage(String event, Map<String, ?> params, String to, EMMessage.ChatType chatType) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        EMCustomMessageBody body = new EMCustomMessageBody(event);
        Map<String, String> values = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) values.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        body.setParams(values);
        message.addBody(body);
        message.setTo(to);
        message.setChatType(chatType);
        EaseUI.setDefAttribute(message);
        return message;
    }

    /** Sends a custom message (card, red packet, notice ...) to a user or group. */
    public EMMessage sendEventMessage(String event, Map<String, ?> params, String to, EMMessage.ChatType chatType) {
        EMMessage message = customMessage(event, params, to, chatType);
        EMClient.getInstance().chatManager().sendMessage(message);
        EventBus.getDefault().post("ReceiveImMessage");
        return message;
    }

    /** Puts a custom notice into this device's conversation with the user or group, without sending it. */
    public EMMessage sendCustomMessage(String event, Map<String, ?> params, String to, EMMessage.ChatType chatType) {
        EMMessage message = customMessage(event, params, to, chatType);
        message.setUnread(false);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);
        EventBus.getDefault().post("ReceiveImMessage");
        return message;
    }

    public Map<String, EaseUser> getUserCache() {
        return userCache;
    }

    public void cacheUser(EaseUser user) {
        if (user != null && user.getUsername() != null) userCache.put(user.getUsername(), user);
    }

    /** Keeps each sender not known yet by the name and avatar their message carries (EaseUI.setDefAttribute). */
    private void cacheSenders(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (message.getStringAttribute("name", null) == null || userCache.containsKey(message.getFrom())) continue;
            EaseUser user = new EaseUser(message.getFrom());
            user.setNickname(message.getStringAttribute("name", null));
            user.setAvatar(message.getStringAttribute("head_img", null));
            cacheUser(user);
        }
    }

    public void saveContacts(List<EaseUser> users) {
        for (EaseUser user : users) cacheUser(user);
    }

    public void saveGroup(EaseGroup group) {
        if (group == null || group.getGroupId() == null) return;
        groupCache.put(group.getGroupId(), group);
        group.saveOrUpdate("groupId=?", group.getGroupId());
    }

    public EaseGroup getGroupById(String groupId) {
        if (groupId == null) return null;
        EaseGroup group = groupCache.get(groupId);
        if (group == null) {
            group = LitePal.where("groupId=?", groupId).findFirst(EaseGroup.class);
            if (group != null) groupCache.put(groupId, group);
        }
        return group;
    }

    /** Keeps a member of a group (with the name shown in it); the chat service's group has the member too. */
    public void saveGroupUser(String groupId, String userId, String nickname, String alias) {
        new EaseGroupUser(groupId, userId, nickname, alias).saveOrUpdate("groupId=? and userId=?", groupId, userId);
        try {
            EMClient.getInstance().groupManager().addUsersToGroup(groupId, new String[]{userId});
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    public void updateNickname(String nickname) {
        PreferenceManager.getInstance().setCurrentUserNick(nickname);
    }

    public void setSelfInfo(String avatar) {
        PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
    }

    /** Conference calls need the IM service's media server, which can't be had: nothing to join. */
    public void handleConferenceInvite(String conferenceId, String password, String extension) {
    }

    /** OPPO push needs its vendor SDK and an OPPO device: nothing to set up. */
    public void checkOppoPush() {
    }

    /** Clears the new-message notification. */
    public class Notifier {
        public static final int NOTIFY_ID = 341;

        public void cancelNotification() {
            if (context == null) return;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) manager.cancel(NOTIFY_ID);
        }
    }

    /** Whether the friend list has been given to the chat kit. */
    public static class UserProfileManager {
        private boolean contactsSynced;

        public void setContactsSynced(boolean synced) {
            contactsSynced = synced;
        }

        public boolean isContactsSynced() {
            return contactsSynced;
        }
    }
}
