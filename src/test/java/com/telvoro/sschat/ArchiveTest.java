package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvoro.sschat.start.Start;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J11 chat records exported as an archive, its categories managed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ArchiveTest {

    @Test
    public void chatRecordsAreExportedAsAnArchive() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String friend = ChatTest.befriend(start, Members.newPhone());
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "type et_sendmessage 明天见",
                "click btn_send", "wait 300", "hold 明天见", "wait 300", "click 多选", "wait 300", "click 导出", "wait 500", "click 下一步", "wait 500",
                "type title 周末计划", "click 付费查看", "type pay_input 5", "click 完成", "wait 1000",
                "back", "wait 300", "click tab_mine", "wait 500", "scroll 导出收藏", "click 导出收藏", "wait 500", "click 导出记录", "wait 1000"));
        assertNotNull(start.find("周末计划"));
        assertEquals(android.view.View.VISIBLE, start.find("pay").getVisibility());
        // a category is made in the category manager
        start.run(Arrays.asList("click manage", "wait 500", "click 新建分类", "wait 300"));
        ((EditText) first(start.windows().get(0))).setText("工作");
        start.run(Arrays.asList("click 确定", "wait 1000"));
        assertNotNull(start.find("工作"));
    }

    private static View first(View view) {
        if (view instanceof EditText) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
