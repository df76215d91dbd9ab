package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;


import com.telvoro.sschat.c2c.subsidy.SubsidySearch2Activity;
import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.SearchInputActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Ads: the ad stand-ins have none; a reward video says so, a banner place stays empty and its screen goes on (the splash: LaunchTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AdsTest {

    @Test
    public void rewardVideoShowsTheNoAdMessageAndABannerPlaceStaysEmpty() {
        Start start = Members.onMain(Members.newPhone());
        start.run(Arrays.asList("click tab_mine", "wait 300", "click sign_ll", "wait 1000"));
        String count = ((TextView) start.find("video_num")).getText().toString();
        start.run(Arrays.asList("click video_ll", "wait 300", "click btn", "wait 1000"));
        assertEquals("no ad", ShadowToast.getTextOfLatestToast());
        assertEquals(count, ((TextView) start.find("video_num")).getText().toString());

        // the subsidy mall's search input asks for a banner, gets none and searches on
        start.run(Arrays.asList("click close", "back", "wait 300", "click 确认离开", "wait 300", "click tab_discover", "wait 1000",
                "scroll 补贴商城", "wait 300", "click 补贴商城", "wait 1000", "click serchLl", "wait 1000"));
        assertTrue(start.top() instanceof SearchInputActivity);
        assertEquals(0, ((ViewGroup) start.top().findViewById(R.id.flContainer)).getChildCount());
        start.run(Arrays.asList("type input 手机", "click search", "wait 1000"));
        assertTrue(start.top() instanceof SubsidySearch2Activity);
    }
}
