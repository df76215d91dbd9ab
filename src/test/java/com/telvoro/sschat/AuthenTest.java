/*
 * Two Robolectric tests of real-name certification against the test backend. The first opens the
 * face check from the Mine tab's security entry. It gets the missing-photo toast, then feeds a
 * generated PNG through the picker and expects the face service's refusal. It then marks the
 * member verified in the backend and relaunches the app to see the certified label. The second
 * fills the bank card form and is sent to the certification screen. After the member is marked
 * verified, it resubmits the same form and lands back on the account screen.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.ui.mine.setting.AccountActivity;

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

/** Real-name certification: the face check is refused; a verified member's certification shows and the screens that need it go on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AuthenTest {

    private static String text(Start start, String id) {
        // Any view that find can't locate, or that is not a TextView, makes this throw rather than
        // return a value.
        return ((TextView) start.find(id)).getText().toString();
    }

    @Test
    public void faceCheckIsRefusedAndAVerifiedMemberIsShownCertified() throws IOException {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        start.run(Arrays.asList("click tab_mine", "wait 500", "scroll safe_ll", "click safe_ll", "wait 500"));
        assertEquals("未认证", text(start, "tv_face_auth"));
        // Submitting before any ID photo is chosen is refused by the form itself, before any face
        // service is reached.
        start.run(Arrays.asList("click ll_face_auth", "wait 300", "click tv_four_authen_idCard"));
        assertEquals("请添加身份证正面照片", ShadowToast.getTextOfLatestToast());

        // An 8x8 RGB_565 PNG written to a temp file serves as the ID card front; its path is
        // handed to the picker below.
        File card = File.createTempFile("idcard", ".png");
        try (FileOutputStream out = new FileOutputStream(card)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted on the shadow application so that a camera permission check behind the photo
        // slot passes without a system dialog.
        shadowOf(start.app).grantPermissions(Manifest.permission.CAMERA);
        start.run(Arrays.asList("click iv_four_authen_positive", "wait 300", "pick " + card, "wait 1000",
                "click tv_four_authen_idCard", "wait 500"));
        assertEquals("刷脸认证服务暂不可用，请稍后再试", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("back", "wait 300"));
        // Backing out after the refusal leaves the status unverified, so a refused face check
        // changes nothing.
        assertEquals("未认证", text(start, "tv_face_auth"));

        // verified elsewhere: the app learns it when the Mine tab loads the profile again
        start.backend.markVerified(phone);
        // A fresh Start replaces the old one; its leading wait lets the relaunched main screen
        // settle before the Mine tab is tapped.
        start = new Start().run(Arrays.asList("wait 500", "click tab_mine", "wait 500", "scroll safe_ll", "click safe_ll", "wait 500"));
        assertEquals("已认证", text(start, "tv_face_auth"));
    }

    @Test
    public void bankCardOfAnUnverifiedMemberSendsThemToCertificationAndIsBoundOnceVerified() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        // The route goes through settings and account safety to the bank form; the filled name, ID
        // number, card and bank let the submission reach the server, whose refusal names the
        // certification.
        start.run(Arrays.asList("click tab_mine", "wait 300", "click set_ll", "wait 300", "click rl_account", "wait 300",
                "click ll_account_safe_account", "wait 300", "click bank_ll", "wait 500", "type etUserName 张三",
                "type identityCard 110101199001011237", "type etCard 6222020202020209", "click tvBankName", "wait 300",
                "click 中国银行", "click tvConfirm", "wait 500"));
        assertEquals("绑定银行卡需要先完成实人认证", ShadowToast.getTextOfLatestToast());
        // the app's tip for code 554 takes the member to certification
        start.run(Arrays.asList("wait 1100", "click 确定", "wait 300"));
        // Confirming the tip shown for the refusal leaves the certification center on top.
        assertTrue(start.top() instanceof AuthenCenterActivity);

        start.backend.markVerified(phone);
        // Going back returns to the bank form with its fields still filled, so tapping confirm
        // again resubmits the same card, now for a verified member.
        start.run(Arrays.asList("back", "wait 300", "click tvConfirm", "wait 500"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof AccountActivity);
    }
}
