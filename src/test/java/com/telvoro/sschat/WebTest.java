package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.c2c.nassqill.WebPageNavigationActivity;
import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.discover.GamesWebActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The discover tab's web and games entries and the game earnings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WebTest {

    @Test
    public void webAndGamesEntriesOpenTheirPagesAndNoGameEarningsAreExchanged() {
        FeedTest.locate();
        Start start = Members.onMain(Members.newPhone()).run(Arrays.asList("wait 1000", "click tab_discover", "wait 1000",
                "scroll 活动专区", "wait 300", "click 活动专区", "wait 1000"));
        assertTrue(start.top() instanceof com.WebViewActivity);
        start.run(Arrays.asList("back", "wait 1100", "scroll 优惠加油", "click 优惠加油", "wait 1000"));
        assertTrue(start.top() instanceof WebPageNavigationActivity);
        // a link entry to the C2C shop opens its pages in the shopping screen
        start.run(Arrays.asList("back", "wait 1100", "scroll 好物集市", "click 好物集市", "wait 1000"));
        assertTrue(start.top() instanceof ShoppingActivity);
        // the games entry: the game platform can't be had, and its screen says so
        start.run(Arrays.asList("back", "wait 1100", "scroll 游戏", "click 游戏", "wait 500"));
        assertTrue(start.top() instanceof GamesWebActivity);
        assertNotNull(start.find("游戏暂不可用"));
        // the game earnings (which nothing opens) list what the backend holds: none to exchange
        start.run(Arrays.asList("back", "wait 1100", "open com.telvoro.sschat.ui.mine.spread.GamesEarningsActivity", "wait 1000"));
        assertEquals("0.0", ((TextView) start.find("id_money_tv")).getText().toString());
        assertNotNull(start.find("暂无收益！"));
        start.run(Arrays.asList("click luckyCoupon", "wait 500"));
        assertEquals("余额不足，无法兑换", ShadowToast.getTextOfLatestToast());
    }
}
