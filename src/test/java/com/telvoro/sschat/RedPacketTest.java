/*
 * Tests sending red packets in chat and opening them as the receiver. withFifty funds the wallet
 * through the recharge API and backend.markPaid. pay taps send and sets the payment password on
 * first use before typing 123456. friendOpens logs in as the receiver on the same phone and opens
 * the packet from the message tab. The tests cover a packet to one friend, a group packet split
 * between two members, a coupon packet, and refusals for an empty amount and for more than the
 * balance.
 */
package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.chat.red_packet.GroupRedPacketDetailActivity;
import com.telvoro.sschat.ui.chat.red_packet.PrivacyRedPacketDetailActivity;
import com.telvoro.sschat.ui.chat.red_packet.SendPrivacyPacketActivity;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserPrefs;

/** Red packets in chat: to a friend, in a group, of lucky coupons; opened by the receivers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RedPacketTest {

    /** A new member whose wallet holds 50 (a paid recharge), on the main screen. */
    private static Start withFifty(String phone) throws IOException {
        Start start = Members.onMain(phone);
        // The recharge is posted with the current log-in token, and the order the backend then
        // holds for this phone is marked as paid.
        ChatTest.call(start, "POST", "member/v1/agent/recharge", UserPrefs.getToken(), "price=50&payment=alipay");
        start.backend.markPaid(start.backend.lastOrderId(phone));
        return start;
    }

    /** Taps the send button of a packet screen; the first time the member sets the payment password when asked. */
    private static void pay(Start start, String phone) {
        start.run(Arrays.asList("click tv_send_red_packet", "wait 500"));
        // The prompt only appears when no payment password is set, so later payments in the same
        // session skip straight to the keys.
        if (start.find("去设置") != null) {
            start.run(Arrays.asList("click 去设置", "wait 300", "click tv_forget_verification_code", "wait 300", "click 点击验证", "wait 300"));
            start.do_("type et_forget_code " + start.backend.lastSmsCode(phone));
            // After the password is set the packet screen is shown again, and send must be tapped
            // once more before the keys are clicked.
            start.run(Arrays.asList("type et_forget_pwd 123456", "click tv_forget_sure", "wait 1000", "click tv_send_red_packet", "wait 500"));
        }
        // The keys 1 to 6 type the password 123456, which is set above or in an earlier payment.
        start.run(Arrays.asList("click 1", "click 2", "click 3", "click 4", "click 5", "click 6", "wait 1000"));
    }

    /** The friend logs in on the phone (filling in a profile the first time), opens the chat with the sender and the packet. */
    private static void friendOpens(Start start, String friendPhone, String label) {
        Start shown = Members.logInAs(start, friendPhone);
        // A profile is completed only when the sign-up profile screens show, which is the friend's
        // first log-in; the name is then "f" followed by the phone's characters from index 7 on.
        if (shown.find("tv_enter_lzq") != null || shown.find("et_user_name") != null) Members.completeProfile(start, "f" + friendPhone.substring(7));
        start.run(Arrays.asList("click tab_message", "wait 500", "click " + label, "wait 500", "click tv_card_title", "wait 500",
                "click iv_open_red_packet", "wait 1000"));
    }

    @Test
    public void friendOpensTheRedPacketAndItsDetailShowsWhoGotHowMuch() throws IOException {
        String phone = Members.newPhone();
        Start start = withFifty(phone);
        String friendPhone = Members.newPhone();
        String friend = ChatTest.befriend(start, friendPhone);
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "click +", "click 红包", "wait 300",
                "type et_single_voucher 5", "type et_red_packet_postscript 生日快乐"));
        pay(start, phone);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The card in the chat shows the message typed as et_red_packet_postscript.
        assertEquals("生日快乐", text(start, "tv_card_title"));
        start.run(Arrays.asList("back", "wait 300"));

        friendOpens(start, friendPhone, "[红包]");
        assertTrue(start.top() instanceof PrivacyRedPacketDetailActivity);
        assertEquals("5.00", text(start, "tv_red_packet_price"));
        assertEquals("元", text(start, "tv_unit"));
        // The receiver's name shown is the one friendOpens gives when it completes the profile.
        assertEquals("f" + friendPhone.substring(7), text(start, "tv_user_name"));
        start.run(Arrays.asList("back", "wait 300"));
        // Back in the chat, a notice names the sender as "m" followed by the phone's characters
        // from index 7 on.
        assertNotNull(start.find("你 领取了 m" + phone.substring(7) + " 的红包"));
    }

    @Test
    public void groupPacketIsSplitBetweenItsTwoMembers() throws IOException {
        String phone = Members.newPhone();
        Start start = withFifty(phone);
        String friendPhone = Members.newPhone();
        String friend = ChatTest.befriend(start, friendPhone);
        // The group holds the sender and the friend, which is why its label is "Team(2人)".
        ChatTest.createGroup(start, "Team", friend);
        start.run(Arrays.asList("click tab_mine", "wait 500", "click groupNumLl", "wait 500", "click Team(2人)", "wait 500",
                "click +", "click 红包", "wait 300", "type et_red_packet_num 2", "type et_total_voucher ."));
        // a lone decimal point is no amount yet: nothing to send
        assertFalse(start.find("tv_send_red_packet").isEnabled());
        start.run(Arrays.asList("type et_total_voucher 1"));
        // Typing "1" into the total shows it with two decimals, "1.00".
        assertEquals("1.00", text(start, "tv_total_voucher"));
        pay(start, phone);
        // The sender opens one share before logging out, so that when the friend opens the other,
        // both packets are taken.
        start.run(Arrays.asList("click tv_card_title", "wait 500", "click iv_open_red_packet", "wait 1000", "back", "wait 300", "back", "back", "wait 300"));

        friendOpens(start, friendPhone, "Team");
        assertTrue(start.top() instanceof GroupRedPacketDetailActivity);
        assertEquals("2个红包，共1.00元，红包已领取完", text(start, "tv_red_packet_num"));
        double mine = Double.parseDouble(text(start, "tv_receive_amount"));
        // The two shares add up to 1.00. If each is at least 0.01, the friend's share lies between
        // 0.01 and 0.99.
        assertTrue(mine >= 0.01 && mine <= 0.99);
    }

    @Test
    public void luckyCouponPacketGivesTheFriendCoupons() throws IOException {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        // This packet is paid in coupons, so the member gets coupons rather than a wallet
        // recharge.
        start.backend.giveCoupons(phone, 10);
        String friendPhone = Members.newPhone();
        String friend = ChatTest.befriend(start, friendPhone);
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "click +", "click 情侣红包", "wait 500",
                "type et_single_voucher 3"));
        pay(start, phone);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("back", "wait 300"));

        friendOpens(start, friendPhone, "[红包]");
        assertEquals("3.00", text(start, "tv_red_packet_price"));
        // The unit shown is "券" rather than "元", since the packet holds coupons.
        assertEquals("券", text(start, "tv_unit"));
    }

    @Test
    public void packetAboveTheBalanceIsRefusedAndAnEmptyAmountCannotBeSent() throws IOException {
        String phone = Members.newPhone();
        Start start = withFifty(phone);
        String friend = ChatTest.befriend(start, Members.newPhone());
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "click +", "click 红包", "wait 300",
                "click tv_send_red_packet", "wait 300"));
        assertFalse(start.find("tv_send_red_packet").isEnabled());
        assertEquals("0.00", text(start, "tv_total_voucher"));
        // 80 is more than the 50 held after withFifty.
        start.run(Arrays.asList("type et_single_voucher 80"));
        pay(start, phone);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // When the balance is too low, the member stays on the packet screen with the refusal
        // toast.
        assertTrue(start.top() instanceof SendPrivacyPacketActivity);
    }
}
