/*
 * Tests the two password flows by driving the app through Start scripts on a fresh phone from
 * Members. One resets the log-in password with an SMS code, then proves the old password fails and
 * the new one logs in. The other sets the payment password from account safety, first refusing a
 * five-digit value. Each test reads the SMS code the backend sent with backend.lastSmsCode, then
 * checks the latest toast from ShadowToast and the class of start.top().
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.mine.setting.AccountSafeActivity;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;
import com.telvoro.sschat.user.ui.new_account.LoginNewActivity;
import com.telvoro.sschat.user.ui.new_account.PerfectInfoActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Passwords: the forgotten log-in password is reset by SMS; the payment password is set in account safety. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PasswordTest {

    @Test
    public void forgottenPasswordIsResetBySmsAndOnlyTheNewOneLogsIn() {
        String phone = Members.newPhone();
        // The member signs up with "abc123" so that, after the reset, that old password can be
        // tried and must be refused.
        Start start = Members.signUp(phone, "abc123");
        start.run(Arrays.asList("open com.telvoro.sschat.user.ui.new_account.LoginNewActivity", "click tv_forget_pwd",
                "type et_login_phone " + phone, "click tv_next_step", "wait 300", "click 点击验证", "wait 300"));
        // The code only exists once the verify step has run, so it is read here as its own step
        // between the two scripts.
        start.do_("type codeView " + start.backend.lastSmsCode(phone));
        // "type et_login_pwd" has no value here; the check below needs the field to hold nothing
        // but what the key events add.
        start.run(Arrays.asList("click tv_next_step", "wait 300", "type et_login_pwd"));
        // the new password takes letters and digits only
        TextView password = (TextView) start.find("et_login_pwd");
        // A digit key and the pound key are sent straight to the field. Only "1" must remain, so
        // the field accepts the digit and drops the symbol.
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POUND));
        assertEquals("1", password.getText().toString());
        start.run(Arrays.asList("type et_login_pwd new456", "type et_login_pwd_again new456",
                "click tv_confirm", "wait 1500"));
        // The wait of 1500 comes before the toast and screen checks, which expect the "修改成功" toast
        // and a return to LoginNewActivity.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof LoginNewActivity);

        // iv_check is clicked only before this first attempt; the retry below just retypes the
        // password and taps log-in again.
        start.run(Arrays.asList("type et_login_phone " + phone, "type et_login_pwd abc123", "click iv_check", "click tv_login", "wait 300"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("type et_login_pwd new456", "click tv_login", "wait 300"));
        // A successful log-in is shown by the screen reached, PerfectInfoActivity, not by a toast.
        assertTrue(start.top() instanceof PerfectInfoActivity);
    }

    @Test
    public void payPasswordIsSetInAccountSafetyWithTheSmsCodeAndMustHaveSixDigits() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        start.run(Arrays.asList("click tab_mine", "wait 300", "click set_ll", "wait 300", "click rl_account", "wait 300",
                "click ll_zhifu", "wait 300", "click tv_forget_verification_code", "wait 300", "click 点击验证", "wait 300"));
        start.do_("type et_forget_code " + start.backend.lastSmsCode(phone));
        // A five-digit value is refused with a toast while the screen stays open, so the retry
        // below only retypes et_forget_pwd and keeps the SMS code already typed.
        start.run(Arrays.asList("type et_forget_pwd 12345", "click tv_forget_sure", "wait 300"));
        assertEquals("支付密码必须为6位数字", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof ForgetPWDActivity);

        start.run(Arrays.asList("type et_forget_pwd 123456", "click tv_forget_sure", "wait 300"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof AccountSafeActivity);
        // Back on AccountSafeActivity, the payment row now shows the text "已设置".
        assertTrue(start.find("已设置") != null);
        // a pay password just set opens as a change on the next tap
        start.run(Arrays.asList("wait 1100", "click ll_zhifu", "wait 300"));
        assertTrue(start.top() instanceof ForgetPWDActivity);
        // The reopened ForgetPWDActivity is told apart from the first visit only by the "修改支付密码"
        // text it shows.
        assertTrue(start.find("修改支付密码") != null);
    }
}
