package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.sschat.c2c.nassqill.WebPageNavigationActivity;
import com.telvoro.sschat.start.Start;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J51 the discover tab's web entries and the game earnings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WebTest {

    @Test
    public void webEntriesOpenTheirPagesAndNoGameEarningsAreExchanged() {
        FeedTest.locate();
        Start start = Members.onMain(Members.newPhone()).run(Arrays.asList("wait 1000", "click tab_discover", "wait 1000"));
        RecyclerView list = (RecyclerView) start.find("rcv_discover");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        start.run(Arrays.asList("wait 300", "click 活动专区", "wait 1000"));
        assertTrue(start.top() instanceof com.WebViewActivity);
        start.run(Arrays.asList("back", "wait 1100", "click 优惠加油", "wait 1000"));
        assertTrue(start.top() instanceof WebPageNavigationActivity);
        // the game earnings (which nothing opens) list what the backend holds: none to exchange
        start.run(Arrays.asList("back", "wait 1100", "open com.telvoro.sschat.ui.mine.spread.GamesEarningsActivity", "wait 1000"));
        assertEquals("0.0", ((TextView) start.find("id_money_tv")).getText().toString());
        assertNotNull(start.find("暂无收益！"));
        start.run(Arrays.asList("click luckyCoupon", "wait 500"));
        assertEquals("余额不足，无法兑换", ShadowToast.getTextOfLatestToast());
    }
}
