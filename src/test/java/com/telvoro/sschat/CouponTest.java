package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.telvoro.sschat.c2c.subsidy.BlockPaymentActivity;
import com.telvoro.sschat.c2c.subsidy.BlockReceiptActivity;
import com.telvoro.sschat.start.Start;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J35 lucky coupons: balance and log, exchange for options and their record, the on-chain transfer and receipt; J36 the bonus pool. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CouponTest {

    /** A new member holding 20 lucky coupons, on the lucky coupon page (Mine > sign-in > 幸运券). */
    private static Start onCoupons(String phone) {
        Start start = Members.onMain(phone);
        start.backend.giveCoupons(phone, 20);
        return start.run(Arrays.asList("click tab_mine", "wait 300", "click sign_ll", "wait 800", "click blessing_integral_pl", "wait 1000"));
    }

    @Test
    public void couponsAreExchangedForOptionsThatTheRecordLists() {
        Start start = onCoupons(Members.newPhone());
        assertEquals("20.00", text(start, "number2"));
        assertNotNull(start.find("活动奖励"));
        start.run(Arrays.asList("click tv_hqq", "wait 500", "type mobile 5", "click search", "wait 800"));
        assertEquals("10.00", text(start, "number2"));
        assertNotNull(start.find("兑换期权"));
        assertNotNull(start.find("-10.00"));

        start.run(Arrays.asList("click 原始积分", "wait 500"));
        assertEquals("我的期权：5", text(start, "stock_num"));
        start.run(Arrays.asList("click stock_ll", "wait 800"));
        assertNotNull(start.find("幸运券兑换"));
        assertEquals("+5", text(start, "stock"));
        assertEquals("剩余：5", text(start, "surplus_stock"));
    }

    @Test
    public void exchangingMoreThanTheBalanceIsRefused() {
        Start start = onCoupons(Members.newPhone());
        start.run(Arrays.asList("click tv_hqq", "wait 500", "type mobile 11", "click search", "wait 800"));
        assertEquals("幸运券不足", ShadowToast.getTextOfLatestToast());
        assertEquals("20.00", text(start, "number2"));
    }

    @Test
    public void anOnChainTransferAsksForSecurityQuestionsSetWithAnSmsCode() {
        String phone = Members.newPhone();
        Start start = onCoupons(phone).run(Arrays.asList("click tv_zz", "wait 800", "click 去设置", "wait 800",
                "click question1", "wait 300", "click 您母亲的名字是？", "type result1 a",
                "click question2", "wait 300", "click 您的出生地是？", "type result2 b",
                "click question3", "wait 300", "click 您最喜欢的电影是？", "type result3 c",
                "click get_verification_code", "wait 500", "click 点击验证", "wait 500"));
        start.do_("type et_verification_code " + start.backend.lastSmsCode(phone));
        start.run(Arrays.asList("wait 1000", "click tv_next", "wait 1000"));
        assertTrue(start.top() instanceof BlockPaymentActivity);
        assertEquals("您母亲的名字是？", text(start, "question"));
        assertEquals("可用余额：20.00", text(start, "lucky_coupon_num"));

        String address = "0x" + "1234567890".repeat(4);
        start.run(Arrays.asList("type input_collection_address " + address, "type input_collection_address_que " + address,
                "type result a", "click exchange", "wait 800"));
        assertEquals("区块链钱包服务暂不可用", ShadowToast.getTextOfLatestToast());
        // the receipt (转入) asks the wallet service for the member's address, which it can't give
        start.run(Arrays.asList("back", "wait 1100", "click tv_zr", "wait 1000"));
        assertTrue(start.top() instanceof BlockReceiptActivity);
        assertEquals("区块链钱包服务暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPoolDepositIsTakenFromTheCouponsAndWithdrawnBack() {
        Start start = onCoupons(Members.newPhone()).run(Arrays.asList("click jjc", "wait 1000", "click is_access_in", "wait 500",
                "type input 8", "click btnOk", "wait 800"));
        assertEquals("8.00", text(start, "pool_coupon"));
        assertEquals("存入奖金池", text(start, "change_desc"));
        assertEquals("+8", text(start, "lucky_stone_num"));
        start.run(Arrays.asList("click is_access_out", "wait 500", "type input 3", "click btnOk", "wait 800"));
        assertEquals("5.00", text(start, "pool_coupon"));
        start.run(Arrays.asList("back", "wait 800"));
        assertEquals("15.00", text(start, "number2"));
    }
}
