/*
 * Drives the app in Robolectric by scripted steps on a 360×640dp screen. One test sends a chat
 * message to a new friend, collects it from the message's long-press menu, and follows it through
 * the collection list, the 文字 filter, its detail, a tag and a search. The other opens the
 * collection from Mine and writes a note. Each step list runs through Start, and assertions read
 * the top activity, views found by text or id, and the latest toast.
 */
package com.telvoro.sschat;

import static com.telvoro.sschat.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.base.BaseActivity;
import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.group.collect.CollectActivity;
import com.telvoro.sschat.ui.group.collect.CollectDetailActivity;
import com.telvoro.sschat.ui.group.collect.CreateNoteActivity;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Collections: a chat message collected, listed by kind, opened, tagged and found; a note written. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CollectTest {

    @Test
    public void collectedMessageIsListedOpenedTaggedAndFound() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String friend = ChatTest.befriend(start, Members.newPhone());
        // The message is held (long-pressed) to reach its 收藏 item, and the waits give the sent and
        // collected states time to reach the screen before the next step.
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "type et_sendmessage 明天见",
                "click btn_send", "wait 300", "hold 明天见", "wait 300", "click 收藏", "wait 300",
                "click +", "click 收藏", "wait 500"));
        assertTrue(start.top() instanceof CollectActivity);
        assertNotNull(start.find("明天见"));
        start.run(Arrays.asList("click 文字", "wait 500", "click 明天见", "wait 500"));
        assertTrue(start.top() instanceof CollectDetailActivity);
        assertEquals("明天见", text(start, "text"));
        ((BaseActivity) start.top()).getTitleBar().getRightTextView().performClick();
        start.run(Arrays.asList("wait 300", "click 编辑标签", "wait 500", "type et_input_tag 工作", "click 确定",
                "click 完成", "wait 300", "back", "wait 300"));
        assertEquals("工作", text(start, "tag"));
        // Searching for the tag finds the message although its text lacks 工作, so the search
        // matches tags too.
        start.run(Arrays.asList("back", "wait 300", "click ll_search", "wait 500", "type searchEt 工作", "wait 300"));
        assertNotNull(start.find("明天见"));
    }

    @Test
    public void noteIsWrittenAndAnEmptyOneRefused() {
        Start start = Members.onMain(Members.newPhone());
        start.run(Arrays.asList("click tab_mine", "wait 500", "scroll 导出收藏", "click 导出收藏", "wait 500", "click 我的收藏", "wait 500",
                "click ll_create", "wait 300", "click 保存", "wait 300"));
        assertTrue(start.top() instanceof CreateNoteActivity);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("type input 买牛奶", "click 保存", "wait 500"));
        assertTrue(start.top() instanceof CollectActivity);
        assertNotNull(start.find("买牛奶"));
        start.run(Arrays.asList("click 笔记", "wait 500"));
        assertNotNull(start.find("买牛奶"));
    }
}
