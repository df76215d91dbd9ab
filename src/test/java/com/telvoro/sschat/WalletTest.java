/*
 * Drives the app through scripted user actions and checks the wallet against what the backend
 * holds. A recharge stays unpaid until the test marks its order paid, a withdrawal above the
 * balance is refused, and a withdrawal needs a payment password set through an SMS code. Vouchers
 * granted by the backend show in their own log, and the daily sign-in needs verification. Each
 * test takes a fresh phone number, so backend records from other tests never mix in; rechargeFifty
 * is shared by two tests and leaves the app on the wallet.
 */
package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.mine.spread.WithdrawRecordActivity;
import com.telvoro.sschat.ui.mine.wallet.WithdrawalsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Wallet: recharge (unpaid until the order is paid), withdrawal with the payment password, vouchers; daily sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WalletTest {

    /** From the Mine tab: recharges 50 by Alipay, which the payment stand-in leaves unpaid; ends on the wallet. */
    private static Start rechargeFifty(String phone) {
        Start start = Members.onMain(phone);
        start.run(Arrays.asList("click tab_mine", "wait 300", "click money_ll", "wait 500", "click tv_recharge", "wait 300",
                "click 50元", "click go_payment", "wait 300", "click 支付宝支付", "click tv_recharge_sure", "wait 500"));
        // The recharge order now exists on the backend but is unpaid, which the paying test later
        // changes through lastOrderId.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // Two backs leave the payment screens and land on the wallet again.
        return start.run(Arrays.asList("back", "back", "wait 300"));
    }

    @Test
    public void rechargeStaysUnpaidUntilTheOrderIsPaidThenTheWalletShowsIt() {
        String phone = Members.newPhone();
        Start start = rechargeFifty(phone);
        assertEquals("¥0.00", text(start, "tv_my_wallet_all_money"));

        // Only the last order for this phone is marked paid; the wallet is then left and reopened
        // so that it reads the balance anew, 0.00 becoming 50.00.
        start.backend.markPaid(start.backend.lastOrderId(phone));
        start.run(Arrays.asList("back", "wait 300", "click money_ll", "wait 500"));
        assertEquals("¥50.00", text(start, "tv_my_wallet_all_money"));
        assertEquals("余额充值", text(start, "tv_my_wallet_record_name"));
        assertEquals("+50.00", text(start, "tv_my_wallet_record_amount"));
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() {
        Start start = Members.onMain(Members.newPhone());
        // A new phone has a balance of 0, so any positive amount, here 20, exceeds it; 取消 declines
        // the prompt the withdrawal screen opens with, which the next test accepts through 去设置
        // instead.
        start.run(Arrays.asList("click tab_mine", "wait 300", "click money_ll", "wait 500", "click tv_withdrawals", "wait 500",
                "click 取消", "type et_withdrawals_count 20", "click tv_withdrawals_sure"));
        assertEquals("提现金额不能大于可提现余额", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof WithdrawalsActivity);
    }

    @Test
    public void withdrawalToAlipayTakesTheRightPaymentPasswordAndLeavesTheRestInTheWallet() {
        String phone = Members.newPhone();
        Start start = rechargeFifty(phone);
        start.backend.markPaid(start.backend.lastOrderId(phone));
        start.run(Arrays.asList("back", "wait 300", "click money_ll", "wait 500", "click tv_withdrawals", "wait 500",
                "click 去设置", "wait 300", "click tv_forget_verification_code", "wait 300", "click 点击验证", "wait 300"));
        // The SMS code is only known once the earlier actions asked for it, so it is fetched after
        // that run and typed as a separate action.
        start.do_("type et_forget_code " + start.backend.lastSmsCode(phone));
        // The password set here is 123456; an Alipay account is bound before withdrawing 20, and
        // six taps of 1 enter 111111, which the backend rejects.
        start.run(Arrays.asList("type et_forget_pwd 123456", "click tv_forget_sure", "wait 300",
                "click ll_alipay", "wait 300", "click 确定", "wait 300", "click alipay_ll", "wait 300",
                "type et_four_common_input pay@example.com", "type et_alipay_name 张三", "click rtv_four_common_sure", "wait 500",
                "back", "wait 300", "type et_withdrawals_count 20", "click tv_withdrawals_sure", "wait 300",
                "click 1", "click 1", "click 1", "click 1", "click 1", "click 1", "wait 500"));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

        // The retry enters 123456, so the withdrawal is recorded as pending review and the wallet
        // keeps 50 - 20 = 30.
        start.run(Arrays.asList("click tv_withdrawals_sure", "wait 300",
                "click 1", "click 2", "click 3", "click 4", "click 5", "click 6", "wait 500"));
        assertTrue(start.top() instanceof WithdrawRecordActivity);
        assertEquals("支付宝提现", text(start, "tv_record_name"));
        assertEquals("20.00", text(start, "tv_record_amount"));
        assertEquals("待审核", text(start, "tv_record_status"));
        start.run(Arrays.asList("back", "wait 500"));
        assertEquals("¥30.00", text(start, "tv_my_wallet_all_money"));
    }

    @Test
    public void vouchersShowTheirBalanceAndLog() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        // Granting 5 vouchers gives a total shown as 5.00 and one log row of +5.
        start.backend.giveVouchers(phone, 5);
        start.run(Arrays.asList("click tab_mine", "wait 300", "click money_ll", "wait 500", "click 我的代金券", "wait 500"));
        assertEquals("5.00", text(start, "tv_total_voucher"));
        assertEquals("活动奖励", text(start, "tv_my_wallet_record_name"));
        assertEquals("+5", text(start, "tv_my_wallet_record_amount"));
    }

    @Test
    public void signingInGivesTheDayRewardOnceADay() {
        String phone = Members.newPhone();
        // Signing up directly rather than through onMain lets markVerified run before the profile
        // is completed, which the sign-in requires.
        Start start = Members.signUp(phone, "abc123");
        start.backend.markVerified(phone);
        Members.completeProfile(start, "m" + phone.substring(7));
        start.run(Arrays.asList("click tab_mine", "wait 300", "click sign_ll", "wait 500", "click ll_sign", "wait 500"));
        assertEquals("1.0", text(start, "num"));
        assertEquals("1.00", text(start, "number2"));

        // Leaving the sign-in screen asks for confirmation; on reopening, the button reads as
        // already signed and is disabled, so a second reward for the day can't be taken.
        start.run(Arrays.asList("click ll_root", "back", "wait 300", "click 确认离开", "wait 300", "click sign_ll", "wait 500"));
        assertEquals("已签到", text(start, "ll_sign"));
        assertFalse(start.find("ll_sign").isEnabled());
    }

    @Test
    public void signingInNeedsRealNameVerification() {
        // This account is never verified, so the sign-in is refused with a toast and the button
        // keeps its original text.
        Start start = Members.onMain(Members.newPhone());
        start.run(Arrays.asList("click tab_mine", "wait 300", "click sign_ll", "wait 500", "click ll_sign", "wait 500"));
        assertEquals("需要实人认证才能签到！", ShadowToast.getTextOfLatestToast());
        assertEquals("签到有奖", text(start, "ll_sign"));
    }
}
