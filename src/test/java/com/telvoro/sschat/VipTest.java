package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.group.GroupCreateActivity;
import com.telvoro.sschat.ui.mine.vip.VipCentreActivity;
import com.telvoro.sschat.ui.mine.vip.VipCommodityActivity;
import com.telvoro.sschat.ui.mine.vip.VipCommodityListActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The VIP centre: active value and its log, a card bought with lucky coupons from its detail or the centre, or paid for by a
 * friend; the active-value reward; VIP goods exchanged to a shipping address. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VipTest {

    /**
     * A new real-name verified member, located, holding the given coupons, in the VIP centre: the app learns
     * of the verification in the certification centre, which the VIP centre opens.
     */
    static Start verifiedInVipCentre(String phone, double coupons) {
        FeedTest.locate();
        Start start = Members.signUp(phone, "abc123");
        start.backend.markVerified(phone);
        Members.completeProfile(start, "m" + phone.substring(7));
        if (coupons > 0) start.backend.giveCoupons(phone, coupons);
        return start.run(Arrays.asList("click tab_mine", "wait 300", "click my_vip_ll", "wait 1500", "click ll_go_auth", "wait 1100",
                "click ll_certification_zhi", "wait 1100", "back", "wait 1100", "click ll_go_auth", "wait 1100",
                "click verification", "wait 500", "back", "wait 1100"));
    }

    @Test
    public void aCardBoughtFromItsDetailHoldsAtOnce() {
        String phone = Members.newPhone();
        Start start = verifiedInVipCentre(phone, 20);
        assertEquals("普通会员", text(start, "tv_identify"));
        start.run(Arrays.asList("click tv_get_active_value", "wait 1000", "click 开通会员卡", "wait 1000", "click tv_exchange", "wait 1000",
                "click tv_exchange", "wait 1000"));
        start.run(Arrays.asList("back", "wait 1200", "back", "wait 1200", "click my_vip_ll", "wait 1500"));
        assertEquals("体验会员", text(start, "tv_identify"));
        assertEquals("您已兑换，体验卡不可复购", text(start, "tv_get_card"));
        assertEquals("当前活跃值：1", text(start, "tv_active_value"));
        start.run(Arrays.asList("click tv_get_active_value", "wait 1000", "click ll_value_record", "wait 1000"));
        assertEquals("开通会员卡", text(start, "title"));
        assertEquals("+1", text(start, "num_text"));
        // the monthly reward page counts the active value, and my rewards open from it
        start.run(Arrays.asList("click ll_month_reward", "wait 1000"));
        assertEquals("共\t1", text(start, "coupon_num_two"));
        start.run(Arrays.asList("click myLucky", "wait 1000"));
        assertEquals("累计收益", text(start, "cumulative_dividends"));
    }

    /** The VIP centre opened without asking for a result, as the learning page's banner and the daily lottery open it. */
    @Test
    public void aCardOfTheCentreNeedsItsCouponsAndOnceBoughtLetsTheMemberCreateAGroup() {
        String phone = Members.newPhone();
        Start start = verifiedInVipCentre(phone, 0).run(Arrays.asList("back", "wait 1100", "open " + VipCentreActivity.class.getName(),
                "wait 1500", "click tv_get_card", "wait 500", "click pay2", "wait 500"));
        EnvelopeTest.setPayPassword(start, phone);
        start.run(Arrays.asList("click tv_get_card", "wait 500", "click pay2", "wait 500"));
        EnvelopeTest.typePayPassword(start);
        assertNotNull(start.find("幸运券不足"));

        start.backend.giveCoupons(phone, 10);
        start.run(Arrays.asList("click 我知道了", "wait 300", "click tv_get_card", "wait 500", "click pay2", "wait 500"));
        EnvelopeTest.typePayPassword(start);
        assertNotNull(start.find("兑换成功"));
        // the '+' menu's 创建群聊 reads the new level without logging out
        start.run(Arrays.asList("click 返回会员中心", "wait 300", "back", "wait 1100", "click tab_message", "wait 1100", "click add", "wait 300",
                "click 创建群聊", "wait 500"));
        assertTrue(start.top() instanceof GroupCreateActivity);
    }

    @Test
    public void aGoodsIsExchangedToANewAddressAndGivesItsCard() {
        String phone = Members.newPhone();
        Start start = verifiedInVipCentre(phone, 50);
        start.backend.addVipGoods("保温杯", "2", 30);
        start.run(Arrays.asList("open " + VipCommodityListActivity.class.getName(), "wait 1000", "click goods_thumb", "wait 1500"));
        assertEquals("保温杯", text(start, "goods_name"));
        start.run(Arrays.asList("click open", "wait 800", "click rl_address", "wait 1000", "click 新增收货地址", "wait 800",
                "type et_shipping_name 张三", "click ll_select_city", "wait 800", "click 广东省", "wait 500", "click 深圳市", "wait 500",
                "click 南山区", "wait 500", "click tvSure", "wait 300", "type et_detail_address 科技园1号", "click tv_save", "wait 500"));
        assertEquals("请填写收货人手机号码", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("type et_shipping_phone 13800000000", "wait 1000", "click tv_save", "wait 1000",
                "click 张三 13800000000", "wait 300", "click 确定", "wait 1000"));
        assertEquals("收货地址：广东省深圳市南山区科技园1号", text(start, "tv_shipping_address"));
        start.run(Arrays.asList("click go_pay", "wait 1000"));
        // the success popup stays on the goods page until the member picks 查看订单, which opens the orders in the shop
        assertTrue(start.top() instanceof VipCommodityActivity);
        start.run(Arrays.asList("click 查看订单", "wait 1000"));
        assertTrue(start.top() instanceof ShoppingActivity);
        start.run(Arrays.asList("back", "wait 1200", "back", "wait 1200", "click my_vip_ll", "wait 1500"));
        assertEquals("人脉会员", text(start, "tv_identify"));
    }

    /**
     * The friend the member asked to pay logs in on the phone (filling in a profile), opens the request in the chat with the member and
     * pays it from the friend's lucky coupons with a new payment password.
     */
    static Start friendPays(Start start, String friendPhone, String asker) {
        Members.completeProfile(Members.logInAs(start, friendPhone), "f" + friendPhone.substring(7));
        start.backend.giveCoupons(friendPhone, 888);
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + asker, "wait 1000", "click tv_card_title", "wait 1000",
                "click payBtn", "wait 500"));
        EnvelopeTest.setPayPassword(start, friendPhone);
        start.run(Arrays.asList("click payBtn", "wait 500"));
        EnvelopeTest.typePayPassword(start);
        assertTrue(text(start, "tv_content").startsWith("你已为"));
        return start.run(Arrays.asList("click 通知好友", "wait 1100", "back", "wait 1100"));
    }

    @Test
    public void aCardAFriendPaysForHolds() throws java.io.IOException {
        String phone = Members.newPhone(), friendPhone = Members.newPhone();
        Start start = verifiedInVipCentre(phone, 0);
        ChatTest.befriend(start, friendPhone);
        start.run(Arrays.asList("click tv_get_card", "wait 500", "click pay1", "wait 1000", "click 用户" + friendPhone.substring(7), "click 确定(1)", "wait 1000"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        friendPays(start.run(Arrays.asList("back", "wait 1100")), friendPhone, UserSession.getInstance().getUserInfo().getUid());
        Members.logInAs(start, phone).run(Arrays.asList("click tab_mine", "wait 300", "click my_vip_ll", "wait 1500"));
        assertEquals("体验会员", text(start, "tv_identify"));
    }
}
