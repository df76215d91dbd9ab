/*
 * Robolectric tests of the chat built on the Hyphenate EMClient, driven through Start scripts
 * against the test backend. The social setup is made over HTTP by the helpers at the end. befriend
 * logs in another member, sends a friend request and has the app's member accept it. createGroup
 * posts a group holding that friend. call wraps each request, requires recode 0 and hands back the
 * data. Checks read either what is on screen or the EMClient conversation store directly. Tests
 * that switch members log the other phone in on the same Start, so later checks see that member's
 * side.
 */
package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.telvoro.sschat.im.ui.ChatActivity;
import com.telvoro.sschat.im.ui.IMSystemMsgActivity;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.chat.SearchChatRecordActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.UserPrefs;

/**
 * The member's chat account logs in on the main screen; the conversation list, official notices and global
 * search; messages of each kind, calls, chat settings and @ in a group; a message reaches the friend who logs in later on the phone,
 * who sees the sender by nickname.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChatTest {

    @Test
    public void newMemberIsLoggedInToTheChatServiceOnTheMainScreen() {
        Start start = Members.onMain(Members.newPhone());
        assertTrue(start.top() instanceof MainActivity);
        // The chat account's current user is the app member's uid, so the chat login reuses the
        // member id.
        assertEquals(UserSession.getInstance().getUserInfo().getUid(), EMClient.getInstance().getCurrentUser());
        assertTrue(EMClient.getInstance().isConnected());
    }

    @Test
    public void textSentToAFriendShowsInTheConversationList() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        // befriend must run after the member is on the main screen, since it reads the session's
        // uid and the stored token.
        String friend = befriend(start, Members.newPhone());
        // Opening ChatActivity directly with userId skips the friends list.
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend,
                "type et_sendmessage 明天见", "click btn_send", "wait 300", "back", "wait 300"));
        assertTrue(start.top() instanceof MainActivity);
        // Read straight from the local conversation store, which is keyed by the friend's uid.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(friend);
        assertEquals("明天见", ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());
        // Tapping the last message's text in the conversation list opens that chat.
        start.run(Arrays.asList("click 明天见", "wait 300"));
        assertTrue(start.top() instanceof ChatActivity);
        assertTrue(start.find("明天见") != null);
    }

    @Test
    public void messageReachesTheFriendWhoLogsInLaterOnThePhone() throws IOException {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        // Captured while the session still holds the sender, because after the friend logs in the
        // session is theirs.
        String me = UserSession.getInstance().getUserInfo().getUid();
        String friendPhone = Members.newPhone();
        String friend = befriend(start, friendPhone);
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend,
                "type et_sendmessage 在吗", "click btn_send", "wait 300", "back", "wait 300"));
        // The friend's nickname is "f" plus the phone's characters after the seventh, for example
        // f1234 for a phone ending in 1234.
        Members.completeProfile(Members.logInAs(start, friendPhone), "f" + friendPhone.substring(7));
        start.run(Arrays.asList("click tab_message", "wait 500"));
        // On the friend's side the conversation is keyed by the sender's uid, and the message
        // arrived while the friend was logged out.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(me);
        assertEquals(1, conversation.getUnreadMsgCount());
        start.run(Arrays.asList("click 在吗", "wait 300"));
        assertTrue(start.top() instanceof ChatActivity);
        assertTrue(start.find("在吗") != null);
    }

    @Test
    public void membersWhoLogInSeeTheOtherByNicknameInTheListTheChatAndTheGroup() throws IOException {
        // The expected nickname uses the same digits rule, for example 13800001234 gives m1234,
        // the name the sender gets once logged in.
        String phone = Members.newPhone(), friendPhone = Members.newPhone(), nickname = "m" + phone.substring(7);
        Start start = Members.onMain(phone);
        String friend = befriend(start, friendPhone);
        // The group is made before any message so it already shows under Mine with both members.
        createGroup(start, "Club", friend);
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "type et_sendmessage 在吗",
                "click btn_send", "wait 300", "back", "wait 300", "click tab_mine", "wait 500", "click groupNumLl", "wait 500",
                "click Club(2人)", "wait 3500", "type et_sendmessage 大家好", "click btn_send", "wait 300"));
        Members.completeProfile(Members.logInAs(start, friendPhone), "f" + friendPhone.substring(7));
        // The friend finds the sender's row by nickname and the chat title uses it too.
        start.run(Arrays.asList("click tab_message", "wait 500", "click " + nickname, "wait 300"));
        assertEquals(nickname, ((EaseTitleBar) start.find("title_bar")).getTitleView().getText().toString());
        // The group message row opens the group chat, whose sender label for the message is the
        // nickname as well.
        start.run(Arrays.asList("back", "wait 300", "click 大家好", "wait 300"));
        assertEquals(nickname, text(start, "tv_userid"));
    }

    @Test
    public void memberBackAfterALogInSeesAFriendWhoNeverWroteBackByName() throws IOException {
        // The friend never completes a profile here, so the name expected is "用户" plus the phone's
        // digits after the seventh.
        String phone = Members.newPhone(), friendPhone = Members.newPhone(), name = "用户" + friendPhone.substring(7);
        Start start = Members.onMain(phone);
        String friend = befriend(start, friendPhone);
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "type et_sendmessage 在吗",
                "click btn_send", "wait 300", "back", "wait 300"));
        // the friend never writes back, so the chat holds only the member's own message
        Members.logInAs(start, phone).run(Arrays.asList("click tab_message", "wait 500"));
        assertNotNull(start.find(name));
        start.run(Arrays.asList("click " + name, "wait 300"));
        assertEquals(name, ((EaseTitleBar) start.find("title_bar")).getTitleView().getText().toString());
    }

    @Test
    public void officialNoticesListWhatTheBackendSentAndGlobalSearchFindsFriendsAndMessages() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String friendPhone = Members.newPhone();
        String friend = befriend(start, friendPhone);
        // Saving a feedback through the backend produces the official notice that the list is
        // later expected to show.
        call(start, "POST", "report/v1/opinion_feedback/save", UserPrefs.getToken(), "desc=hello");
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "type et_sendmessage 明天见",
                "click btn_send", "wait 300", "back", "wait 300", "click tab_message", "wait 300",
                "click ll_official_announce", "wait 500", "click 意见反馈", "wait 300"));
        assertEquals("意见反馈", text(start, "id_title_tv"));
        // Two backs leave the notice and then the notice list, returning to the message tab.
        start.run(Arrays.asList("back", "back", "wait 300", "click ll_system_message", "wait 300"));
        assertTrue(start.top() instanceof IMSystemMsgActivity);
        assertNotNull(start.find("暂无消息"));

        // Searching by the friend's shown name finds the friend.
        start.run(Arrays.asList("back", "wait 300", "click ll_search", "wait 300", "type et_search 用户" + friendPhone.substring(7)));
        assertNotNull(start.find("用户" + friendPhone.substring(7)));
        // The 1100 ms wait gives the search time to list its result rows; "1条聊天记录" is the row for
        // one matching message.
        start.run(Arrays.asList("type et_search 明天", "wait 1100", "click 1条聊天记录", "wait 300"));
        assertTrue(start.top() instanceof SearchChatRecordActivity);
        assertEquals("明天见", text(start, "tv_content"));
        // A term that matches nothing shows the empty result text.
        start.run(Arrays.asList("back", "wait 300", "type et_search 后天"));
        assertNotNull(start.find("暂无搜索结果"));
    }

    @Test
    public void memberSendsTextEmojiPictureAndACommonPhraseAndCallsReachNobody() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String friend = befriend(start, Members.newPhone());
        // Recording, camera and storage permissions are granted up front so the attachment and
        // call entries open without dialogs.
        shadowOf(start.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "type et_sendmessage 你好",
                "click btn_send", "click ☺"));
        // The expression grid is found by walking the window's view tree for the first GridView.
        GridView expressions = first(start.top().getWindow().getDecorView(), GridView.class);
        // Clicking its first item sends a big expression, which is recognised below by its message
        // attribute.
        expressions.performItemClick(expressions.getChildAt(0), 0, 0);
        start.run(Arrays.asList("wait 300", "click +", "click 图片", "pick " + picture(), "wait 300",
                "click 常用语", "wait 300", "click add", "wait 300", "type input 周末有空吗", "click 保存", "wait 500",
                "click 周末有空吗", "click btn_send", "wait 300"));
        // Messages come back in send order: text, expression, picture, then the common phrase.
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(friend).getAllMessages();
        assertEquals("你好", ((EMTextMessageBody) sent.get(0).getBody()).getMessage());
        assertTrue(sent.get(1).getBooleanAttribute("em_is_big_expression", false));
        assertTrue(sent.get(2).getBody() instanceof EMImageMessageBody);
        assertEquals("周末有空吗", ((EMTextMessageBody) sent.get(3).getBody()).getMessage());
        // A voice call to a friend who is not connected leaves the chat on top and shows the
        // offline text.
        start.run(Arrays.asList("click 语音通话", "wait 500"));
        assertTrue(start.top() instanceof ChatActivity);
        assertNotNull(start.find("对方离线"));

        // a phrase deleted in the manager leaves the phrase sheet
        start.run(Arrays.asList("click +", "click 常用语", "wait 300", "click edit", "wait 300", "click delete", "back", "wait 300"));
        // The whole view tree of the first window is searched, so the phrase would count wherever
        // it appeared there.
        assertFalse(shows(start.windows().get(0), "周末有空吗"));
        // a video from the gallery goes as a video message with its thumbnail
        start.run(Arrays.asList("click 视频", "pick " + File.createTempFile("clip", ".mp4"), "wait 300"));
        EMMessage video = EMClient.getInstance().chatManager().getConversation(friend).getLastMessage();
        assertEquals(EMMessage.Type.VIDEO, video.getType());
        assertTrue(new File(((EMVideoMessageBody) video.getBody()).getLocalThumb()).length() > 0);
    }

    @Test
    public void chatSettingsFindARecordChangeTheBackgroundAndClearTheHistory() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String friend = befriend(start, Members.newPhone());
        // ··· opens the chat settings, where the record search finds the message just sent.
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "type et_sendmessage 明天见",
                "click btn_send", "wait 300", "click ···", "wait 500", "click 查找聊天记录", "wait 300",
                "type et_search 明天", "click tv_search", "wait 300"));
        assertEquals("明天见", text(start, "tv_content"));
        start.run(Arrays.asList("back", "wait 300", "click 设置当前聊天背景", "wait 300", "click 从相册选择", "wait 300",
                "pick " + picture(), "wait 300"));
        assertEquals(View.VISIBLE, start.find("iv_from_album").getVisibility());
        // The background chosen from the album is stored per friend as a path ending in .png.
        assertTrue(PreferenceManager.getInstance().getChatBg(friend).endsWith(".png"));
        start.run(Arrays.asList("back", "wait 300", "click 清空聊天记录", "wait 300", "click 清空", "wait 300", "back", "wait 300"));
        assertTrue(start.top() instanceof ChatActivity);
        // After the history is cleared and the chat reopened, the message's text is gone.
        assertNull(start.find("明天见"));
    }

    @Test
    public void atInAGroupChatPicksAMember() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String friendPhone = Members.newPhone();
        createGroup(start, "Team", befriend(start, friendPhone));
        // the chat keeps the members' names a few seconds after it opens
        start.run(Arrays.asList("click tab_mine", "wait 500", "click groupNumLl", "wait 500", "click Team(2人)", "wait 3500",
                "type et_sendmessage @", "wait 500", "click 用户" + friendPhone.substring(7), "wait 500"));
        // Picking a member replaces the typed @ with @, the member's name and a trailing space.
        assertEquals("@用户" + friendPhone.substring(7) + " ", text(start, "et_sendmessage"));
    }

    /** The member makes a group with a friend in it (the group module's call). */
    static void createGroup(Start start, String name, String friend) throws IOException {
        // The member field is a JSON array holding one uid, URL-encoded into the form body.
        call(start, "POST", "group/v1/groupCreate", UserPrefs.getToken(),
                "group_name=" + name + "&member=" + URLEncoder.encode("[\"" + friend + "\"]", StandardCharsets.UTF_8));
    }


    /**
     * Depth-first in child order: returns the view itself if it is of the type, else the first
     * match among its children, or null when none.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Matches the whole text exactly through contentEquals, so a view showing more than the text
     * doesn't count; searches depth-first.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static String picture() throws IOException {
        // Writes an 8x8 PNG to a temp file and returns its path for a pick step.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Another member asks the app's member to be friends, who accepts (the friend module's calls); its uid. */
    static String befriend(Start start, String phone) throws IOException {
        // other supplies the uid returned at the end; the rest makes the friendship.
        String other = Members.other(start, phone);
        // The other member logs in with password abc123, and their token sends the request to the
        // app's member.
        String token = call(start, "POST", "member/v1/member/login", null, "mobile=" + phone + "&password=abc123").get("token").getAsString();
        call(start, "POST", "friend/v1/apply", token, "member_id=" + UserSession.getInstance().getUserInfo().getUid());
        // The app's member reads page 1 of requests and takes its first entry's id.
        String id = call(start, "GET", "friend/v1/apply/page?page=1", UserPrefs.getToken(), null)
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // The app's member audits that request, which completes the friendship the tests then rely
        // on.
        call(start, "POST", "friend/v1/apply/audit", UserPrefs.getToken(), "id=" + id + "&audit_id=1");
        return other;
    }

    static JsonObject call(Start start, String method, String path, String token, String form) throws IOException {
        // Every request goes to the test backend's base URL plus the given path.
        HttpURLConnection http = (HttpURLConnection) new URL(start.backend.baseUrl() + "/" + path).openConnection();
        http.setRequestMethod(method);
        // The token header goes only when a token is given; the other member's login passes null.
        if (token != null) http.setRequestProperty("Login-Token", token);
        // A form body is written only when one is given, so a GET with a null form sends none.
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws IOException here for error statuses, so a failing request ends
        // the test.
        try (InputStream in = http.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Any nonzero recode fails the test, with the whole answer as the message.
            assertEquals(answer.toString(), 0, answer.get("recode").getAsInt());
            // Returns data when it is an object, for example the login's token or the request
            // page's list; otherwise the whole answer.
            return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
        }
    }
}
