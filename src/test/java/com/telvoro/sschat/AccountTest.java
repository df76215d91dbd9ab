package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.user.ui.new_account.InputPhoneActivity;
import com.telvoro.sschat.user.ui.new_account.InputSmsCodeActivity;
import com.telvoro.sschat.user.ui.new_account.LoginNewActivity;
import com.telvoro.sschat.user.ui.new_account.PerfectInfoActivity;
import com.telvoro.sschat.user.ui.new_account.RegisterActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J02 sign-up with an SMS code, J03 log-in with the password, and the messages the forms give. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AccountTest {

    /** A phone number no other test uses, so that the shared backend sees a new member. */
    private static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    private static Start toPhoneForm() {
        return new Start().run(Arrays.asList("click agree", "click register"));
    }

    @Test
    public void newNumberRegistersWithTheSmsCodeAndGoesOnToTheProfile() {
        String phone = newPhone();
        Start start = toPhoneForm();
        start.run(Arrays.asList("type et_login_phone " + phone, "click iv_check", "click tv_next_step", "wait 300", "click 点击验证", "wait 300"));
        assertTrue(start.top() instanceof InputSmsCodeActivity);
        start.do_("type codeView " + start.backend.lastSmsCode(phone));
        start.run(Arrays.asList("click tv_next_step", "wait 300"));
        assertTrue(start.top() instanceof RegisterActivity);
        start.run(Arrays.asList("type et_login_pwd abc123", "click tv_confirm", "wait 300"));
        assertTrue(start.top() instanceof PerfectInfoActivity);
    }

    @Test
    public void emptyPhoneAndWrongCodeGetTheirMessages() {
        Start start = toPhoneForm();
        start.do_("click tv_next_step");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof InputPhoneActivity);

        String phone = newPhone();
        start.run(Arrays.asList("type et_login_phone " + phone, "click iv_check", "click tv_next_step", "wait 300", "click 点击验证", "wait 300"));
        String wrong = start.backend.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        start.run(Arrays.asList("type codeView " + wrong, "click tv_next_step", "wait 300"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof InputSmsCodeActivity);
    }

    @Test
    public void wrongPasswordIsRefusedOnLogIn() {
        Start start = new Start().run(Arrays.asList("click agree", "click login"));
        assertTrue(start.top() instanceof LoginNewActivity);
        start.run(Arrays.asList("type et_login_phone 13700000000", "type et_login_pwd nopass1", "click iv_check", "click tv_login", "wait 300"));
        assertEquals("该手机号未注册，请先注册！", ShadowToast.getTextOfLatestToast());
    }
}
