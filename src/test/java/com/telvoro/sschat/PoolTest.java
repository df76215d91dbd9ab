/*
 * Tests the lucky bottle pool and lucky stamps, reached from the discover tab through onDiscover.
 * Backend helpers (giveCoupons, endPoolRound, addLuckyStamp) create state that the UI cannot, and
 * FeedTest.text reads a view's text for the checks. The first test runs buy, sell and empty-bottle
 * exchange in one session, so the payment password set at the first purchase serves every later
 * payment. Payments are made by clicking the keys 1 to 6, which match the password 123456 set
 * earlier.
 */
package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;



import com.telvoro.sschat.start.Start;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The lucky bottle pool; lucky stamps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PoolTest {

    /** A member on the discover tab, scrolled to one of its entries. */
    private static Start onDiscover(String phone, String entry) {
        // The entry is scrolled into view so that the caller's next "click <entry>" can find it by
        // its label.
        return Members.onMain(phone).run(Arrays.asList("wait 1000", "click tab_discover", "wait 1000", "scroll " + entry, "wait 300"));
    }

    @Test
    public void memberBuysBottlesSellsThemAndExchangesTheEmptyOneAfterTheRound() {
        String phone = Members.newPhone();
        Start start = onDiscover(phone, "幸运奖池");
        // Coupons are given after the screen opens but before any purchase, so the first purchase
        // goes on to the payment step.
        start.backend.giveCoupons(phone, 10);
        // buying asks for the payment password, which the member sets first
        start.run(Arrays.asList("click 幸运奖池", "wait 1000", "click buy_bottle", "wait 300", "type input 2", "click 确定购买",
                "wait 500", "click 去设置", "wait 300", "click tv_forget_verification_code", "wait 300", "click 点击验证", "wait 300"));
        start.do_("type et_forget_code " + start.backend.lastSmsCode(phone));
        start.run(Arrays.asList("type et_forget_pwd 123456", "click tv_forget_sure", "wait 1000", "click buy_bottle", "wait 300",
                "type input 2", "click 确定购买", "wait 500", "click 1", "click 2", "click 3", "click 4", "click 5", "click 6",
                "wait 1000", "screen pool"));
        // Two bottles were bought with "input 2", so the member holds 2.
        assertEquals("2", text(start, "my_bottle_num"));
        // the last buyers list the member
        start.run(Arrays.asList("click bottle_list", "wait 500"));
        // The buyer list names the member "m" followed by the phone's characters from index 7 on.
        assertNotNull(start.find("m" + phone.substring(7)));
        // the full bottles are sold back at their price
        start.run(Arrays.asList("back", "wait 500", "click my_bottle", "wait 1000", "click sell", "wait 300", "click 出售", "wait 1000"));
        // Both full bottles are sold, so the sold count and the record text both show 2.
        assertEquals("2", text(start, "bottle_sell_num"));
        assertNotNull(start.find("出售幸运瓶2个"));
        // one bottle is held through the end of the round; the empty bottle is exchanged for points
        start.run(Arrays.asList("back", "wait 1000", "click buy_bottle", "wait 300", "click 确定购买", "wait 500",
                "click 1", "click 2", "click 3", "click 4", "click 5", "click 6", "wait 1000"));
        // The backend ends the round between the purchase and the sale, and only after that is the
        // bottle exchanged as empty.
        start.backend.endPoolRound();
        start.run(Arrays.asList("click my_bottle", "wait 1000", "click sell", "wait 300", "click 空瓶兑换", "wait 300",
                "click 确定兑换", "wait 500", "click 1", "click 2", "click 3", "click 4", "click 5", "click 6", "wait 1000", "screen my-bottles"));
        // The one empty bottle gives 1 in the points field, and the record names round 1.
        assertEquals("1", text(start, "bottle_integral_num"));
        assertNotNull(start.find("第1轮奖池瓜分"));
    }

    @Test
    public void sellingWithoutAFullBottleShowsTheCodesMessage() {
        // A brand-new member holds no bottles, so both the sell option and the exchange option are
        // refused with a toast.
        Start start = onDiscover(Members.newPhone(), "幸运奖池").run(Arrays.asList("click 幸运奖池", "wait 1000", "click my_bottle", "wait 1000",
                "click sell", "wait 300", "click 出售"));
        assertEquals("暂无装满的幸运瓶可出售", ShadowToast.getTextOfLatestToast());
        // The exchange option is clicked without reopening the sell dialog, so it must still be
        // findable after the first refusal.
        start.run(Arrays.asList("click 空瓶兑换"));
        assertEquals("暂无空瓶子可出售", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stampIsJoinedWithCouponsAndItsShareOpenedAndListedInTheHistory() {
        String phone = Members.newPhone();
        Start start = onDiscover(phone, "幸运徽章");
        // The stamp's name carries the phone's characters from index 7 on, so each run clicks its
        // own stamp.
        String name = "手气徽章" + phone.substring(7);
        start.backend.addLuckyStamp(name, 2, 1);
        start.run(Arrays.asList("click 幸运徽章", "wait 1000", "click " + name, "wait 1000", "click tv_join", "wait 500"));
        // The member has no coupons yet, so joining is refused.
        assertEquals("您的幸运券不足", ShadowToast.getTextOfLatestToast());
        // with coupons the member takes the only place, and the full round's pot is the member's share
        start.backend.giveCoupons(phone, 5);
        start.run(Arrays.asList("wait 1000", "click tv_join", "wait 1000"));
        // After a successful join, the same tv_join button changes its label, and the next click
        // on it opens the stamp.
        assertEquals("拆开幸运印", text(start, "tv_join"));
        start.run(Arrays.asList("wait 1000", "click tv_join", "wait 1000", "screen stamp-open"));
        assertEquals("2幸运券", text(start, "tv_price"));
        start.run(Arrays.asList("click tv_history", "wait 1000", "screen stamp-history"));
        // The history shows the share both as a signed change ("+2") and as the amount put in
        // ("2").
        assertEquals("+2", text(start, "tv_voucher_num"));
        assertEquals("2", text(start, "tv_input_voucher"));
    }
}
