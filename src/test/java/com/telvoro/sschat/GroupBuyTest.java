/*
 * Drives the lucky group-buy pages end to end under Robolectric on a 360×640 dp xxhdpi screen.
 * Each test feeds Start scripted click, type, wait, scroll and screen steps, and seeds coupons and
 * group-buy items on its backend. Item names end with the phone's characters from index 7 on,
 * called its tail below. The first test buys a chance, stakes coupons, wins, and joins a super
 * round free. The second shows the refusal when no coupons are held. The third claims a prize won
 * with the free ticket, follows its shipping, and posts a review with a picture.
 */
package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.group_buy.GroupEvaluateDetailsActivity;
import com.telvoro.sschat.ui.group_buy.GroupMainActivity;
import com.telvoro.sschat.ui.group_buy.LogisticsActivity;
import com.telvoro.sschat.ui.group_buy.WinRecordActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The lucky group-buy draw and its prizes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GroupBuyTest {

    @Test
    public void memberBuysAChanceJoinsWithCouponsWinsAndJoinsASuperRoundFree() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        // Ten coupons are seeded before any page opens, so coupon_num shows 10.00 on first load.
        start.backend.giveCoupons(phone, 10);
        // Suffixing both names with the phone's tail ties the items to this member, so later
        // clicks find them by their text.
        String goods = "耳机" + phone.substring(7), cup = "水杯" + phone.substring(7);
        start.backend.addGroupBuy(goods, 99, 1, 2, false);
        // The cup gets true as its last argument, as does the prize joined free in the third test,
        // while goods gets false.
        start.backend.addGroupBuy(cup, 39, 1, 1, true);
        // Discover offers the new member's free join, which leads to the group-buy page
        start.run(Arrays.asList("wait 1000", "click tab_discover", "wait 1000", "click 去拼团", "wait 1000", "screen group-main"));
        assertTrue(start.top() instanceof GroupMainActivity);
        assertEquals("10.00", text(start, "coupon_num"));
        // a chance is bought with coupons (after setting the payment password)
        start.run(Arrays.asList("click " + goods, "wait 1000", "click btn", "wait 300", "click 幸运券购买次数", "wait 300",
                "click confirm", "wait 500", "click 去设置", "wait 300", "click tv_forget_verification_code", "wait 300",
                "click 点击验证", "wait 300"));
        // The SMS code exists only after the earlier steps asked for it, so it is read from the
        // backend here and typed in a step of its own.
        start.do_("type et_forget_code " + start.backend.lastSmsCode(phone));
        // After 123456 is saved as the payment password, the chance is paid for by entering that
        // password on the keypad, one digit per click.
        start.run(Arrays.asList("type et_forget_pwd 123456", "click tv_forget_sure", "wait 1000", "click btn", "wait 300",
                "click 幸运券购买次数", "wait 300", "click confirm", "wait 500",
                "click 1", "click 2", "click 3", "click 4", "click 5", "click 6", "wait 500"));
        // joined with 5 coupons, the only member of the round wins its draw
        start.run(Arrays.asList("back", "wait 1000", "click " + goods, "wait 1000", "click btn", "wait 500",
                "type input 5", "click confirm", "wait 1000", "screen group-detail"));
        // The join field now shows the won text in place of a coupon count.
        assertEquals("本场已拼中", text(start, "join_coupon_num"));
        // The ranking row is scrolled into view first; its list then names the 5 coupons just
        // staked.
        start.run(Arrays.asList("scroll rankingLl", "click rankingLl", "wait 500"));
        assertNotNull(start.find("投入5券"));
        // the super round is joined free with the experience ticket
        start.run(Arrays.asList("back", "wait 300", "back", "wait 1000", "click " + cup, "wait 1000", "click btn", "wait 300",
                "click 免费参与", "wait 1000"));
        assertEquals("本场已拼中", text(start, "join_coupon_num"));
        start.run(Arrays.asList("back", "wait 1000"));
        // Worked: of the 10 coupons seeded, 5 were staked, which leaves 5. A balance of 3.00
        // therefore means 2 more were spent on the bought chance, and the free super round took
        // none.
        assertEquals("3.00", text(start, "coupon_num"));
        // Both rounds were won, so two prizes are counted.
        assertEquals("2件", text(start, "award_num"));
        // the winners (from the page's turning banner of wins), my prizes and my draws list it
        String won = "m" + phone.substring(7) + "拼中了";
        // The banner turns through the wins, so whichever of the two entries is found on screen
        // now is clicked. Either way, the record page must then list the goods win.
        start.do_("click " + won + (start.find(won + goods) != null ? goods : cup));
        start.run(Arrays.asList("wait 1000"));
        assertTrue(start.top() instanceof WinRecordActivity);
        assertNotNull(start.find(won + goods));
        // The prizes list and the draws list, filtered to wins, both show the goods.
        start.run(Arrays.asList("back", "wait 300", "click myWinRl", "wait 1000", "screen group-prizes"));
        assertNotNull(start.find(goods));
        start.run(Arrays.asList("back", "wait 300", "click myDrawRl", "wait 1000", "click 已拼中", "wait 1000", "screen group-draws"));
        assertNotNull(start.find(goods));
    }

    @Test
    public void joiningWithoutCouponsShowsTheCodesMessage() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        String goods = "台灯" + phone.substring(7);
        start.backend.addGroupBuy(goods, 59, 2, 1, false);
        start.run(Arrays.asList("wait 1000", "click tab_discover", "wait 1000", "click 幸运拼团", "wait 1000", "click rule", "wait 300"));
        assertTrue(text(start, "contextTv").contains("投入越多拼中机会越大"));
        start.run(Arrays.asList("back", "wait 1000", "click " + goods, "wait 1000", "click btn", "wait 300"));
        assertEquals("您的幸运券不足！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWonPrizeIsClaimedToAnAddressShippedAndReviewedWithAPicture() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        String cup = "奖杯" + phone.substring(7);
        // This member holds no coupons, so the join is paid only by the new member's free ticket.
        start.backend.addGroupBuy(cup, 39, 1, 1, true);
        // won with the new member's free ticket, the prize is claimed to a new shipping address
        start.run(Arrays.asList("wait 1000", "click tab_discover", "wait 1000", "click 去拼团", "wait 1000", "click " + cup, "wait 1000",
                "click btn", "wait 300", "click 免费参与", "wait 1000"));
        // the finished round joined with the experience ticket says so
        assertEquals("已参与 (体验券)", text(start, "proportion"));
        start.run(Arrays.asList("back", "wait 1000", "click myWinRl", "wait 1000",
                "click 立即领取", "wait 1000", "click go_pay", "wait 300"));
        // Claiming before an address is chosen is refused with a toast asking for one.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // A new address is entered, with province, city and district chosen in the picker. It is
        // then picked from the list by name and phone, and go_pay is tried again.
        start.run(Arrays.asList("click rl_address", "wait 1000", "click 新增收货地址", "wait 800",
                "type et_shipping_name 李四", "type et_shipping_phone 13900000000", "click ll_select_city", "wait 800", "click 浙江省",
                "wait 500", "click 杭州市", "wait 500", "click 西湖区", "wait 500", "click tvSure", "wait 300",
                "type et_detail_address 文三路2号", "wait 1100", "click tv_save", "wait 1000", "click 李四 13900000000", "wait 300",
                "click 确定", "wait 1000", "click go_pay", "wait 1000", "screen group-prize-claimed"));
        assertNotNull(start.find("领取成功"));
        start.run(Arrays.asList("click 知道了", "wait 300", "back", "wait 500", "click myWinRl", "wait 1000"));
        // The claimed prize now waits to be shipped.
        assertNotNull(start.find("待发货"));
        // once the operator ships it, its logistics show the courier's number
        start.backend.shipPrizes(phone, "顺丰速运", "SF1234567");
        start.run(Arrays.asList("back", "wait 500", "click myWinRl", "wait 1000", "click 查看物流", "wait 1000", "screen group-logistics"));
        assertTrue(start.top() instanceof LogisticsActivity);
        assertEquals("SF1234567", text(start, "no"));
        // a review too short shows the hint; one with a picture is published and shown as mine
        start.run(Arrays.asList("back", "wait 500", "click 填写评价", "wait 1000", "type input 很好", "click ntn", "wait 300"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请填写"));
        start.do_("type input 杯子很漂亮，质量很好");
        // the picture grid's add cell (the last, with no id or text)
        ((ViewGroup) start.find("mRecyclerView")).getChildAt(0).performClick();
        // Once the picture is picked and the wait passes, ntn publishes the longer review with it.
        start.run(Arrays.asList("wait 300", "pick start/avatar.png", "wait 1100", "screen group-review-push", "click ntn", "wait 1500"));
        assertEquals("展示评价成功", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("wait 1000", "click 我的评价", "wait 1000", "screen group-review"));
        assertTrue(start.top() instanceof GroupEvaluateDetailsActivity);
        // The review page shows the text just published.
        assertEquals("杯子很漂亮，质量很好", text(start, "context"));
    }
}
