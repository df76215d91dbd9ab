/*
 * Checks the invite page and mentor binding. The member's promo code is their phone number, shown
 * with a share code image. An unknown phone is refused as mentor, and a registered member is bound
 * and shown as mentor.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.sschat.start.Start;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Invites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class InviteTest {

    @Test
    public void myPromoCodeShowsAndAMentorIsBoundByPhoneAfterAnUnknownOne() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        String mentor = Members.newPhone();
        // The mentor is made to exist on the backend first, so that the later query finds them.
        Members.other(start, mentor);
        start.run(Arrays.asList("wait 1000", "click tab_mine", "wait 1000", "scroll work_ll", "click work_ll", "wait 1000", "screen promo"));
        // The invite code shown is the member's own phone.
        assertEquals("邀请码：" + phone, ((TextView) start.find("tvInviteCode")).getText().toString());
        assertNotNull(((ImageView) start.find("iv_share_code")).getDrawable());
        start.run(Arrays.asList("back", "wait 500", "scroll 绑定导师", "click 绑定导师", "wait 500", "type input 13000000000",
                "click query", "wait 1000"));
        // A number no member registered gives the user-not-found toast.
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("type input " + mentor, "click query", "wait 1000", "click bind", "wait 500", "click 确定",
                "wait 1000"));
        // The bound mentor is shown as 用户 plus the mentor's phone characters from index 7 on.
        assertEquals("导师：用户" + mentor.substring(7), ((TextView) start.find("upNickMane")).getText().toString());
    }
}
