/*
 * Tests recommending one friend to another from the friend's info screen. ChatTest.befriend makes
 * two friends and returns their ids, which are used both to open FriendInfoActivity and to look up
 * the chat. The sent card is first checked in the local conversation store through EMClient. The
 * phone then logs in as the receiver, who must find the card in their chat.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.telvoro.sschat.im.ui.ChatActivity;
import com.telvoro.sschat.start.Start;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A friend recommended to another friend (资料设置 › 把TA推荐给朋友): the card reaches that friend's chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RecommendTest {

    @Test
    public void friendRecommendedToAnotherFriendReachesTheirChatAsACard() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String bPhone = Members.newPhone(), cPhone = Members.newPhone();
        // The ids returned by befriend are used both to open FriendInfoActivity and to key the
        // EMClient conversation.
        String b = ChatTest.befriend(start, bPhone);
        String c = ChatTest.befriend(start, cPhone);
        start.run(Arrays.asList("open com.telvoro.sschat.ui.friend.FriendInfoActivity uid=" + b, "wait 300", "click iv_more_white",
                "wait 500", "click 把TA推荐给朋友", "wait 1000", "click 用户" + cPhone.substring(7), "wait 300",
                "type et_leave_message 认识一下", "click 发送", "wait 300"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The conversation with c is new, so its first message is the card just sent; its "id"
        // parameter must be b's id.
        EMMessage card = EMClient.getInstance().chatManager().getConversation(c).getAllMessages().get(0);
        assertEquals(b, ((EMCustomMessageBody) card.getBody()).getParams().get("id"));
        // The receiver logs in on the same phone and completes a profile first, so that the
        // message tab can be reached.
        Members.completeProfile(Members.logInAs(start, cPhone), "c" + cPhone.substring(7));
        // The conversation is opened by clicking the leave-message text "认识一下", which shows in the
        // message list.
        start.run(Arrays.asList("click tab_message", "wait 1000", "click 认识一下", "wait 500"));
        assertTrue(start.top() instanceof ChatActivity);
        assertNotNull(start.find("个人名片"));
        assertNotNull(start.find("用户" + bPhone.substring(7)));
    }
}
