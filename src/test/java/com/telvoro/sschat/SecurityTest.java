/*
 * Drives the settings screens of a new member through Start command scripts such as "click",
 * "type", "wait", "open" and "pick", then checks the result by the latest toast and the top
 * activity. Each test calls onSettings, which starts from Members.onMain with a fresh phone, so no
 * two tests share a member. Each run on a Start picks up from the screen the previous run left.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.mine.customer.CustomerActivity;
import com.telvoro.sschat.ui.mine.setting.AccountSafeActivity;
import com.telvoro.sschat.ui.mine.setting.CloseAccountActivity;
import com.telvoro.sschat.ui.mine.setting.MySettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Account security: the log-in password changed by SMS code, closing the account, feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SecurityTest {

    /** A new member on the settings screen. */
    private static Start onSettings(String phone) {
        // Opens the mine tab and then its settings entry, waiting 300 ms after each click. The
        // Start is returned so that callers can chain further run calls on it.
        return Members.onMain(phone).run(Arrays.asList("click tab_mine", "wait 300", "click set_ll", "wait 300"));
    }

    @Test
    public void logInPasswordIsChangedWithTheSmsCodeAndAWrongCodeIsRefused() {
        String phone = Members.newPhone();
        Start start = onSettings(phone);
        start.run(Arrays.asList("click rl_account", "wait 300", "click ll_login_pwd", "wait 300", "click tv_forget_verification_code",
                "wait 300", "click 点击验证", "wait 300", "type et_forget_code 000000", "type et_forget_pwd new456", "click tv_forget_sure",
                "wait 500"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Only the code field is typed again. The password typed in the first attempt stays in its
        // field, so both the successful submit and the log-in below use new456.
        start.run(Arrays.asList("type et_forget_code sms:" + phone, "click tv_forget_sure", "wait 1500"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof AccountSafeActivity);

        // the new password logs in
        start.run(Arrays.asList("open com.telvoro.sschat.user.ui.new_account.LoginNewActivity", "type et_login_phone " + phone,
                "type et_login_pwd new456", "click iv_check", "click tv_login", "wait 500"));
        assertTrue(start.top() instanceof MainActivity);
    }

    @Test
    public void closingTheAccountNeedsAReasonAndConsentAndEndsAtCustomerService() {
        Start start = onSettings(Members.newPhone());
        start.run(Arrays.asList("click rl_account", "wait 300", "click ll_account_safe_account", "wait 300", "click close_account_ll",
                "wait 300", "click nextBtn"));
        assertEquals("请选择注销原因", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof CloseAccountActivity);
        // checkbox2 supplies the reason, and then next is pressed twice. The second press comes
        // while the consent box is still unticked, and the toast below checks that it is refused.
        start.run(Arrays.asList("click checkbox2", "wait 1100", "click nextBtn", "wait 300", "click nextBtn"));
        assertEquals("请先同意放弃相关权益并满足条件", ShadowToast.getTextOfLatestToast());
        // Once consent is ticked, next opens a confirm dialog. Confirming it must land on
        // CustomerActivity and show the expected service notice.
        start.run(Arrays.asList("click checkbox", "wait 1100", "click nextBtn", "wait 300", "click 确定", "wait 300"));
        assertTrue(start.top() instanceof CustomerActivity);
        assertNotNull(start.find("在线客服暂不可用"));
    }

    @Test
    public void feedbackWithATextAndAPictureIsSentAndAnEmptyOneIsRefused() throws IOException {
        Start start = onSettings(Members.newPhone());
        start.run(Arrays.asList("click rl_feedback", "wait 300", "click 提交"));
        assertEquals("请输入您的问题描述", ShadowToast.getTextOfLatestToast());

        File picture = File.createTempFile("feedback", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap is written as PNG, so the picker is given a real image file. PNG is
            // lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        start.run(Arrays.asList("click iv_product_suggest", "type et_content 希望增加夜间模式", "click iv_pic_item", "wait 300",
                "pick " + picture, "wait 300", "wait 1100", "click 提交", "wait 1000"));
        // A send that carries text and the picked picture returns to MySettingActivity, and only
        // then is the thanks toast checked.
        assertTrue(start.top() instanceof MySettingActivity);
        assertEquals("感谢您的反馈，我们会及时跟进处理！", ShadowToast.getTextOfLatestToast());
    }
}
