package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.EaseConstant;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.im.ui.ChatActivity;
import com.telvoro.sschat.entity.group.GroupJoinApplyBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.FriendInfoActivity;
import com.telvoro.sschat.ui.mine.customer.CustomerActivity;
import com.telvoro.sschat.ui.group.GroupCreateActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

/**
 * Opens the app's main screens (home, a member's profile, a chat, group creation) from anywhere,
 * and holds the small checks and texts the screens share, among them the store-review switch.
 */
public class ActivityNavigator {
    /** Store channels whose builds hide money, game and social entries while under review. */
    private static final List<String> REVIEW_CHANNELS = Arrays.asList("huawei", "vivo", "oppo", "xiaomi");

    public static void openMain(Context context) {
        start(context, new Intent(context, MainActivity.class));
    }

    public static void closeAll(Activity activity) {
        AppHolder.getInstance().finishAll();
    }

    public static void openUserProfile(Context context, String uid) {
        FriendInfoActivity.startByUid(context, uid, "4");
    }

    /** from: the entry the profile was opened from, passed to the profile screen. */
    public static void openUserProfile(Context context, String uid, String from) {
        FriendInfoActivity.startByUid(context, uid, from);
    }

    public static void openUserProfile(Context context, String uid, boolean canAddFriend) {
        FriendInfoActivity.start(context, uid, canAddFriend);
    }

    public static void openUserProfile(Activity activity, String uid, String from, ImageView avatarView,
                                       TextView nameView, String avatar, String nickName) {
        FriendInfoActivity.startWithTransition(activity, uid, from, avatarView, nameView, avatar, nickName);
    }

    /** The chat with a member, opened again from the screen in front. */
    public static void openChat(String userId) {
        Activity activity = AppHolder.getInstance().getCurrentActivity();
        if (activity != null) activity.startActivity(ChatActivity.createIntent(activity, userId, EaseConstant.CHATTYPE_SINGLE));
    }

    public static void openChat(Context context, String userId, String nickname, String avatar) {
        openChat(context, userId, nickname, avatar, false);
    }

    public static void openChat(Context context, String userId, String nickname, String avatar, boolean wbc) {
        start(context, ChatActivity.createIntentWithWbc(context, userId, EaseConstant.CHATTYPE_SINGLE, wbc));
    }

    public static void openCustomerService(Context context) {
        start(context, new Intent(context, CustomerActivity.class));
    }

    /** Customer service, about the matter the message names. */
    public static void startChat(Context context, String message) {
        openCustomerService(context);
    }

    public static void openGroupChat(Context context, String groupId, String from) {
        start(context, ChatActivity.createIntent(context, groupId, EaseConstant.CHATTYPE_GROUP));
    }

    /** The new-group screen, with the friends already chosen (or none). */
    public static void openCreateGroup(List<? extends Serializable> friends) {
        Activity activity = AppHolder.getInstance().getCurrentActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, GroupCreateActivity.class);
        if (friends != null) intent.putExtra("selectedFriends", new ArrayList<>(friends));
        activity.startActivity(intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The store-review switch: on when this build's channel (the manifest's CHANNEL) is a store
     * that reviews it. The name callers pass (a channel, maker or screen) does not change it.
     */
    public static boolean isRestricted(Context context, String name) {
        return context != null && REVIEW_CHANNELS.contains(DensityUtil.getChannel(context).toLowerCase());
    }

    /** The reading reward's leave prompt, which the review builds leave out. */
    public static boolean canShowExitDialog() {
        return !isRestricted(AppHolder.getInstance().getContext(), "");
    }

    /** Friend requests and group applications not handled yet: the contact list's "new friends" badge. */
    public static int getUnreadCount() {
        String myId = UserSession.getInstance().getUserInfo().getUid();
        int count = (int) UserPrefs.getPreference(com.AppContext.getContext(), "AddFriendNotice" + myId, 0);
        List<GroupJoinApplyBean> applies = LitePal.where("userId = ? and operate = ?", myId, "0").find(GroupJoinApplyBean.class);
        return applies == null ? count : count + applies.size();
    }

    public static boolean isVipUser() {
        return NumberParser.parseInt(UserSession.getInstance().getUserInfo().getLevel_id()) > 0;
    }

    /** Members only; others are told why. */
    public static boolean canCreateGroup() {
        if (isVipUser()) return true;
        ToastUtils.show("你还不是会员，无法创建群聊");
        return false;
    }

    public static String orDefault(String value) {
        return TextUtils.isEmpty(value) ? "未设置" : value;
    }

    /** "1" male, "2" female, anything else unset (""). */
    public static String genderText(String sex) {
        return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "";
    }

    public static String formatSignature(String signature) {
        return TextUtils.isEmpty(signature) ? "这个人很懒，什么都没留下" : signature;
    }

    public static void showKeyboard(Context context, View view) {
        KeyboardHelper.showKeyboard(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        KeyboardHelper.hideKeyboard(context, view);
    }
}
