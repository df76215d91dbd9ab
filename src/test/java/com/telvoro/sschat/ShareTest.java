/*
 * Checks forwarding and sharing between members by reading the chat SDK's local conversations
 * after Start scripts have run. ChatTest.befriend returns the id that is used both as the userId
 * for opening ChatActivity and as the conversation key. Forwarding goes through a long press
 * ("hold") on a message. The mass send spends lucky coupons and needs a pay password set through
 * EnvelopeTest.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.sschat.im.ui.ChatActivity;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.start.Start;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Friends and groups picked, a message shared to them, a mass send to friends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShareTest {

    /**
     * Returns the text of the newest message in the conversation with that id. The cast throws
     * ClassCastException if that message is not a text message.
     */
    private static String last(String conversation) {
        EMConversation chat = EMClient.getInstance().chatManager().getConversation(conversation);
        return ((EMTextMessageBody) chat.getLastMessage().getBody()).getMessage();
    }

    @Test
    public void messageSharedToAFriendAndAGroupLandsInTheirChats() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String friend = ChatTest.befriend(start, Members.newPhone());
        String otherPhone = Members.newPhone();
        String other = ChatTest.befriend(start, otherPhone);
        // The message is sent to the friend, then long-pressed and forwarded. The second friend is
        // chosen from my friends by the name "用户" followed by that phone from index 7 on.
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "type et_sendmessage 明天见",
                "click btn_send", "wait 300", "hold 明天见", "wait 300", "click 转发", "wait 300",
                "click 我的好友", "wait 1000", "click 用户" + otherPhone.substring(7), "wait 1000"));
        assertTrue(start.top() instanceof ChatActivity);
        assertEquals("明天见", last(other));
        ChatTest.createGroup(start, "Team", friend);
        // The group Team holds the member and the friend, so it is listed as Team(2人). It is then
        // confirmed with 确定(1).
        start.run(Arrays.asList("back", "wait 300", "click tab_mine", "wait 500", "open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend,
                "wait 300", "hold 明天见", "wait 300", "click 转发", "wait 300", "click 我的群组", "wait 1000",
                "click Team(2人)", "click 确定(1)", "wait 1000"));
        assertTrue(start.top() instanceof ChatActivity);
        // Takes the first group conversation found, which is correct only while this member has a
        // single group, Team.
        EMConversation group = EMClient.getInstance().chatManager().getAllConversations().values().stream()
                .filter(EMConversation::isGroup).findFirst().get();
        assertEquals("明天见", ((EMTextMessageBody) group.getLastMessage().getBody()).getMessage());
    }

    @Test
    public void squarePostSharedToAFriendReachesTheirChatWithItsText() throws IOException {
        String phone = Members.newPhone(), friendPhone = Members.newPhone();
        FeedTest.locate();
        Start start = Members.onMain(phone);
        // The uid is read while the first member is still logged in. Later, logInAs switches the
        // session to the friend, and the friend's chat has to be opened with this id.
        String me = UserSession.getInstance().getUserInfo().getUid();
        ChatTest.befriend(start, friendPhone);
        // The post is created straight on the backend with a form-encoded body. %20 decodes to a
        // space, so the feed shows "Sunny day", which the script then clicks.
        FeedTest.call(start, phone, "POST", "square/v1/save_dynamic", "dynamic_content=Sunny%20day");
        start.run(Arrays.asList("click tab_message", "wait 1000", "click rl_envelop", "wait 1000", "click Sunny day", "wait 1000",
                "click ll_share", "wait 300", "click 我的好友", "wait 1000", "click 用户" + friendPhone.substring(7), "click 确定(1)", "wait 1000"));
        // Logs in as the friend on the same Start and completes that profile. It then opens the
        // chat with the sharer, where the shared post's text is read.
        Members.completeProfile(Members.logInAs(start, friendPhone), "f" + friendPhone.substring(7))
                .run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + me, "wait 1000", "screen shared-post"));
        assertEquals("Sunny day", FeedTest.text(start, "tv_dynamic_text"));
    }

    @Test
    public void massSendReachesTwoFriends() throws IOException {
        String phone = Members.newPhone();
        FeedTest.locate();
        Start start = Members.onMain(phone);
        String friend = ChatTest.befriend(start, Members.newPhone());
        String other = ChatTest.befriend(start, Members.newPhone());
        // Ten coupons are given before the send. Each of the two receivers gets 1 through
        // et_single_voucher.
        start.backend.giveCoupons(phone, 10);
        start.run(Arrays.asList("click tab_home", "wait 500", "click ll_mine_export", "wait 500"));
        assertNotNull(start.find("暂无群发记录"));
        start.run(Arrays.asList("click 新建群发", "wait 500", "type et_content Read me", "click ll_receive_people", "wait 500",
                "click 全选", "click 确定(2)", "wait 300", "type et_single_voucher 1", "click ll_check", "click text", "wait 300"));
        // The first tap on text happens before any pay password exists. The password is set here,
        // text is tapped again, and then the password is typed.
        EnvelopeTest.setPayPassword(start, phone);
        start.run(Arrays.asList("click text", "wait 300"));
        EnvelopeTest.typePayPassword(start);
        start.run(Arrays.asList("back", "wait 300"));
        for (String receiver : Arrays.asList(friend, other)) {
            // Each receiver's newest message must have a custom body whose event is RedPacketMsg.
            // Any other body type fails the cast.
            EMMessage sent = EMClient.getInstance().chatManager().getConversation(receiver).getLastMessage();
            assertEquals("RedPacketMsg", ((EMCustomMessageBody) sent.getBody()).event());
        }
        // back returns to the mass-send records, which must now list a record with two receivers.
        assertNotNull(start.find("2位接收人"));
    }
}
