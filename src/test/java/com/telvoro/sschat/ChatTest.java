package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.sschat.im.ui.ChatActivity;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.start.Start;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.UserPrefs;

/**
 * J06 the member's chat account logs in on the main screen; J07/J08 a text sent to a friend shows in the conversation list
 * and reaches the friend who logs in later on the same phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChatTest {

    @Test
    public void newMemberIsLoggedInToTheChatServiceOnTheMainScreen() {
        Start start = Members.onMain(Members.newPhone());
        assertTrue(start.top() instanceof MainActivity);
        assertEquals(UserSession.getInstance().getUserInfo().getUid(), EMClient.getInstance().getCurrentUser());
        assertTrue(EMClient.getInstance().isConnected());
    }

    @Test
    public void textSentToAFriendShowsInTheConversationList() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String friend = befriend(start, Members.newPhone());
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend,
                "type et_sendmessage 明天见", "click btn_send", "wait 300", "back", "wait 300"));
        assertTrue(start.top() instanceof MainActivity);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(friend);
        assertEquals("明天见", ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());
        start.run(Arrays.asList("click 明天见", "wait 300"));
        assertTrue(start.top() instanceof ChatActivity);
        assertTrue(start.find("明天见") != null);
    }

    @Test
    public void messageReachesTheFriendWhoLogsInLaterOnThePhone() throws IOException {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        String me = UserSession.getInstance().getUserInfo().getUid();
        String friendPhone = Members.newPhone();
        String friend = befriend(start, friendPhone);
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend,
                "type et_sendmessage 在吗", "click btn_send", "wait 300", "back", "wait 300"));
        Members.completeProfile(Members.logInAs(start, friendPhone), "f" + friendPhone.substring(7));
        start.run(Arrays.asList("click tab_message", "wait 500"));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(me);
        assertEquals(1, conversation.getUnreadMsgCount());
        start.run(Arrays.asList("click 在吗", "wait 300"));
        assertTrue(start.top() instanceof ChatActivity);
        assertTrue(start.find("在吗") != null);
    }

    /** Another member asks the app's member to be friends, who accepts (the friend module's calls); its uid. */
    private static String befriend(Start start, String phone) throws IOException {
        String other = Members.other(start, phone);
        String token = call(start, "POST", "member/v1/member/login", null, "mobile=" + phone + "&password=abc123").get("token").getAsString();
        call(start, "POST", "friend/v1/apply", token, "member_id=" + UserSession.getInstance().getUserInfo().getUid());
        String id = call(start, "GET", "friend/v1/apply/page?page=1", UserPrefs.getToken(), null)
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        call(start, "POST", "friend/v1/apply/audit", UserPrefs.getToken(), "id=" + id + "&audit_id=1");
        return other;
    }

    private static JsonObject call(Start start, String method, String path, String token, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(start.backend.baseUrl() + "/" + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) http.setRequestProperty("Login-Token", token);
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(answer.toString(), 0, answer.get("recode").getAsInt());
            return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
        }
    }
}
