/*
 * Robolectric tests of chat records exported as archives. Each test signs up a member, befriends a
 * second one through ChatTest.befriend, sends a message, multi-selects it and exports it with a
 * title and access settings, then checks what the archive lists, the chats and the server show.
 * export and shareAndOpen hold the shared steps: export leaves the chat when it is done, and
 * shareAndOpen forwards the archive from the owner's export list, logs in as the friend and opens
 * it from the chat with the owner. top compares on-screen positions to check list order, and first
 * finds the text field of a dialog window.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvoro.sschat.start.Start;

import com.telvoro.sschat.ui.group.archive.DerivedRecordActivity;
import com.telvoro.sschat.ui.group.archive.RecordActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Chat records exported as archives: categories, sharing, passwords, sales and the group essence. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ArchiveTest {

    @Test
    public void chatRecordsAreExportedAsAnArchive() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String friend = ChatTest.befriend(start, Members.newPhone());
        // Exports inline with paid access at 5, so the export list must show the title and a
        // visible pay marker.
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "type et_sendmessage 明天见",
                "click btn_send", "wait 300", "hold 明天见", "wait 300", "click 多选", "wait 300", "click 导出", "wait 500", "click 下一步", "wait 500",
                "type title 周末计划", "click 付费查看", "type pay_input 5", "click 完成", "wait 1000",
                "back", "wait 300", "click tab_mine", "wait 500", "scroll 导出收藏", "click 导出收藏", "wait 500", "click 导出记录", "wait 1000"));
        assertNotNull(start.find("周末计划"));
        assertEquals(android.view.View.VISIBLE, start.find("pay").getVisibility());
        // a category is made in the category manager
        start.run(Arrays.asList("click manage", "wait 500", "click 新建分类", "wait 300"));
        ((EditText) first(start.windows().get(0))).setText("工作");
        start.run(Arrays.asList("click 确定", "wait 1000", "click 新建分类", "wait 300"));
        ((EditText) first(start.windows().get(0))).setText("生活");
        start.run(Arrays.asList("click 确定", "wait 1000"));
        // Categories created in turn are listed in that order: 工作 has the smaller on-screen y.
        assertTrue(top(start.find("工作")) < top(start.find("生活")));
        // sorted by dragging, the order holds when the manager opens again
        start.run(Arrays.asList("click 排序", "wait 300", "drag 工作 生活", "wait 300", "click 完成", "wait 1000", "back", "wait 300",
                "click manage", "wait 1000"));
        // Dragging 工作 onto 生活, then closing and reopening the manager, must reverse the order,
        // which shows the new order was saved.
        assertTrue(top(start.find("生活")) < top(start.find("工作")));
        // the archive is put in a category from its menu
        start.run(Arrays.asList("back", "wait 500", "click dot", "wait 300", "click 标签分类", "wait 1000", "click 生活", "click 完成", "wait 1000"));
        assertEquals("生活", FeedTest.text(start, "categoryName"));
    }

    private static int top(View view) {
        // getLocationOnScreen fills x at index 0 and y at index 1; only y is returned, for
        // up-and-down comparisons.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** Exports the text sent to the friend as an archive with the given title and access settings. */
    private static void export(Start start, String friend, String title, String... settings) {
        // Sends 明天见, long-presses it, multi-selects and exports it, then types the title; the
        // archive always holds this one message.
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "type et_sendmessage 明天见",
                "click btn_send", "wait 300", "hold 明天见", "wait 300", "click 多选", "wait 300", "click 导出", "wait 500", "click 下一步", "wait 500",
                "type title " + title));
        // The settings are further Start steps that run between the title and 完成, for example
        // "click 密码查看" followed by "type pwd_input 8888".
        start.run(Arrays.asList(settings));
        start.run(Arrays.asList("click 完成", "wait 1000", "back", "wait 300"));
    }

    /** The owner shares the archive (导出记录, packed) with the friend; the friend logs in and taps it in the chat. */
    private static void shareAndOpen(Start start, String friendPhone, String title) {
        // The owner's uid is read before the log-in as the friend, because after that the session
        // holds the friend's user.
        String owner = com.telvoro.sschat.singleton.UserSession.getInstance().getUserInfo().getUid();
        // The friend is picked by the name 用户 plus the part of the number after index 7; for an
        // eleven-digit number such as 13712345678 that gives 用户5678.
        start.run(Arrays.asList("click tab_mine", "wait 500", "scroll 导出收藏", "click 导出收藏", "wait 500", "click 导出记录", "wait 1000",
                "click " + title, "wait 1000", "click 分享", "wait 300", "click 打包转发", "wait 1000", "click 用户" + friendPhone.substring(7),
                "click 确定(1)", "wait 1000"));
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        // If the log-in lands on the profile form (et_user_name is present), the friend's profile
        // is completed first, with the name f plus the same four digits.
        if (Members.logInAs(start, friendPhone).find("et_user_name") != null) Members.completeProfile(start, "f" + friendPhone.substring(7));
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + owner, "wait 500", "click " + title, "wait 1000"));
    }

    @Test
    public void archiveContentIsEditedAndSaved() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        export(start, ChatTest.befriend(start, Members.newPhone()), "编辑记录");
        start.run(Arrays.asList("click tab_mine", "wait 500", "scroll 导出收藏", "click 导出收藏", "wait 500", "click 导出记录", "wait 1000",
                "click dot", "wait 300", "click 修改课程内容", "wait 1000", "click iv_edit", "wait 300", "click 向上移动一条", "wait 300"));
        // The archive holds one message, so moving the first item up must be refused.
        assertEquals("已经是最上面一条了", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("wait 1000", "click iv_edit", "wait 300", "click 修改该条内容", "wait 300", "type et_sendmessage 后天见",
                "click btn_send", "wait 300"));
        // a video from the gallery is added as one more item
        start.run(Arrays.asList("wait 1000", "click iv_edit", "wait 300", "click 新增一条内容", "wait 300", "click 下加一条", "wait 300",
                "click +", "click 视频", "pick " + File.createTempFile("clip", ".mp4"), "wait 1000", "click 保存", "wait 1000",
                "click 编辑记录", "wait 1000"));
        // After saving and reopening by title, the record must show the edited text and an image
        // view for the added video.
        assertTrue(start.top() instanceof RecordActivity);
        assertNotNull(start.find("后天见"));
        assertNotNull(start.find("chatting_content_iv"));
    }

    @Test
    public void passwordArchiveAsksTheFriendForItsPassword() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String friendPhone = Members.newPhone();
        String friend = ChatTest.befriend(start, friendPhone);
        export(start, friend, "口令记录", "click 密码查看", "type pwd_input 8888");
        shareAndOpen(start, friendPhone, "口令记录");
        // 1234 differs from the 8888 set at export, so it must be refused; the right password then
        // opens the record.
        start.run(Arrays.asList("type pwd_input 1234", "click 查看", "wait 1000"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("wait 1000", "type pwd_input 8888", "click 查看", "wait 1000"));
        assertTrue(start.top() instanceof RecordActivity);
        assertNotNull(start.find("明天见"));
    }

    @Test
    public void paidArchiveIsBoughtWithTheFriendsCouponsOnceEnoughAreHeldAndJoinsItsGroup() throws IOException {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        String friendPhone = Members.newPhone();
        String friend = ChatTest.befriend(start, friendPhone);
        ChatTest.createGroup(start, "书友群", Members.other(start, Members.newPhone()));
        export(start, friend, "付费记录", "click 付费查看", "type pay_input 5", "click auto_to_group", "click selectGroup", "wait 1000",
                "click 书友群(2人)", "wait 500");
        shareAndOpen(start, friendPhone, "付费记录");
        // The price of 5 set at export is shown to the friend as 5.00.
        assertNotNull(start.find("该文档需要支付5.00随聊券"));
        start.run(Arrays.asList("click 去支付", "wait 1000"));
        // The fresh friend has no coupons, so the first payment fails; giveCoupons then gives
        // exactly the price.
        assertEquals("幸运券不足", ShadowToast.getTextOfLatestToast());
        start.backend.giveCoupons(friendPhone, 5);
        start.run(Arrays.asList("wait 1000", "click 去支付", "wait 1000"));
        assertTrue(start.top() instanceof RecordActivity);
        assertNotNull(start.find("明天见"));
        // the buyer joined the group the archive names
        assertEquals("书友群", FriendsTest.call(start, friendPhone, "GET", "group/v1/my_join", "").getAsJsonArray().get(0)
                .getAsJsonObject().get("group_name").getAsString());
        start.run(Arrays.asList("back", "wait 300", "back", "wait 300", "click tab_mine", "wait 500", "scroll 导出收藏", "click 导出收藏",
                "wait 500", "click 付费课程", "wait 1000"));
        assertNotNull(start.find("5.00豆购买"));
        // Logging back in as the owner shows the same sale from the seller's side.
        Members.logInAs(start, phone).run(Arrays.asList("click tab_mine", "wait 500", "scroll 导出收藏", "click 导出收藏", "wait 500",
                "click 付费课程", "wait 1000", "click 我售出的", "wait 1000"));
        assertNotNull(start.find("已售出5.00豆"));
    }

    @Test
    public void archiveIsSentToTheChatFromItsExportMenuUnlessSharingIsBanned() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String friend = ChatTest.befriend(start, Members.newPhone());
        export(start, friend, "转发记录");
        export(start, friend, "禁转记录", "click ban_diffuse");
        // Forwards 转发记录 into the open chat through the chat's + menu rather than from the Mine
        // tab.
        start.run(Arrays.asList("open com.telvoro.sschat.im.ui.ChatActivity userId=" + friend, "click +", "scroll 导出", "click 导出", "wait 1000",
                "click 转发记录", "wait 1000", "click 分享", "wait 300", "click 发送到当前聊天", "wait 300", "click 打包转发", "wait 500"));
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("back", "wait 300", "back", "wait 500"));
        assertNotNull(start.find("转发记录"));
        // an archive whose author banned sharing says so (the chat's menu is still open)
        start.run(Arrays.asList("scroll 导出", "click 导出", "wait 1000", "click 禁转记录", "wait 1000", "click 分享", "wait 300"));
        assertNotNull(start.find("为保护权益，作者已禁止一键分享"));
    }

    @Test
    public void exportedGroupChatRecordsAreAddedToTheGroupEssence() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        ChatTest.createGroup(start, "Team", ChatTest.befriend(start, Members.newPhone()));
        // The export is made inside a group chat, then added to that group's essence from the
        // export list.
        start.run(Arrays.asList("click tab_home", "wait 500", "click 我的群聊", "wait 800", "click Team(2人)", "wait 1000",
                "type et_sendmessage 周五聚餐", "click btn_send", "wait 300", "hold 周五聚餐", "wait 300", "click 多选", "wait 300", "click 导出",
                "wait 500", "click 下一步", "wait 500", "type title 群记录", "click 完成", "wait 1000", "click ···", "wait 1000",
                "scroll 群精华", "click 群精华", "wait 1000", "click 新增", "wait 300", "click 从导出记录添加", "wait 1000", "click 群记录", "wait 1000"));
        assertTrue(start.top() instanceof DerivedRecordActivity);
        assertNotNull(start.find("群记录"));
    }

    private static View first(View view) {
        // Searches depth-first in child order and returns the first EditText; a view that is
        // neither an EditText nor a ViewGroup gives null.
        if (view instanceof EditText) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
