package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.sschat.c2c.lucky_group.packet.CashPacketDetailActivity;
import com.telvoro.sschat.c2c.subsidy.SubsidySearch2Activity;
import com.telvoro.sschat.start.Start;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J47 cash red-packet campaign; J49 subsidy mall. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CashTest {

    /** A new member on the discover tab, scrolled to its last entries. */
    private static Start onDiscover() {
        Start start = Members.onMain(Members.newPhone()).run(Arrays.asList("wait 1000", "click tab_discover", "wait 1000"));
        RecyclerView list = (RecyclerView) start.find("rcv_discover");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return start.run(Arrays.asList("wait 300"));
    }

    @Test
    public void campaignShowsTheMembersChangeAndNoPacketToGrab() {
        Start start = onDiscover().run(Arrays.asList("click 现金红包", "wait 1000"));
        assertEquals("0.00", ((TextView) start.find("tv_change_price")).getText().toString());
        start.run(Arrays.asList("click rl_change", "wait 1000"));
        assertEquals("0.00", ((TextView) start.find("tv_money")).getText().toString());
        assertNotNull(start.find("暂无领取"));
        start.run(Arrays.asList("back", "wait 300", "click rl_couple_red_packet", "wait 1000"));
        assertNotNull(start.find("暂无现金红包"));
        start.run(Arrays.asList("open " + CashPacketDetailActivity.class.getName() + " packetId=1", "wait 500"));
        assertEquals("红包不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subsidyMallSearchFindsNoGoods() {
        Start start = onDiscover().run(Arrays.asList("click 补贴商城", "wait 1000", "click serchLl", "wait 500",
                "type input 手机", "click search", "wait 1000"));
        assertTrue(start.top() instanceof SubsidySearch2Activity);
        assertNotNull(start.find("暂无商品！"));
    }
}
