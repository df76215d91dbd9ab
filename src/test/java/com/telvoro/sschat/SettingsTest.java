/*
 * Checks that settings a new member changes are stored and not just shown. Each test changes
 * switches, times or fields through Start scripts, leaves with back, reopens the screen, and reads
 * the views again through checked and text. Further tests cover clearing the cache, the about
 * page's agreement and log-out. The font test also checks the restarted main screen's
 * configuration.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.utils.PreferenceManager;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.start.Start;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserPrefs;

/** Settings: privacy, ways to add me, permissions, do not disturb, alerts, font size, chat background, forward interval, cache, about, log-out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsTest {

    /**
     * Casts the found view to CompoundButton, so an id that names any other kind of view fails
     * with ClassCastException.
     */
    private static boolean checked(Start start, String id) {
        return ((CompoundButton) start.find(id)).isChecked();
    }

    /**
     * EditText extends TextView, so fields that scripts type into are read back this way as well.
     */
    private static String text(Start start, String id) {
        return ((TextView) start.find(id)).getText().toString();
    }

    /** A new member on the settings screen. */
    private static Start onSettings() {
        return Members.onMain(Members.newPhone()).run(Arrays.asList("click tab_mine", "wait 300", "click set_ll", "wait 300"));
    }

    @Test
    public void privacyWaysToAddMeDoNotDisturbAndAlertsAreKeptAndReadBack() {
        Start start = onSettings();
        // The two backs leave both the add-my-way and privacy screens. Reopening privacy then
        // shows stored values rather than the views just clicked.
        start.run(Arrays.asList("click rl_privacy", "wait 500", "click switch_add_friend_verify", "wait 300",
                "click rl_add_my_way", "wait 500", "click switch_way_phone", "wait 300", "back", "back", "wait 300",
                "click rl_privacy", "wait 500"));
        assertTrue(checked(start, "switch_add_friend_verify"));
        start.run(Arrays.asList("click rl_add_my_way", "wait 500"));
        assertTrue(checked(start, "switch_way_phone"));
        // The QR-code way was never clicked, so a new member is expected to have it off.
        assertFalse(checked(start, "switch_way_qr_code"));

        // Both times are chosen by clicking the visible 02:00 and 08:00 entries and saved with 保存.
        // Reopening no-disturb makes the read-back come from stored state.
        start.run(Arrays.asList("back", "back", "wait 300", "click rl_no_bother", "wait 500", "click switch_voice_tip",
                "click rl_start_time", "wait 300", "click 02:00", "click rl_end_time", "wait 300", "click 08:00", "click 保存", "wait 500",
                "click rl_no_bother", "wait 500"));
        assertTrue(checked(start, "switch_voice_tip"));
        assertEquals("02:00", text(start, "tv_start_time"));
        assertEquals("08:00", text(start, "tv_end_time"));

        start.run(Arrays.asList("back", "wait 300", "click rl_new_message", "wait 300", "click switch_vibration_tip", "back", "wait 300",
                "click rl_new_message", "wait 300"));
        // One click is expected to leave vibration off, so the test relies on a new member
        // starting with it on.
        assertFalse(checked(start, "switch_vibration_tip"));
    }

    @Test
    public void friendKeptFromMyMomentsIsSavedAndReadBackAndTheChatBackgroundIsSetForAllChats() throws IOException {
        Start start = onSettings();
        String phone = Members.newPhone();
        ChatTest.befriend(start, phone);
        start.run(Arrays.asList("click rl_privacy", "wait 500", "click rl_not_allow_see_me", "wait 500"));
        // The number in parentheses counts the blocked friends. It must read 0 before the pick and
        // 1 after the friend is confirmed with 确定(1) and saved.
        assertEquals("已禁止TA看我的人脉圈(0)", text(start, "tv_hint"));
        ((RecyclerView) start.find("recyclerView")).getChildAt(0).performClick();
        // The friend's row is named "用户" followed by the phone from index 7 on, and it is scrolled
        // into view before it is clicked.
        start.run(Arrays.asList("wait 500", "scroll 用户" + phone.substring(7), "click 用户" + phone.substring(7), "click 确定(1)", "wait 300", "click 保存", "wait 500",
                "click rl_not_allow_see_me", "wait 500"));
        assertEquals("已禁止TA看我的人脉圈(1)", text(start, "tv_hint"));
        assertTrue(start.find("用户" + phone.substring(7)) != null);

        start.run(Arrays.asList("back", "back", "wait 300", "click rl_general", "wait 300", "click rl_chat_bg", "wait 300",
                "click 从相册选择", "wait 300", "pick start/avatar.png", "wait 300"));
        // The picked picture is saved under the key GlobalChatBg. Only its .png suffix is checked,
        // because the app chooses the stored path.
        assertTrue(PreferenceManager.getInstance().getChatBg("GlobalChatBg").endsWith(".png"));
    }

    @Test
    public void largerFontRestartsTheMainScreenAndTheForwardIntervalStopsAtTenSeconds() {
        Start start = onSettings();
        start.run(Arrays.asList("click rl_general", "wait 300", "click rl_font_size", "wait 300", "click phoneSystem", "click 大", "click save", "wait 300",
                "click 确定", "wait 800"));
        assertTrue(start.top() instanceof MainActivity);
        // The 大 option must bring the restarted MainActivity a fontScale of 1.2. It is compared
        // within 0.01 because it is a float.
        assertEquals(1.2f, start.top().getResources().getConfiguration().fontScale, 0.01f);

        start.run(Arrays.asList("click tab_mine", "wait 300", "click set_ll", "wait 300", "click rl_forward_setting", "wait 300",
                "click switch_custom_interval_time", "type et_interval 12"));
        // Typing 12 goes past the limit, so a toast appears and the field is set to 10. Reopening
        // also shows 10, which shows the capped value is what was saved.
        assertEquals("最大间隔时间为 10 秒", ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(start, "et_interval"));
        start.run(Arrays.asList("back", "wait 300", "click rl_forward_setting", "wait 300"));
        assertEquals("10", text(start, "et_interval"));
    }

    @Test
    public void theCustomForwardIntervalChosenIsKeptOnReopening() {
        Start start = onSettings();
        start.run(Arrays.asList("click rl_forward_setting", "wait 300", "click switch_custom_interval_time", "back", "wait 1100",
                "click rl_forward_setting", "wait 300"));
        // This switch is read through isSelected, not isChecked. With no number typed, the
        // interval reads back as 1.
        assertTrue(start.find("switch_custom_interval_time").isSelected());
        assertEquals("1", text(start, "et_interval"));
    }

    @Test
    public void cacheIsClearedAboutOpensItsAgreementAndLogOutEndsOnTheLauncher() {
        Start start = onSettings();
        start.run(Arrays.asList("click rl_cache", "wait 300", "click tv_clear_system_cache", "click 确定", "wait 300"));
        assertEquals("缓存清除完毕", ShadowToast.getTextOfLatestToast());
        assertEquals("清除系统缓存 (0K)", text(start, "tv_system_cache_size"));

        start.run(Arrays.asList("back", "wait 300", "click ll_setting_about", "wait 500", "click register_agreement", "wait 300"));
        assertTrue(start.top() instanceof com.WebViewActivity);

        // The first back leaves the agreement and the second leaves about. tv_logout is then
        // scrolled into view before it is clicked.
        start.run(Arrays.asList("back", "back", "wait 300", "scroll tv_logout", "click tv_logout", "wait 1000"));
        assertTrue(start.top() instanceof LauncherActivity);
        assertTrue(TextUtils.isEmpty(UserPrefs.getToken()));
        // After log-out, the token must be empty and the session must hold either no user or one
        // with an empty uid. A fresh Start must then also stop on the launcher, so nothing of the
        // log-in is resumed.
        assertTrue(UserSession.getInstance().getUserInfo() == null || TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getUid()));
        // and the app started again stays on the launcher
        assertTrue(new Start().run(Arrays.asList("wait 500")).top() instanceof LauncherActivity);
    }

    @Test
    public void showNewMessageInfoSwitchIsKeptOnReopening() {
        Start start = onSettings();
        start.run(Arrays.asList("click rl_new_message", "wait 300"));
        // The switch's first state is read before the click, so the test holds whichever way it
        // starts. After reopening, the one click must have inverted it.
        boolean shown = checked(start, "switch_show_new_msg_info");
        start.run(Arrays.asList("click switch_show_new_msg_info", "back", "wait 300", "click rl_new_message", "wait 300"));
        assertEquals(!shown, checked(start, "switch_show_new_msg_info"));
    }
}
