/*
 * Tests pretty numbers and the chat ID through the Mine tab. One number is bought with coupons and
 * another is paid for by a friend, and both must then appear under my numbers. The payment
 * password is set and typed through EnvelopeTest helpers. The friend's payment uses
 * ChatTest.befriend and VipTest.friendPays, after which the member logs back in with
 * Members.logInAs. The search is checked with a query that finds nothing and one that finds a
 * six-digit number. The chat-ID test checks the rule's toast, then that the saved ID shows on the
 * profile.
 */
package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.start.Start;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Pretty numbers: a number bought in the market with lucky coupons, or found by the search and paid for by a friend, is listed
 * as mine; the chat ID is set and shows on the profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PrettyNumberTest {

    @Test
    public void aNumberBoughtInTheMarketIsMine() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone).run(Arrays.asList("wait 1000", "click tab_mine", "wait 1000", "scroll good_num", "click good_num", "wait 1000",
                "click 11111", "wait 1000"));
        // The price is checked before any coupons are given, and exactly that many (888) are given
        // next.
        assertEquals("价值：888券", text(start, "price_text"));
        start.backend.giveCoupons(phone, 888);
        // The first buy-and-pay attempt comes before any payment password exists.
        // EnvelopeTest.setPayPassword sets one, and then the same two clicks are repeated to
        // actually pay.
        start.run(Arrays.asList("click buy", "wait 500", "click pay2", "wait 500"));
        EnvelopeTest.setPayPassword(start, phone);
        start.run(Arrays.asList("click buy", "wait 500", "click pay2", "wait 500"));
        EnvelopeTest.typePayPassword(start);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());

        // The bought number and its price both show in the member's own list.
        start.run(Arrays.asList("click my_good_num", "wait 1000"));
        assertEquals("11111", text(start, "number"));
        assertEquals("价值：888券", text(start, "goodNumPriceView"));
    }

    @Test
    public void aNumberAFriendPaysForIsMine() throws java.io.IOException {
        String phone = Members.newPhone(), friendPhone = Members.newPhone();
        Start start = Members.onMain(phone);
        // The friendship must exist first so that the friend appears in the share list reached
        // through pay1.
        ChatTest.befriend(start, friendPhone);
        start.run(Arrays.asList("wait 1000", "click tab_mine", "wait 1000", "scroll good_num", "click good_num", "wait 1000",
                "click searchRl", "wait 1000", "type searchInput 00", "wait 300"));
        // A search for "00" finds nothing, so the empty-result message is shown.
        assertNotNull(start.find("抱歉，暂无相关靓号出售"));
        // The friend is chosen by the name "用户" followed by the phone's characters from index 7
        // on. The label "确定(1)" is clicked by its exact text, which includes the count (1).
        start.run(Arrays.asList("type searchInput 2222", "wait 300", "click 22222", "wait 1000", "click buy", "wait 500", "click pay1", "wait 1000",
                "click 用户" + friendPhone.substring(7), "click 确定(1)", "wait 1000"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Java evaluates the arguments left to right, so the two backs run first. The uid is then
        // read from UserSession while this member is still logged in, and only after that does
        // VipTest.friendPays run as the friend.
        VipTest.friendPays(start.run(Arrays.asList("back", "wait 1100", "back", "wait 1100")), friendPhone, UserSession.getInstance().getUserInfo().getUid());
        Members.logInAs(start, phone).run(Arrays.asList("click tab_mine", "wait 1000", "scroll good_num", "click good_num", "wait 1000",
                "click my_good_num", "wait 1000"));
        // After logging back in, the number the friend paid for is listed as mine.
        assertEquals("22222", text(start, "number"));
    }

    @Test
    public void theSearchFindsNumbersOfEveryType() {
        Start start = Members.onMain(Members.newPhone()).run(Arrays.asList("wait 1000", "click tab_mine", "wait 1000", "scroll good_num",
                "click good_num", "wait 1000", "click searchRl", "wait 1000", "type searchInput 2233", "wait 300"));
        // A query of "2233" must find the six-digit "223344", so the search matches numbers longer
        // than the query.
        assertNotNull(start.find("223344"));
    }

    @Test
    public void theChatIdFollowsItsRuleAndShowsOnTheProfile() {
        Start start = Members.onMain(Members.newPhone()).run(Arrays.asList("wait 1000", "click tab_mine", "wait 1000",
                "click personal_ll", "wait 1000", "click yy_ll", "wait 1000", "click tv_set_chat_id", "wait 1000",
                "type et_chat_id abcde", "click 完成", "wait 500"));
        // The refused ID's toast must match the rule text shown in the tip view, so the two stay
        // in step.
        assertEquals(text(start, "tip"), ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("type et_chat_id abc12", "click 完成", "wait 1000"));
        assertEquals("赚钱号：abc12", text(start, "tv_chat_id"));
        start.run(Arrays.asList("back", "wait 1100", "back", "wait 1100"));
        // Two backs return to the profile screen, whose ping_id shows the same ID.
        assertEquals("赚钱号：abc12", text(start, "ping_id"));
    }
}
