/*
 * Checks the couple-welfare path in Robolectric. A member with another member registered against
 * their phone and marked verified sees the new-member packet, opens its task list, signs in and
 * reaches the invite-twenty packet. A new member's message tab offers the sign-in page. Task
 * states are read through status, which goes from a task's text to its row.
 */
package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.mine.SignActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Couple welfare: an invitation's red packet on the main screen, the welfare tasks and the invite-friends packet; the daily chat popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CoupleTest {

    /** The state shown in the row of the task with this text. */
    static String status(Start start, String task) {
        // Two parents up from the task's text is its row, so a change in the row layout's nesting
        // breaks this lookup.
        View row = (View) start.find(task).getParent().getParent();
        return ((TextView) row.findViewById(R.id.tv_complete_status)).getText().toString();
    }

    @Test
    public void anInvitationsPacketLeadsThroughTheWelfareTasksToTheInvitePacket() {
        String a = Members.newPhone();
        Start start = Members.onMain(a);
        Members.other(start, Members.newPhone(), a);
        start.backend.markVerified(a);
        // MainActivity is reopened after these backend changes, and the packet hint is read from
        // the new screen.
        start.run(Arrays.asList("open " + MainActivity.class.getName(), "wait 1000"));
        assertEquals("新人红包", text(start, "tv_couple_packet_hint"));
        start.run(Arrays.asList("click 去拆红包", "wait 1000"));
        assertEquals("去完成", status(start, "每日签到"));
        assertEquals("已完成", status(start, "完成实名认证"));
        assertEquals("已完成", status(start, "邀请一位好友注册"));
        assertEquals("待解锁", status(start, "邀请20位好友体验领红包"));

        start.run(Arrays.asList("click 每日签到", "wait 1000", "click ll_sign", "wait 500", "click ll_root", "back", "wait 300",
                "click 确认离开", "wait 1000"));
        // Once sign-in completes the first three tasks, the last one moves from 待解锁 to 待完成.
        assertEquals("已完成", status(start, "每日签到"));
        assertEquals("待完成", status(start, "邀请20位好友体验领红包"));
        // the tasks' window counts down from seven days after sign-up
        assertEquals("06天23时", text(start, "tv_day") + "天" + text(start, "tv_hour") + "时");
        start.run(Arrays.asList("click 邀请20位好友体验领红包", "wait 1500"));
        // One friend invited out of the twenty leaves 19.
        assertEquals("再邀请19位好友体验即可获得", text(start, "tv_invite_num"));
        assertEquals("1", text(start, "tv_packet_voucher"));
        assertEquals("立即邀请", text(start, "tv_go_invite"));
    }

    @Test
    public void theMessageTabAsksANewMemberToSignInForTheDailyRewards() {
        Start start = Members.onMain(Members.newPhone()).run(Arrays.asList("click tab_message", "wait 1000"));
        assertEquals("去签到", text(start, "tv_confirm"));
        start.run(Arrays.asList("click 去签到", "wait 1000"));
        assertTrue(start.top() instanceof SignActivity);
    }
}
