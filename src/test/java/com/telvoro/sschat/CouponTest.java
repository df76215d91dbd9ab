/*
 * Exercises the lucky-coupon pages in Robolectric against a backend the tests top up directly. The
 * tests cover exchange for options and its record, refusal past the balance, the on-chain transfer
 * with its security questions, fee and receipt, and the bonus pool's deposits, withdrawals and
 * share-out. onCoupons gives a new member 20 coupons and walks COUPON_PAGE, and toTransfer goes on
 * from that page to the transfer form. After each login the tests reopen COUPON_PAGE to read the
 * balance in number2.
 */
package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.ColorUtils;

import com.telvoro.sschat.c2c.subsidy.BlockPaymentActivity;
import com.telvoro.sschat.c2c.subsidy.BlockReceiptActivity;
import com.telvoro.sschat.start.Start;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserPrefs;

/** Lucky coupons: balance and log, exchange for options and their record, the on-chain transfer and receipt; the bonus pool. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CouponTest {

    /** From the main screen to the lucky coupon page (Mine > sign-in > 幸运券). */
    private static final List<String> COUPON_PAGE = Arrays.asList("click tab_mine", "wait 300", "click sign_ll", "wait 800",
            "click blessing_integral_pl", "wait 1000");

    /** A new member holding 20 lucky coupons, on the lucky coupon page. */
    private static Start onCoupons(String phone) {
        Start start = Members.onMain(phone);
        start.backend.giveCoupons(phone, 20);
        return start.run(COUPON_PAGE);
    }

    /** From the coupon page, 转出 asks for the security questions, which the member sets with an SMS code; ends on the transfer. */
    private static Start toTransfer(Start start, String phone) {
        // Each of the three questions is picked from its list and answered a, b and c; the
        // transfer later asks the first one, whose answer is a.
        start.run(Arrays.asList("click tv_zz", "wait 800", "click 去设置", "wait 800",
                "click question1", "wait 300", "click 您母亲的名字是？", "type result1 a",
                "click question2", "wait 300", "click 您的出生地是？", "type result2 b",
                "click question3", "wait 300", "click 您最喜欢的电影是？", "type result3 c",
                "click get_verification_code", "wait 500", "click 点击验证", "wait 500"));
        // The SMS code exists only after the earlier steps sent it, so it is read here, outside
        // the step list that was built before they ran.
        start.do_("type et_verification_code " + start.backend.lastSmsCode(phone));
        return start.run(Arrays.asList("wait 1000", "click tv_next", "wait 1000"));
    }

    @Test
    public void couponsAreExchangedForOptionsThatTheRecordLists() {
        Start start = onCoupons(Members.newPhone());
        assertEquals("20.00", text(start, "number2"));
        assertNotNull(start.find("活动奖励"));
        // Five options cost ten coupons, two each: 20.00 less 10 leaves 10.00, logged as -10.00
        // under 兑换期权.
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
        // At two coupons an option, 11 options would take 22 of the 20 held, so the exchange is
        // refused and the balance stays.
        start.run(Arrays.asList("click tv_hqq", "wait 500", "type mobile 11", "click search", "wait 800"));
        assertEquals("幸运券不足", ShadowToast.getTextOfLatestToast());
        assertEquals("20.00", text(start, "number2"));
    }

    @Test
    public void anOnChainTransferAsksForSecurityQuestionsAndRefusesAWrongAnswerOrAnUnknownAddress() {
        String phone = Members.newPhone();
        Start start = toTransfer(onCoupons(phone), phone);
        assertTrue(start.top() instanceof BlockPaymentActivity);
        assertEquals("您母亲的名字是？", text(start, "question"));
        assertEquals("可用余额：20.00", text(start, "lucky_coupon_num"));

        // A well-formed address, 0x and 40 hex digits, which the backend reports as unknown once
        // the answer passes.
        String address = "0x" + "1234567890".repeat(4);
        // The address goes in twice, into the field and its confirmation, and the answer b belongs
        // to the second question, not the first.
        start.run(Arrays.asList("type input_collection_address " + address, "type input_collection_address_que " + address,
                "type result b", "click exchange", "wait 800"));
        assertEquals("安全问题答案错误", ShadowToast.getTextOfLatestToast());
        // With the right answer, the check moves on to the address.
        start.run(Arrays.asList("type result a", "wait 1100", "click exchange", "wait 800"));
        assertEquals("收款地址不存在", ShadowToast.getTextOfLatestToast());
        // the receipt (转入) shows the member's own wallet address
        start.run(Arrays.asList("back", "wait 1100", "click tv_zr", "wait 1000"));
        assertTrue(start.top() instanceof BlockReceiptActivity);
        // The member's own address is 0x followed by 40 lowercase hex digits.
        assertTrue(text(start, "block_currency_address").matches("0x[0-9a-f]{40}"));
    }

    @Test
    public void aFractionalTransferAmountKeepsItsLeadingZero() {
        String phone = Members.newPhone();
        Start start = toTransfer(onCoupons(phone), phone).run(Arrays.asList("type input_transfer_number 0.5"));
        // The field keeps 0.5 as typed rather than dropping the zero before the point.
        assertEquals("0.5", text(start, "input_transfer_number"));
    }

    @Test
    public void couponsTransferredOnChainToAnotherMembersAddressReachThem() {
        String to = Members.newPhone(), phone = Members.newPhone();
        // The receiving member's address is read from its own 转入 page before the sender is
        // registered and logged in.
        Start start = onCoupons(to).run(Arrays.asList("click tv_zr", "wait 1000"));
        String address = text(start, "block_currency_address");
        Members.other(start, phone);
        start.backend.giveCoupons(phone, 20);
        Members.completeProfile(Members.logInAs(start, phone), "m" + phone.substring(7)).run(COUPON_PAGE);
        // below the index's minimum (10) the transfer pays the ordinary fee of 5%
        toTransfer(start, phone).run(Arrays.asList("type input_transfer_number 5", "type input_collection_address " + address,
                "type input_collection_address_que " + address, "type result a", "click exchange", "wait 1500"));
        // Sending 5 of 20 leaves the sender 15.00; the receiver gets 5 less the 5% fee, 4.75, so
        // 20 + 4.75 = 24.75.
        assertEquals("15.00", text(start, "number2"));
        // The log names the address by its first ten characters and an ellipsis.
        assertNotNull(start.find("转出到" + address.substring(0, 10) + "…"));
        Members.logInAs(start, to).run(COUPON_PAGE);
        assertEquals("24.75", text(start, "number2"));
        assertNotNull(start.find("区块链转入"));
    }

    @Test
    public void aPoolDepositIsTakenFromTheCouponsAndWithdrawnBack() {
        // The deposit of 8 moves coupons into the pool: the pool shows 8.00, logged as 存入奖金池 with
        // +8.
        Start start = onCoupons(Members.newPhone()).run(Arrays.asList("click jjc", "wait 1000", "click is_access_in", "wait 500",
                "type input 8", "click btnOk", "wait 800"));
        assertEquals("8.00", text(start, "pool_coupon"));
        assertEquals("存入奖金池", text(start, "change_desc"));
        assertEquals("+8", text(start, "lucky_stone_num"));
        start.run(Arrays.asList("click is_access_out", "wait 500", "type input 3", "click btnOk", "wait 800"));
        assertEquals("5.00", text(start, "pool_coupon"));
        start.run(Arrays.asList("back", "wait 800"));
        // Back on the coupon page, the balance is 20 − 8 + 3 = 15.00.
        assertEquals("15.00", text(start, "number2"));
    }

    @Test
    public void theDailyShareOutPaysDepositorsInProportionWhichTheRewardPagesShow() throws Exception {
        String phone = Members.newPhone(), other = Members.newPhone();
        // a partner (人脉卡 paid), whose Mine tab offers the operating centre, puts 6 coupons in the pool
        Start start = Members.signUp(phone, "abc123");
        start.backend.giveCoupons(phone, 99);
        LearningTest.post(start, UserPrefs.getToken(), "connection/v3/member/buy_card", "card_type=2");
        Members.completeProfile(start, "m" + phone.substring(7));
        start.backend.giveCoupons(phone, 20);
        // After depositing 6, the steps back out to the main screen, confirming the leave prompt
        // on the way.
        start.run(COUPON_PAGE).run(Arrays.asList("click jjc", "wait 1000", "click is_access_in", "wait 500", "type input 6",
                "click btnOk", "wait 800", "back", "wait 1100", "back", "wait 1100", "back", "wait 500", "click 确认离开", "wait 1100"));
        // another member puts 2 in
        Members.other(start, other);
        start.backend.giveCoupons(other, 20);
        // The other member logs in by its password through the API and deposits 2 with type=1,
        // leaving 8 in the pool.
        String token = LearningTest.post(start, null, "member/v1/member/login", "mobile=" + other + "&password=abc123").get("token").getAsString();
        LearningTest.post(start, token, "lucky/v1/luckyCoupon/deposit", "type=1&number=2");

        // The asserted figures fit half of the 8 pooled coupons, 4, shared by deposit: 6/8 of 4 is
        // 3 for the partner and 2/8 of 4 is 1 for the other.
        start.backend.shareOutPool(0.5);
        start.run(Arrays.asList("scroll tuiguang_ll", "click tuiguang_ll", "wait 1000", "scroll ydjl_ll", "click ydjl_ll", "wait 1000"));
        assertEquals("3.00", text(start, "coupon_num_third"));
        assertTrue(Double.parseDouble(text(start, "coupon_num_four")) >= 4);
        start.run(Arrays.asList("click myLucky", "wait 1000"));
        assertEquals("3.00", text(start, "cumulative_dividends_num"));
        // the white back arrow (head_back_white's fill) stands out from the earnings header behind it
        int arrow = Color.WHITE;
        // The header's background is expected to be a GradientDrawable; any other drawable fails
        // this cast.
        int head = ((GradientDrawable) start.find("stickyHeadView").getBackground()).getColor().getDefaultColor();
        // A ratio of 3 or more is the usual minimum contrast for graphics such as icons.
        assertTrue(ColorUtils.calculateContrast(arrow, head) >= 3);
        assertNotNull(start.find("+3.00"));
        start.run(Arrays.asList("click 全部分红", "wait 800"));
        // The other member never completed a profile and is listed as 用户 followed by the end of
        // its phone number, with its +1.00 share.
        assertNotNull(start.find("用户" + other.substring(7) + " 奖金池分红"));
        assertNotNull(start.find("+1.00"));
    }
}
