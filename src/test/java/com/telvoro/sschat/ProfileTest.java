package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.friend.FriendInfoActivity;
import com.view.dialog.RxDialogEditSureCancel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My profile: the profile's fields, album, project experience, social state and accounts, visitors, self videos and labels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProfileTest {

    private static String text(Start start, String id) {
        return ((TextView) start.find(id)).getText().toString();
    }

    /** Types into the edit dialog that is open and confirms it. */
    private static void enter(Start start, String value) {
        ((RxDialogEditSureCancel) ShadowDialog.getLatestDialog()).getEditText().setText(value);
        start.do_("click 确定");
    }

    private static String picture() throws IOException {
        File file = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void nameAgeAndSignatureEditedInTheProfileShowOnTheMineTab() {
        Start start = Members.onMain(Members.newPhone());
        start.run(Arrays.asList("click tab_mine", "wait 500", "click personal_ll", "wait 500", "click tv_four_detail_name"));
        enter(start, "Alice");
        start.run(Arrays.asList("wait 300", "click id_age_layout", "wait 300", "click 30", "wait 300", "click my_autodyne_ll"));
        enter(start, "我爱赌博");
        assertEquals("当前输入了敏感词,请重新编辑", ShadowToast.getTextOfLatestToast());
        enter(start, "I like maps");
        // WeChat isn't on this phone: binding stops with the code's message and the row stays unbound
        start.run(Arrays.asList("wait 300", "scroll wechat_ll", "click wechat_ll", "wait 300"));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNotNull(start.find("未绑定"));

        start.run(Arrays.asList("back", "wait 500"));
        assertEquals("Alice", text(start, "nickname"));
        assertEquals("I like maps", text(start, "signature"));
        start.run(Arrays.asList("click personal_ll", "wait 500"));
        assertNotNull(start.find("30"));
    }

    @Test
    public void albumPictureProjectSocialStateAndWechatAccountAreSavedAndReadBack() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        // the social state and identity from the Mine tab
        start.run(Arrays.asList("click tab_mine", "wait 500", "click hobby_name", "wait 500", "click 恋爱中", "click 谈生意",
                "click tv_confirm", "wait 500"));
        assertEquals("社交状态-恋爱中", text(start, "hobby_name"));
        // a WeChat account, from the tip that asks for one
        start.run(Arrays.asList("click 去填写", "wait 500", "click set_wx", "wait 300", "type input wx_alice", "click submit",
                "wait 500", "back", "wait 500", "click social_ll", "wait 500"));
        assertEquals("wx_alice", text(start, "wxID"));
        // a picture added to the album is there when the album opens again
        start.run(Arrays.asList("back", "wait 300", "click personal_ll", "wait 500", "scroll album_ll", "click album_ll", "wait 500"));
        ViewGroup grid = (ViewGroup) start.find("mRecyclerView");
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        start.run(Arrays.asList("wait 300", "pick " + picture(), "wait 1000", "click 保存", "wait 500", "back", "wait 300",
                "scroll album_ll", "click album_ll", "wait 500"));
        assertEquals(2, ((RecyclerView) start.find("mRecyclerView")).getAdapter().getItemCount());
        // a project of one's own, kept when the screen opens again
        start.run(Arrays.asList("back", "wait 300", "scroll basics_ll", "click basics_ll", "wait 500", "click addProject"));
        enter(start, "智能家居");
        start.run(Arrays.asList("wait 300", "click 完成", "wait 500"));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("scroll basics_ll", "click basics_ll", "wait 500"));
        assertEquals("(1/10)", text(start, "tagNum"));
        assertNotNull(start.find("智能家居"));
    }

    @Test
    public void purposeAndSocialStatePickedAtSignUpListTheMemberUnderThatPurposeAndShowOnTheMineTab() {
        String a = Members.newPhone(), b = Members.newPhone(), name = "p" + a.substring(7);
        // the sign-up's third page holds the purposes, the fourth the social states
        Start start = Members.signUp(a, "abc123").run(Arrays.asList("click iv_user_head", "pick start/avatar.png", "wait 300",
                "type et_user_name " + name, "click tv_confirm", "wait 500", "click iv_man", "click tv_confirm", "wait 300",
                "click 谈生意", "click tv_confirm", "wait 300", "click 恋爱中", "click tv_enter_lzq", "wait 500", "click tab_mine", "wait 500"));
        assertEquals("社交状态-恋爱中", text(start, "hobby_name"));
        Members.other(start, b);
        Members.completeProfile(Members.logInAs(start, b), "q" + b.substring(7)).run(Arrays.asList("click tab_home", "wait 300",
                "click tv_contacts", "wait 500", "click 谈生意", "wait 1000", "scroll " + name, "screen make-friends"));
        View row = start.find(name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals("我是谈生意，想恋爱中，做过这些项目：", ((TextView) row.findViewById(R.id.tv_want_distance)).getText().toString());
    }

    @Test
    public void memberWhoViewedTheProfileIsListedAmongVisitors() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String me = com.telvoro.sschat.singleton.UserSession.getInstance().getUserInfo().getUid();
        String b = Members.newPhone();
        Members.other(start, b);
        // b's app opens my home page, which marks the visit
        String token = post(start, null, "member/v1/member/login", "mobile=" + b + "&password=abc123");
        post(start, token, "member/v1/member_about/mark_view", "be_view_member_id=" + me);

        // the member starts the app again and finds the visit on the Mine tab
        start = new Start().run(Arrays.asList("wait 500", "click tab_mine", "wait 500"));
        assertEquals("1", text(start, "viewNum"));
        start.run(Arrays.asList("click viewNumLl", "wait 500", "click iv_visitor_head", "wait 500"));
        assertTrue(start.top() instanceof FriendInfoActivity);
        assertNotNull(start.find("用户" + b.substring(7)));
    }

    @Test
    public void anotherMembersSelfVideoAsksForOneOfMyOwnFirst() throws IOException {
        Start start = Members.onMain(Members.newPhone());
        String b = Members.newPhone();
        String uid = Members.other(start, b);
        // b's app uploads a self video (the camera that records one isn't on this phone)
        String token = post(start, null, "member/v1/member/login", "mobile=" + b + "&password=abc123");
        post(start, token, "member/v1/member_about/modify_banner_info", "self_video=" + start.backend.baseUrl() + "/b.mp4");

        start.run(Arrays.asList("open " + FriendInfoActivity.class.getName() + " uid=" + uid, "wait 500", "click photo", "wait 500"));
        assertNotNull(start.find("您还没有上传自拍"));
        start.run(Arrays.asList("click 拍摄", "wait 500"));
        assertTrue(start.top() instanceof com.telvoro.sschat.ui.mine.userinfo.MyDetailActivity);
    }

    @Test
    public void labelWithABannedWordIsRefusedAndAPlainOneIsSaved() {
        Start start = Members.onMain(Members.newPhone());
        start.run(Arrays.asList("open com.telvoro.sschat.ui.mine.userinfo.MineLabelActivity", "wait 300", "click hobby_ll"));
        enter(start, "喜欢赌博");
        assertEquals("当前输入了敏感词,请重新编辑", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        enter(start, "登山");
        start.do_("wait 500");
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("back", "open com.telvoro.sschat.ui.mine.userinfo.MineLabelActivity", "wait 300"));
        assertEquals("登山", text(start, "tv_four_detail_hobby"));
    }

    /** A call of the app of the member whose Login-Token is given; answers the token a log-in gives. */
    private static String post(Start start, String token, String path, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(start.backend.baseUrl() + "/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) http.setRequestProperty("Login-Token", token);
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            var data = JsonParser.parseReader(in).getAsJsonObject().get("data");
            return data.isJsonObject() && data.getAsJsonObject().has("token") ? data.getAsJsonObject().get("token").getAsString() : null;
        }
    }

    /** A new member's album editor, with this many pictures added one after the other. */
    private static Start albumWith(int pictures) throws IOException {
        Start start = Members.onMain(Members.newPhone());
        start.run(Arrays.asList("click tab_mine", "wait 500", "click personal_ll", "wait 500", "scroll album_ll", "click album_ll", "wait 500"));
        for (int i = 0; i < pictures; i++) {
            ViewGroup grid = (ViewGroup) start.find("mRecyclerView");
            grid.getChildAt(grid.getChildCount() - 1).performClick();
            start.run(Arrays.asList("wait 300", "pick " + picture(), "wait 1000"));
        }
        return start;
    }

    /** Moves the album picture at one place onto another, as the grid's drag helper does. */
    private static void drag(RecyclerView grid, int from, int to) {
        org.yczbj.ycrefreshviewlib.callback.DefaultItemTouchHelpCallback drag =
                org.robolectric.util.ReflectionHelpers.getField(grid.getAdapter(), "touchCallback");
        drag.onMove(grid, grid.findViewHolderForAdapterPosition(from), grid.findViewHolderForAdapterPosition(to));
    }

    @Test
    public void albumPictureDraggedOntoAnothersPlaceKeepsThatPlaceWhenOthersAreDeletedAndTheAlbumSaved() throws IOException {
        // three pictures added to the album, in turn
        Start start = albumWith(3);
        RecyclerView grid = (RecyclerView) start.find("mRecyclerView");
        com.adapter.ImageAdapter adapter = (com.adapter.ImageAdapter) grid.getAdapter();
        String first = adapter.getItem(0).getPath();
        // the first picture is dragged onto the second's place (the grid's drag helper moves it there)
        drag(grid, 0, 1);
        start.do_("wait 300");
        // the third picture is deleted, then the one now first (the second picture)
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_delete).performClick();
        start.do_("wait 300");
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        start.run(Arrays.asList("wait 300", "click 保存", "wait 500", "back", "wait 300", "scroll album_ll", "click album_ll", "wait 500"));
        // the album holds the dragged picture alone
        RecyclerView again = (RecyclerView) start.find("mRecyclerView");
        assertEquals(2, again.getAdapter().getItemCount());
        assertEquals(first, ((com.adapter.ImageAdapter) again.getAdapter()).getItem(0).getPath());
    }

    @Test
    public void albumPictureDraggedDownARowIsSavedWhereTheGridShowsIt() throws IOException {
        // five pictures added to the album (four a row), in turn
        Start start = albumWith(5);
        RecyclerView grid = (RecyclerView) start.find("mRecyclerView");
        com.adapter.ImageAdapter adapter = (com.adapter.ImageAdapter) grid.getAdapter();
        java.util.List<String> order = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) order.add(adapter.getItem(i).getPath());
        // the first picture is dragged straight down onto the fifth (the grid's drag helper moves it there; the
        // grid shows the others moved up one place and it last)
        drag(grid, 0, 4);
        order.add(4, order.remove(0));
        start.run(Arrays.asList("wait 300", "click 保存", "wait 500", "back", "wait 300", "scroll album_ll", "click album_ll", "wait 500"));
        com.adapter.ImageAdapter again = (com.adapter.ImageAdapter) ((RecyclerView) start.find("mRecyclerView")).getAdapter();
        java.util.List<String> saved = new java.util.ArrayList<>();
        for (int i = 0; i < again.getCount(); i++) saved.add(again.getItem(i).getPath());
        assertEquals(order, saved);
    }
}
