package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dueeeke.videoplayer.player.VideoView;
import com.telvoro.sschat.start.Start;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Shared viewers: a video moment plays in the video player through the phone's media player; a newer version is offered. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ViewerTest {

    @Test
    public void videoMomentPlaysInTheVideoPlayer() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        String video = start.backend.baseUrl() + "/files/clip.mp4";
        FeedTest.call(start, phone, "POST", "friend/v1/moment", "text=clip&video_url=" + video + "&video_icon_url=");
        start.run(Arrays.asList("click tab_discover", "click rl_circle", "wait 500", "click rl_video", "wait 500"));
        assertEquals("VideoPlayActivity", start.top().getClass().getSimpleName());
        VideoView player = (VideoView) start.find("exo_play_context_id");
        assertTrue(player.isPlaying());
        // the start's decoder plays the clip (a minute long): its time moves and shows under the picture
        int at = player.getCurrentPosition();
        start.run(Arrays.asList("wait 500"));
        assertTrue(player.getCurrentPosition() > at);
        assertNotNull(start.find("01:00"));
    }

    @Test
    public void newerVersionFoundByTheStartsUpgradeCheckIsOfferedAndPutOff() {
        UpgradeInfo next = new UpgradeInfo();
        next.versionCode = 2;
        next.newFeature = "修复已知问题";
        next.apkUrl = "http://127.0.0.1:9/sschat-2.apk";
        next.upgradeType = 1;
        Beta.publish(next);
        try {
            // the check runs 3 s after the SDKs are set up, which agreeing to the privacy terms starts
            Start start = new Start().run(Arrays.asList("click agree", "wait 5000"));
            assertNotNull(start.find("修复已知问题"));
            start.run(Arrays.asList("click 以后再说"));
            assertNull(start.find("修复已知问题"));
        } finally {
            Beta.publish(null);
        }
    }
}
