package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.sschat.c2c.lucky_group.LuckyRankingLastActivity;
import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.mine.spread.PromotionRegisterActivity;
import com.telvoro.sschat.ui.mine.spread.TransferIntegralActivity;
import com.telvoro.sschat.ui.mine.spread.TriWalletListActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserPrefs;

/** The operating centre. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OperateTest {

    /** A new partner on the main screen: the 人脉卡, once paid, makes the member a partner, whose Mine tab offers the operating centre. */
    private static Start partner(String phone) throws Exception {
        Start start = Members.signUp(phone, "abc123");
        start.backend.giveCoupons(phone, 99);
        LearningTest.post(start, UserPrefs.getToken(), "connection/v3/member/buy_card", "card_type=2");
        return Members.completeProfile(start, "m" + phone.substring(7));
    }

    @Test
    public void aPartnerSeesTheTeamExchangesGivesCreditAndLeadsTheRanking() throws Exception {
        String phone = Members.newPhone(), referral = Members.newPhone();
        Start start = partner(phone);
        Members.other(start, referral, phone);
        start.run(Arrays.asList("wait 1000", "click tab_mine", "wait 1000", "scroll tuiguang_ll", "click tuiguang_ll", "wait 1000",
                "screen centre"));
        assertEquals("1", text(start, "tv_spread_zhi_shu"));
        assertEquals("无", text(start, "recommendNickName"));
        start.run(Arrays.asList("click ll_direct_agent", "wait 1000"));
        assertNotNull(start.find("用户" + referral.substring(7)));
        start.run(Arrays.asList("back", "wait 1100", "scroll ll_spread_register", "click ll_spread_register", "wait 1000", "screen registrations"));
        assertEquals("1", text(start, "tv_all"));
        // a referral who has not completed the profile shows by the masked phone
        assertNotNull(start.find(referral.substring(0, 3) + "****" + referral.substring(7)));
        // options bought with original points the member doesn't have
        start.run(Arrays.asList("back", "wait 1100", "scroll exchange_qq", "click exchange_qq", "wait 500", "type mobile 1",
                "click 换期权", "wait 500"));
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // a count longer than a number holds is asked for again
        start.run(Arrays.asList("type mobile 99999999999", "wait 1100", "click 换期权", "wait 500"));
        assertEquals("输入期权数", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("click close", "wait 1100", "click exchange_jf", "wait 500"));
        assertNotNull(start.find("用期权兑换"));
        // credit is not given to oneself; the referral found by phone opens the transfer
        start.run(Arrays.asList("click close", "wait 1100", "click present_jf", "wait 500", "type mobile " + phone, "click search",
                "wait 300"));
        assertEquals("不能赠送给自己", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("type mobile " + referral, "click search", "wait 1000"));
        assertTrue(start.top() instanceof TransferIntegralActivity);
        // the rankings' picture opens the lucky coupon ranking, which the member holding the most coupons leads; the day
        // that ended with four members holding coupons stands as the earlier ranking, whose more link lists them all
        start.backend.giveCoupons(phone, 100000);
        for (String other : new String[]{referral, Members.newPhone(), Members.newPhone()}) {
            if (!other.equals(referral)) Members.other(start, other);
            start.backend.giveCoupons(other, 1);
        }
        start.backend.endRankingDay();
        start.run(Arrays.asList("back", "wait 1100", "scroll rankImage", "click rankImage", "wait 1500", "screen ranking", "scroll tv_name1"));
        assertEquals("m" + phone.substring(7), text(start, "tv_name1"));
        assertEquals("1", text(start, "ranking"));
        // the subsidy ranking's tab: its first three hold what the cash packets gave, and with no more there are no rows
        start.run(Arrays.asList("click 补贴榜", "wait 1000"));
        assertTrue(start.find("暂无补贴榜记录") != null || text(start, "tv_get_price1").startsWith("补贴"));
        start.run(Arrays.asList("click 幸运券榜", "wait 1000"));
        // the earlier ranking shows its first three on the page
        assertEquals(3, ((RecyclerView) start.find("periodRecyclerView")).getAdapter().getItemCount());
        start.run(Arrays.asList("scroll tv_lock_more", "click tv_lock_more", "wait 1000", "screen ranking-last"));
        assertTrue(start.top() instanceof LuckyRankingLastActivity);
        assertNotNull(start.find("m" + phone.substring(7)));
    }

    @Test
    public void aPartnerGivesCreditToTheMemberFoundByPhoneWhoSeesIt() throws Exception {
        String phone = Members.newPhone(), to = Members.newPhone();
        Start start = partner(phone);
        Members.other(start, to);
        // 4 credit: lucky coupons exchanged for options, the options for credit
        start.backend.giveCoupons(phone, 4);
        LearningTest.post(start, UserPrefs.getToken(), "lucky/v1/luckyCoupon/exchange", "type=11&number=2");
        LearningTest.post(start, UserPrefs.getToken(), "app/memberExchange/stockExchange", "stock_num=2");
        start.run(Arrays.asList("wait 1000", "click tab_mine", "wait 1000", "scroll tuiguang_ll", "click tuiguang_ll", "wait 1000",
                "click present_jf", "wait 500", "type mobile " + to, "click search", "wait 1000", "screen gift"));
        assertEquals(to, text(start, "account"));
        start.run(Arrays.asList("type inputIntegral 5", "click search", "wait 300"));
        assertEquals("数量大于您当前拥有的数量", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("type inputIntegral 3", "wait 1100", "click search", "wait 500", "click 同意并赠送", "wait 500"));
        EnvelopeTest.setPayPassword(start, phone);
        start.run(Arrays.asList("click search", "wait 500", "click 同意并赠送", "wait 500"));
        EnvelopeTest.typePayPassword(start);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        Members.completeProfile(Members.logInAs(start, to), "t" + to.substring(7));
        start.run(Arrays.asList("open com.telvoro.sschat.ui.mine.spread.OperatingCenterActivity", "wait 1000"));
        assertEquals("3", text(start, "jfNum"));
    }

    @Test
    public void aDistrictPartnersWalletCountsAndListsTheDistrictsMembers() throws Exception {
        String phone = Members.newPhone();
        Start start = partner(phone);
        // the member's profile is in 朝阳区 (as the profile's region picker sends it), and the operator appoints the member its partner
        LearningTest.post(start, UserPrefs.getToken(), "member/v1/member_about/modify_info_plus", "district=110105");
        start.backend.addDistrictPartner(phone, "110105");
        start.run(Arrays.asList("wait 1000", "click tab_mine", "wait 1000", "scroll tuiguang_ll", "click tuiguang_ll", "wait 1000",
                "scroll (朝阳区)", "click (朝阳区)", "wait 1500", "screen tri-wallet"));
        assertTrue(start.top() instanceof TriWalletListActivity);
        assertNotNull(start.find("朝阳区"));
        assertEquals("1", text(start, "tv_create_num"));
        assertEquals("0.00", text(start, "tv_coupon_num"));
        // nothing has paid into the district's wallet
        assertNotNull(start.find("暂无数据"));
        start.run(Arrays.asList("click type1", "wait 1000"));
        assertTrue(start.top() instanceof PromotionRegisterActivity);
        assertNotNull(start.find("m" + phone.substring(7)));
    }

    @Test
    public void theIncomeAwardAndReceivingAddressScreensShowWhatTheBackendHolds() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        Members.other(start, Members.newPhone(), phone);
        // the direct-referral award (which nothing opens): one direct referral of the ten its first level needs
        start.run(Arrays.asList("open com.telvoro.sschat.ui.mine.spread.HoneyAwardActivity", "wait 1000"));
        assertEquals("已直推1人", text(start, "msg"));
        assertEquals("9", text(start, "number"));
        // the spread income: none yet
        start.run(Arrays.asList("back", "wait 300", "open com.telvoro.sschat.ui.mine.spread.ShareSpreadActivity", "wait 1000"));
        assertEquals("0.00", text(start, "id_money_tv"));
        // the receiving address: none yet, and a form without a name shows the code's message
        start.run(Arrays.asList("back", "wait 300", "open com.telvoro.sschat.ui.mine.spread.ReceivedAddressActivity", "wait 1000"));
        assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("click tv_received_address_sure"));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("type tv_received_name 张三", "type tv_received_phone 13800000000", "click tv_received_city", "wait 300",
                "click 浙江省", "wait 300", "click 杭州市", "wait 300", "click 西湖区", "wait 300", "click tvSure", "wait 300",
                "type tv_received_address 文三路90号东部软件园", "click tv_received_address_sure", "wait 1000"));
        assertEquals("更新地址成功", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("open com.telvoro.sschat.ui.mine.spread.ReceivedAddressActivity", "wait 1000"));
        assertEquals("浙江省 杭州市 西湖区 ", text(start, "tv_received_city"));
    }
}
