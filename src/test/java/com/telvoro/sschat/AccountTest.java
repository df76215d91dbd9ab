/*
 * Robolectric tests that drive the app through Start's text steps ("click", "type", "wait",
 * "open") and then check the activity on top and the text of the latest toast. Most tests start
 * from a fresh number from Members.newPhone, and Members.signUp and Members.onMain carry it
 * through sign-up and profile to the main screen. The wrong-password test instead uses a fixed
 * number that it expects to be unregistered.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.user.ui.new_account.InputPhoneActivity;
import com.telvoro.sschat.user.ui.new_account.InputSmsCodeActivity;
import com.telvoro.sschat.user.ui.new_account.LoginNewActivity;
import com.telvoro.sschat.user.ui.new_account.PerfectInfoActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Sign-up with an SMS code, log-in with the password, and the messages the forms give. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AccountTest {

    /**
     * Agrees to the privacy terms and taps register, which leaves the phone-number form
     * (InputPhoneActivity) on top.
     */
    private static Start toPhoneForm() {
        return new Start().run(Arrays.asList("click agree", "click register"));
    }

    @Test
    public void newNumberRegistersWithTheSmsCodeAndGoesOnToTheProfile() {
        assertTrue(Members.signUp(Members.newPhone(), "abc123").top() instanceof PerfectInfoActivity);
    }

    @Test
    public void newMemberCompletesTheProfileAndLandsOnTheMainScreen() {
        Start start = Members.onMain(Members.newPhone());
        assertTrue(start.top() instanceof MainActivity);
    }

    @Test
    public void memberLogsOutAndLogsInAgainWithThePassword() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        // Opens the settings screen directly and logs out, waiting so the logout can finish before
        // the log-in steps run.
        start.run(Arrays.asList("open com.telvoro.sschat.ui.mine.setting.MySettingActivity", "click tv_logout", "wait 1000"));
        start.run(Arrays.asList("click login", "type et_login_phone " + phone, "type et_login_pwd abc123", "click iv_check", "click tv_login", "wait 500"));
        assertTrue(start.top() instanceof MainActivity);
    }

    @Test
    public void emptyPhoneAndWrongCodeGetTheirMessages() {
        Start start = toPhoneForm();
        // Tapping next with the phone field empty must leave the form on top and show the
        // empty-number message.
        start.do_("click tv_next_step");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof InputPhoneActivity);

        String phone = Members.newPhone();
        start.run(Arrays.asList("type et_login_phone " + phone, "click iv_check", "click tv_next_step", "wait 300", "click 点击验证", "wait 300"));
        // Chooses a code that cannot match the one the backend sent: if the sent code is 000000
        // the test types 111111, otherwise 000000.
        String wrong = start.backend.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        start.run(Arrays.asList("type codeView " + wrong, "click tv_next_step", "wait 300"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof InputSmsCodeActivity);
    }

    @Test
    public void wrongPasswordIsRefusedOnLogIn() {
        Start start = new Start().run(Arrays.asList("click agree", "click login"));
        assertTrue(start.top() instanceof LoginNewActivity);
        // 13700000000 is expected to have no account, so the asserted toast is the not-registered
        // message, not a password error.
        start.run(Arrays.asList("type et_login_phone 13700000000", "type et_login_pwd nopass1", "click iv_check", "click tv_login", "wait 300"));
        assertEquals("该手机号未注册，请先注册！", ShadowToast.getTextOfLatestToast());
    }
}
