/*
 * Runs one member through the news screens against the test backend: an item is added on the
 * backend, found under its channel, liked, shared and commented on. The member's comment must then
 * appear both on the item and in the member's own comment list. An empty comment is checked first
 * and must be refused with a toast.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.telvoro.sschat.start.Start;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** News: a channel lists the news service's items; one is read, liked, shared and commented on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NewsTest {

    @Test
    public void newsItemOfAChannelIsReadLikedSharedAndCommentedOnAndTheCommentIsListedAsMine() {
        Start start = Members.onMain(Members.newPhone());
        // The item is put on the backend after sign-up and before the news screens open, so the
        // channel's first load already lists it.
        start.backend.addNews(2, "Robots learn to walk", "Tech Daily", "<p>A long text about robots.</p>", "https://news.example/robots");
        start.run(Arrays.asList("click tab_discover", "wait 1000", "click 新闻资讯", "wait 1000", "click more_channel", "wait 500",
                "click 科技", "wait 1000", "click Robots learn to walk", "wait 1000", "click zan_ll", "wait 500", "click share_ll", "wait 500",
                "screen news-detail"));
        assertNotNull(start.find("Robots learn to walk"));
        // A single like from this member gives a count of one.
        assertEquals("1人觉得很赞", FeedTest.text(start, "zan_num"));
        // an empty comment is refused; a comment is listed under the comments tab and under my comments
        start.run(Arrays.asList("click comment_tv"));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("wait 1100", "type comment_edit Well explained", "click comment_tv", "wait 500", "click 评论", "wait 500"));
        assertNotNull(start.find("Well explained"));
        // Going back to the news list and opening my comments shows the comment together with the
        // title of the item it belongs to.
        start.run(Arrays.asList("back", "wait 300", "click 我的评论", "wait 500"));
        assertNotNull(start.find("Well explained"));
        assertNotNull(start.find("Robots learn to walk"));
    }
}
