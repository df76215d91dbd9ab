/*
 * Drives business red envelopes through the app and, for the other members, through FeedTest.call
 * as their own apps would. It covers a square post's envelope, a mass send to a chosen friend and
 * a group envelope, each paid for by a member who sets a payment password when first asked. Each
 * grab is checked for a single share per member and for the sender's view of who grabbed.
 * payWithNewPassword, setPayPassword and typePayPassword share the password 123456, which the
 * keypad clicks must match.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.home.dynamic.SendEnvelopSuccessActivity;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.UserPrefs;

/** Business red envelopes: a post's envelope is grabbed, the sender sees who grabbed it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EnvelopeTest {

    /** The member pays with the payment password it sets when asked (it holds the coupons). */
    private static void payWithNewPassword(Start start, String phone) {
        // The first click of text asks for a password the member lacks; after it is set, the
        // second click brings up the keypad.
        start.run(Arrays.asList("click text", "wait 300"));
        setPayPassword(start, phone);
        start.run(Arrays.asList("click text", "wait 300"));
        typePayPassword(start);
    }

    /** Asked for a payment password it has none of, the member sets 123456 with an SMS code. */
    static void setPayPassword(Start start, String phone) {
        start.run(Arrays.asList("click 去设置", "wait 300", "click tv_forget_verification_code", "wait 300", "click 点击验证", "wait 300"));
        // The SMS code is read only after the step list above has sent it.
        start.do_("type et_forget_code " + start.backend.lastSmsCode(phone));
        start.run(Arrays.asList("type et_forget_pwd 123456", "click tv_forget_sure", "wait 1000"));
    }

    static void typePayPassword(Start start) {
        // Six keypad clicks, the same 123456 that setPayPassword sets.
        start.run(Arrays.asList("click 1", "click 2", "click 3", "click 4", "click 5", "click 6", "wait 1000"));
    }

    @Test
    public void squarePostEnvelopeIsGrabbedOnceAndItsSenderSeesWhoGrabbedIt() {
        String a = Members.newPhone(), b = Members.newPhone();
        Start start = FeedTest.onSquare(a);
        start.backend.giveCoupons(a, 10);
        // Ten shares of ten coupons in all, replacing the one share onSquare typed, as the 1/10
        // count below shows; the member has been given the 10 it pays.
        start.run(Arrays.asList("type et_envelop_num 10", "type et_envelop_price 10", "click ll_check", "wait 1000"));
        payWithNewPassword(start, a);
        start.run(Arrays.asList("screen sent", "back", "wait 300"));
        // another member reads the post for 16 seconds and grabs a share
        Members.other(start, b);
        // The 17-second wait covers the 16 seconds of reading with a second to spare.
        Members.completeProfile(Members.logInAs(start, b), "g" + b.substring(7)).run(Arrays.asList("click tab_message", "wait 1000", "click rl_envelop", "wait 1000",
                "click Hello square", "wait 17000", "screen grabbed"));
        // The grabbed amount is kept to compare with the one shown, suffixed with 券, when the post
        // is read again.
        String amount = FeedTest.text(start, "tv_receive_amount");
        assertEquals("已领1/10个", FeedTest.text(start, "tvRedPacketNum"));
        // reading it again grabs nothing more
        start.run(Arrays.asList("click 收下", "back", "wait 500", "click Hello square", "wait 3000"));
        assertEquals("已领取", FeedTest.text(start, "tv_status"));
        // No reading countdown appears once the share is taken.
        assertNull(start.find("tv_remind_second"));
        assertEquals(amount + "券", FeedTest.text(start, "tv_receive_amount"));
        assertEquals("已领1/10个", FeedTest.text(start, "tvRedPacketNum"));
        // nine more members grab theirs in their apps; the sender's detail lists the first ten and opens the rest
        String post = FeedTest.call(start, a, "GET", "square/v1/my_square_dynamic", "page=1&per_page=10").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // Nine more shares make ten of ten, with b's the first.
        for (int i = 0; i < 9; i++) {
            String other = Members.newPhone();
            Members.other(start, other);
            FeedTest.call(start, other, "POST", "square/v1/receive_red_redEnvelope", "square_dynamic_id=" + post);
        }
        Members.logInAs(start, a).run(Arrays.asList("click tab_message", "wait 1000", "click rl_envelop", "wait 1000",
                "click Hello square", "wait 1000"));
        assertEquals("已领10/10个", FeedTest.text(start, "tvRedPacketNum"));
        // ll_view_more opens the receivers beyond the detail's list, where b is found under its
        // profile name.
        start.run(Arrays.asList("click ll_view_more", "wait 500", "screen receivers"));
        assertNotNull(start.find("g" + b.substring(7)));
    }

    @Test
    public void friendsChosenAsRecipientsGetAPostWithCouponsForReadingIt() {
        String a = Members.newPhone(), b = Members.newPhone();
        FeedTest.locate();
        Start start = Members.onMain(a);
        FeedTest.befriend(start, a, b);
        start.backend.giveCoupons(a, 10);
        // 全选 picks a's one friend, hence 確定(1), and each recipient gets 1 coupon.
        start.run(Arrays.asList("click tab_home", "wait 500", "click ll_mine_export", "wait 500", "click tv_new_mass", "wait 500",
                "type et_content Read me", "click ll_receive_people", "wait 500", "click 全选", "click 确定(1)", "wait 300",
                "type et_single_voucher 1", "click ll_check"));
        assertEquals("1", FeedTest.text(start, "tv_receive_people"));
        payWithNewPassword(start, a);
        assertTrue(start.top() instanceof SendEnvelopSuccessActivity);
        start.run(Arrays.asList("screen sent", "back"));
        Members.completeProfile(Members.logInAs(start, b), "g" + b.substring(7)).run(Arrays.asList("click tab_message", "wait 500", "click [红包]", "wait 500",
                "click 阅读得券，快来领红包~", "wait 17000", "screen grabbed"));
        assertEquals("1.00", FeedTest.text(start, "tv_receive_amount"));
        // opening it again grabs nothing more
        start.run(Arrays.asList("click 收下", "back", "wait 300", "click 阅读得券，快来领红包~", "wait 3000"));
        assertEquals("已领取", FeedTest.text(start, "tv_status"));
        // No 收下 button appears on a second reading.
        assertNull(start.find("收下"));
        // the sender's mass sends list it with its recipient
        Members.logInAs(start, a).run(Arrays.asList("click tab_home", "wait 500", "click ll_mine_export", "wait 500"));
        // The mass-sends screen's content must mention one recipient.
        assertTrue(start.screen("mass-sends").contains("1位接收人"));
    }

    @Test
    public void groupEnvelopeGrabbedByASecondMemberListsTheFirstGrabInItsDetail() throws IOException {
        String a = Members.newPhone(), b = Members.newPhone(), c = Members.newPhone();
        FeedTest.locate();
        Start start = Members.onMain(a);
        start.backend.giveCoupons(a, 10);
        // The two friend ids form a JSON array, URL-encoded as the member form value of the group
        // call.
        String team = "[\"" + ChatTest.befriend(start, b) + "\",\"" + ChatTest.befriend(start, c) + "\"]";
        ChatTest.call(start, "POST", "group/v1/groupCreate", UserPrefs.getToken(), "group_name=Team&member="
                + URLEncoder.encode(team, StandardCharsets.UTF_8));
        // Team(3人) counts a and both friends, and the envelope is ten shares of ten coupons.
        start.run(Arrays.asList("click tab_mine", "wait 500", "click groupNumLl", "wait 500", "click Team(3人)", "wait 500", "click +",
                "click 幸运红包", "wait 500", "type et_content Team news", "type et_envelop_num 10", "type et_envelop_price 10", "click ll_check",
                "click tv_confirm", "wait 300"));
        // The first confirm asks for a password, which is set before confirming again and typing
        // it.
        setPayPassword(start, a);
        start.run(Arrays.asList("click tv_confirm", "wait 300"));
        typePayPassword(start);
        // the first member grabs in their app; the second reads the envelope, grabs, and its list shows both
        String post = FeedTest.call(start, a, "GET", "square/v1/group_red_pack/history", "page=1&per_page=10").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        FeedTest.call(start, b, "GET", "square/v1/group_red_pack/receive", "square_group_dynamic_id=" + post);
        Members.completeProfile(Members.logInAs(start, c), "g" + c.substring(7)).run(Arrays.asList("click tab_message", "wait 500",
                "click Team", "wait 1000", "click 阅读得券，快来领红包~", "wait 17000", "click 收下", "wait 500", "screen group-grabbed"));
        // b's API grab and c's make two of ten; b, whose profile was never completed, is listed as
        // 用户 with the end of its phone, and c under its g name.
        assertEquals("已领2/10个", FeedTest.text(start, "tvRedPacketNum"));
        assertNotNull(start.find("用户" + b.substring(7)));
        assertNotNull(start.find("g" + c.substring(7)));
    }
}
