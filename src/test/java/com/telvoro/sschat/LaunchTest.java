package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.telvoro.sschat.user.ui.new_account.InputPhoneActivity;

import java.util.Arrays;

import org.junit.Test;
import org.litepal.LitePal;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A new user starts the app, sees the launcher under the privacy agreement, and agrees; a stored member goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchTest {

    @Test
    public void newUserAgreesOnTheLauncherAndCanGoOn() {
        Start start = new Start().run(Arrays.asList());
        assertTrue(start.top() instanceof LauncherActivity);
        assertNotNull("agreement popup", start.find("agree"));
        assertFalse(consent(start));

        start.do_("click agree");
        assertNull("popup closed", start.find("agree"));
        assertTrue(consent(start));
        assertNotNull(start.find("login"));

        start.do_("click register");
        assertTrue(start.top() instanceof InputPhoneActivity);
        assertEquals(1, start.top().getIntent().getIntExtra("type", 0));
    }

    @Test
    public void storedMemberStartsAgainOnTheMainScreen() {
        Members.onMain(Members.newPhone());
        Start again = new Start().run(Arrays.asList("wait 500"));
        assertTrue(again.top() instanceof MainActivity);

        // six days on, the splash shows its ad first (the ad stand-in has none) and then goes on to the main screen
        UserInfoBean user = LitePal.find(UserInfoBean.class, 1);
        user.setCreate_time(String.valueOf(System.currentTimeMillis() / 1000 - 6 * 86400));
        user.saveOrUpdate("id = 1");
        Start later = new Start().run(Arrays.asList("wait 500"));
        assertTrue(later.top() instanceof MainActivity);
    }

    private static boolean consent(Start start) {
        return start.app.getSharedPreferences("share_data", Context.MODE_PRIVATE).getBoolean("privacy", false);
    }
}
