/*
 * Exercises the cash red-packet pages and the subsidy mall, reached from the discover tab. Packets
 * are seeded in the test backend before the campaign page opens. Grabbing one moves its share into
 * the member's change. The share then shows in the balance, the subsidy ranking, the withdraw list
 * and the change records. Withdrawal checks the amount field, binds an Alipay account and pays
 * part of the change out. The mall's search runs against a backend with no goods.
 */
package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;



import androidx.fragment.app.FragmentActivity;

import com.telvoro.sschat.c2c.lucky_group.packet.CashPacketDetailActivity;
import com.telvoro.sschat.c2c.lucky_group.packet.CashPacketIndexActivity;
import com.telvoro.sschat.c2c.subsidy.SubsidySearch2Activity;
import com.telvoro.sschat.start.Start;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The cash red-packet campaign, its subsidy ranking and the change withdrawn; the subsidy mall. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CashTest {

    /** A new member on the discover tab, scrolled to one of its entries. */
    private static Start onDiscover(String entry) {
        // Each call makes a fresh phone, so tests never share a member; the scroll brings the
        // entry into view so the later click can reach it.
        return Members.onMain(Members.newPhone()).run(Arrays.asList("wait 1000", "click tab_discover", "wait 1000", "scroll " + entry, "wait 300"));
    }


    @Test
    public void aPacketIsGrabbedOnceIntoTheChangeWhichListsIt() {
        Start start = onDiscover("现金红包");
        // Seeded before the campaign page opens so its first load lists both packets; the last
        // argument of 3600 gives a packet the page reports as not started, while 0 gives one open
        // at once.
        start.backend.addCashPacket("明日现金红包", 10, 5, 3600);
        start.backend.addCashPacket("新人现金红包", 10, 5, 0);
        start.run(Arrays.asList("click 现金红包", "wait 1000"));
        // A new member's change starts at zero.
        assertEquals("0.00", text(start, "tv_change_price"));
        // a packet not open yet says so
        start.run(Arrays.asList("click rl_couple_red_packet", "wait 1000", "click 明日现金红包", "wait 1000", "click tv_go_open", "wait 500"));
        assertEquals("还未开始", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("back", "wait 1100", "click 新人现金红包", "wait 1000"));
        assertEquals("去开抢", text(start, "tv_go_open"));
        start.run(Arrays.asList("click tv_go_open", "wait 500", "click iv_open_packet", "wait 1500"));
        // The second argument is the share count: one of the 5 shares is now taken.
        assertEquals("已领取1/5个", text(start, "tv_receive_state"));
        // The share is read from the page rather than computed from the 10 and the 5, then reused
        // for every later check; it carries a 元 suffix that the change balance drops.
        String share = text(start, "tv_receive_price");
        assertEquals(share, text(start, "tv_withdraw_price"));
        // grabbed once: the packet now shows the share, and my change holds it
        start.run(Arrays.asList("back", "wait 1100"));
        assertEquals("去看看", text(start, "tv_go_open"));
        assertEquals(share, text(start, "tv_open_state"));
        start.run(Arrays.asList("back", "wait 1100", "back", "wait 1100"));
        assertEquals(share.replace("元", ""), text(start, "tv_change_price"));
        // The ranking row is matched by its text, so the test passes whatever place the share
        // takes among the rows shown.
        assertNotNull(start.find("补贴" + share)); // among the ranking's top three (another test's member may lead it)
        start.run(Arrays.asList("click rl_withdraw_list", "wait 1000"));
        assertNotNull(start.find("补贴" + share));
        start.run(Arrays.asList("back", "wait 1100", "click rl_change", "wait 1000"));
        assertNotNull(start.find("+" + share));
        // Opening the detail page straight with packetId=0 names no seeded packet, so the page
        // reports it missing.
        start.run(Arrays.asList("open " + CashPacketDetailActivity.class.getName() + " packetId=0", "wait 500"));
        assertEquals("红包不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCashPacketPageDropsItsLoadingDialogOnceLoaded() {
        Start start = onDiscover("现金红包").run(Arrays.asList("click 现金红包", "wait 1000"));
        assertTrue(start.top() instanceof CashPacketIndexActivity);
        // The dialog is looked up by its tag on the top activity; null after the 1000 ms wait
        // means it was dismissed once the page loaded.
        assertNull(((FragmentActivity) start.top()).getSupportFragmentManager().findFragmentByTag("LoadDialog"));
    }

    @Test
    public void theChangeIsWithdrawnToAlipayAndListedAsARecord() {
        String phone = Members.newPhone();
        // Same route as onDiscover but keeps the phone, which setPayPassword needs.
        Start start = Members.onMain(phone).run(Arrays.asList("wait 1000", "click tab_discover", "wait 1000", "scroll 现金红包", "wait 300"));
        // One packet of 30 in a single share, so grabbing it puts the whole 30 into the change.
        start.backend.addCashPacket("提现红包", 30, 1, 0);
        start.run(Arrays.asList("click 现金红包", "wait 1000", "click rl_couple_red_packet", "wait 1000", "click 提现红包", "wait 1000",
                "click tv_go_open", "wait 500", "click iv_open_packet", "wait 1500", "back", "wait 1100", "back", "wait 1100", "back", "wait 1100",
                "click rl_change", "wait 1000", "click tv_withdraw", "wait 1000"));
        EnvelopeTest.setPayPassword(start, phone);
        // more than the change can't be typed
        start.run(Arrays.asList("type et_withdrawals_count 31", "click tv_withdrawals_sure"));
        // With 30 in the change, typing 31 leaves the field empty, so confirm reports a missing
        // amount.
        assertEquals("请先填写提现金额", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("type et_withdrawals_count 0", "wait 1100", "click tv_withdrawals_sure"));
        assertEquals("提现金额必须大于0", ShadowToast.getTextOfLatestToast());
        // Tapping the Alipay option first raises a prompt; confirming it leads to the Alipay
        // binding form, which is filled and saved before returning to the withdrawal page.
        start.run(Arrays.asList("click ll_alipay", "wait 300", "click 确定", "wait 300", "click alipay_ll", "wait 300",
                "type et_four_common_input pay@example.com", "type et_alipay_name 张三", "click rtv_four_common_sure", "wait 500",
                "back", "wait 300", "type et_withdrawals_count 20", "wait 1100", "click tv_withdrawals_sure", "wait 300"));
        // Once the pay password is typed, the withdrawal record page opens with the amount.
        EnvelopeTest.typePayPassword(start);
        assertEquals("支付宝提现", text(start, "tv_record_name"));
        assertEquals("20.00", text(start, "tv_record_amount"));
        start.run(Arrays.asList("back", "wait 1000"));
        // Worked: 30 grabbed minus 20 withdrawn leaves 10.00 in the change.
        assertEquals("10.00", text(start, "tv_money"));
    }

    @Test
    public void subsidyMallSearchFindsNoGoods() {
        Start start = onDiscover("补贴商城").run(Arrays.asList("click 补贴商城", "wait 1000", "click serchLl", "wait 500",
                "type input 手机", "click search", "wait 1000"));
        assertTrue(start.top() instanceof SubsidySearch2Activity);
        // The search page stays on top and shows the empty-goods text, since the backend holds no
        // goods.
        assertNotNull(start.find("暂无商品！"));
    }
}
