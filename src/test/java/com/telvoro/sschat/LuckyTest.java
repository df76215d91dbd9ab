/*
 * Robolectric UI tests that drive the app through Start command scripts ("click", "wait", "back",
 * "scroll") and read labels through FeedTest.text to check the lucky draw page: its completed-task
 * count, the wheel's remaining draws, the prize crediting, the rankings and the title bar menu.
 * Each test begins with a member under a fresh phone number from Members, so the tests share no
 * member. The signing-in test has to run in order: it signs in, spins, collects, and only then
 * reopens the page to read the rankings.
 */
package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.sschat.ui.mine.lottery.WinnerRecordActivity;
import com.telvoro.sschat.ui.pool.AboutLuckyActivity;

import com.telvoro.sschat.start.Start;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The daily lottery wheel (tasks give draws); the lucky group-buy draw. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LuckyTest {

    @Test
    public void wheelShowsNoDrawsForANewMemberAndRefusesToSpin() {
        Start start = Members.onMain(Members.newPhone());
        start.run(Arrays.asList("wait 1000", "click tab_mine", "wait 1000", "click lucky_draw_ll", "wait 1000"));
        // A fresh member has completed no tasks, so the wheel page reports zero draws, and the
        // spin tap only raises the shortage toast.
        assertEquals("已完成：0项", text(start, "tv_complete_num"));
        start.run(Arrays.asList("click iv_lucky_lottery", "wait 1000"));
        assertEquals("剩余抽奖机会0次", text(start, "chance"));
        start.run(Arrays.asList("click image", "wait 300"));
        assertEquals("剩余抽奖机会不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingInGivesADrawWhosePrizeIsCredited() {
        String phone = Members.newPhone();
        Start start = Members.signUp(phone, "abc123");
        start.backend.markVerified(phone);
        Members.completeProfile(start, "m" + phone.substring(7));
        // The script signs in on the sign page and leaves it with back, which needs the "确认离开"
        // confirmation. It then returns to the mine tab and opens the lucky draw entry.
        start.run(Arrays.asList("click tab_mine", "wait 300", "click sign_ll", "wait 500", "click ll_sign", "wait 500",
                "click ll_root", "back", "wait 300", "click 确认离开", "wait 1000", "click lucky_draw_ll", "wait 1000"));
        assertEquals("已完成：1项", text(start, "tv_complete_num"));
        // The 6000 ms wait lets the spin finish before the remaining count and the prize label are
        // read.
        start.run(Arrays.asList("click iv_lucky_lottery", "wait 1000", "click image", "wait 6000"));
        assertEquals("剩余抽奖机会0次", text(start, "chance"));
        // The prize label carries the 券 suffix, for example "5券", which becomes 5 once the suffix
        // is stripped.
        int prize = Integer.parseInt(text(start, "number").replace("券", ""));
        start.run(Arrays.asList("click btn", "wait 500"));
        // The credited total is expected to be one more than the prize, shown with two decimals; a
        // prize of 5 gives "6.00".
        assertEquals(String.format("%.2f", 1.0 + prize), text(start, "number2"));
        // the page opened again ranks the member with the prize today and in all, and the 总中奖榜 lists the member
        start.run(Arrays.asList("back", "wait 300", "back", "wait 1100", "click lucky_draw_ll", "wait 1000"));
        assertTrue(Integer.parseInt(text(start, "tv_my_rank")) > 0);
        assertEquals(String.valueOf(prize), text(start, "tv_my_winner_num"));
        // The "scroll" step brings the member's row into view, so find can reach it below.
        start.run(Arrays.asList("click ll_total_rank", "wait 300", "scroll m" + phone.substring(7)));
        assertTrue(Integer.parseInt(text(start, "tv_my_rank")) > 0);
        assertEquals(String.valueOf(prize), text(start, "tv_my_winner_num"));
        // The row is the parent of the nickname view, so the lookup below stays inside this
        // member's entry.
        View row = (View) start.find("m" + phone.substring(7)).getParent();
        assertEquals(prize + "幸运券", ((TextView) row.findViewById(R.id.tv_winning_lucky)).getText().toString());
        // the medals of places 1 to 3 (whose rank number is hidden) tell the places apart by colour
        Set<Integer> medals = new HashSet<>();
        for (int medal : new int[] {R.drawable.one, R.drawable.two, R.drawable.three}) {
            // Each medal's solid colour goes into a set that merges equal colours, so a size of 3
            // shows that all three places differ.
            medals.add(((GradientDrawable) row.getContext().getDrawable(medal)).getColor().getDefaultColor());
        }
        assertEquals(3, medals.size());
    }

    @Test
    public void titleBarMenuOpensTheWinnerRecordAndTheDrawRule() {
        Start start = Members.onMain(Members.newPhone());
        start.run(Arrays.asList("wait 1000", "click tab_mine", "wait 1000", "click lucky_draw_ll", "wait 1100"));
        ((CommonTitleBar) start.find("titleBar")).getRightImageButton().performClick();
        start.run(Arrays.asList("wait 1100"));
        assertNotNull(start.find("抽奖规则"));
        start.run(Arrays.asList("click 中奖记录", "wait 1000"));
        assertTrue(start.top() instanceof WinnerRecordActivity);
        start.run(Arrays.asList("back", "wait 1100"));
        ((CommonTitleBar) start.find("titleBar")).getRightImageButton().performClick();
        start.run(Arrays.asList("wait 1100", "click 抽奖规则", "wait 1000"));
        assertTrue(start.top() instanceof AboutLuckyActivity);
        assertEquals("抽奖规则", ((CommonTitleBar) start.find("titleBar")).getCenterTextView().getText().toString());
        // the back button set by code has a real size, not a colour's 1px line
        assertTrue(((CommonTitleBar) start.find("titleBar")).getLeftImageButton().getDrawable().getIntrinsicWidth() > 1);
        assertTrue(text(start, "desc").startsWith("完成每日任务获得抽奖机会"));
    }
}
