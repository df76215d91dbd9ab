/*
 * Robolectric UI tests of the main screen, each starting a member already on it through
 * Members.onMain. They drive taps with start.run and start.do_ and check views by id or by visible
 * text: what page each tab shows, where the '+' menu leads, and how the messages tab's unread
 * badge follows incoming messages. The badge test feeds a message straight into the chat SDK's
 * store rather than sending it.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.friend.AddFriendActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** The main shell: its four tabs, the '+' menu, and the unread badge of the messages tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainTest {

    @Test
    public void eachTabShowsItsPage() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        assertNotNull(start.find("add"));
        start.run(Arrays.asList("wait 1000", "click tab_home", "wait 1000"));
        assertNotNull(start.find("tv_contacts"));
        start.run(Arrays.asList("click tab_discover", "wait 1000"));
        assertNotNull(start.find("附近的群"));
        start.run(Arrays.asList("click tab_mine", "wait 1000"));
        // The expected nickname is "m" plus the phone from index 7 on; a phone "13800001234" gives
        // "m1234".
        assertEquals("m" + phone.substring(7), ((TextView) start.find("nickname")).getText().toString());
        start.run(Arrays.asList("click tab_message", "wait 1000"));
        assertNotNull(start.find("add"));
        // A missing nickname shows that the mine page's content no longer shows once the messages
        // tab is back.
        assertNull(start.find("nickname"));
    }

    @Test
    public void plusMenuOpensAddFriend() {
        Start start = Members.onMain(Members.newPhone()).run(Arrays.asList("wait 1000", "click add"));
        start.do_("click 加好友/群");
        assertTrue(start.top() instanceof AddFriendActivity);
    }

    @Test
    public void plusMenuOpensRightAfterATabTap() {
        // the tab and the '+' have each their own double-tap guard, so a tap on one doesn't drop the other
        Start start = Members.onMain(Members.newPhone()).run(Arrays.asList("wait 1000", "click tab_message", "click add"));
        assertNotNull(start.find("加好友/群"));
    }

    @Test
    public void unreadBadgeCountsArrivedMessagesUntilTheyAreCleared() {
        Start start = Members.onMain(Members.newPhone());
        // The badge is looked up inside tab_message's parent, so it is the badge belonging to that
        // tab.
        TextView badge = ((View) start.top().findViewById(R.id.tab_message).getParent()).findViewById(R.id.tv_message_unread);
        assertEquals(View.GONE, badge.getVisibility());
        // A received text message from "10002" is imported as unread, with no network send
        // involved.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("10002");
        message.addBody(new EMTextMessageBody("hi"));
        EMClient.getInstance().chatManager().importMessages(Collections.singletonList(message));
        // The short wait lets the main screen react before the badge is read.
        start.run(Arrays.asList("wait 300"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        start.run(Arrays.asList("wait 1000", "click add"));
        // The '+' menu's "清除未读" entry clears the unread count, so the badge goes back to GONE.
        start.do_("click 清除未读");
        assertEquals(View.GONE, badge.getVisibility());
    }
}
