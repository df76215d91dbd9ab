/*
 * Covers creating, finding, joining, setting up and dissolving groups, with a place-lookup shadow
 * from MapTest and members placed by MapTest.located. Helpers make profiled owners and placed
 * groups directly on the backend through FriendsTest.call. Another helper checks that member tiles
 * don't overlap, and tap sends real touch events so that hit testing decides which view is
 * reached. Each test runs its refusal paths first: not a member, empty fields, too few coupons. It
 * then runs the success path and checks toasts, view text, the top activity, or the group lists
 * the backend answers.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.sschat.im.ui.ChatActivity;
import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.group.NearGroupActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Creating a group, finding and joining groups, group settings, notices, files, album, space and votes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = MapTest.PlaceBook.class)
public class GroupsTest {

    /**
     * Steps are joined by ASCII commas and split before running, so no step may contain one; the
     * full-width commas in the group type labels below survive the split.
     */
    private static final String CREATE = "click tab_message,wait 1100,click add,wait 300,click 创建群聊,wait 500";

    /** A member with a complete profile made on the backend; answers the member's name. */
    static String owner(Start start, String phone) {
        // Members.other makes sure the member exists before their profile is completed.
        Members.other(start, phone);
        FriendsTest.call(start, phone, "POST", "member/v1/member/perfect_info", "nickname=o" + phone.substring(7)
                + "&avatar_url=a.png&sex=2&age=20&hobby_id=1&behavior_type=1");
        // The name returned is the same nickname just sent to the backend.
        return "o" + phone.substring(7);
    }

    /** A group the member with this phone creates at the phone's fix (MapTest.located); answers its id. */
    static String group(Start start, String phone, String name) {
        // The coordinates put the group at the fix MapTest.located gives, so it lists among nearby
        // groups; the id is read from group_id in the JSON answer.
        return FriendsTest.call(start, phone, "POST", "group/v1/groupCreate", "group_name=" + name
                + "&longitude=114.302&latitude=30.545&address=黄鹤楼").getAsJsonObject().get("group_id").getAsString();
    }

    /** The member grid's second tile starts at least a tile's width after the first, so tiles and names don't overlap. */
    static void tilesApart(Start start) {
        RecyclerView.LayoutManager grid = ((RecyclerView) start.find("mRecyclerView")).getLayoutManager();
        // Worked: tiles at left 0 and 200 with width 180 pass, since 200 ≥ 180; a second tile at
        // left 150 would overlap the first and fail.
        assertTrue(grid.findViewByPosition(1).getLeft() - grid.findViewByPosition(0).getLeft() >= grid.findViewByPosition(0).getWidth());
    }

    /** A finger taps the left end of the screen's title bar, where its back arrow shows. */
    static void tapBack(Start start) {
        View bar = start.find("titleBar");
        // x equals half the bar's height, a point about as far from the left as from the top; a
        // 144-pixel-high bar is tapped 72 pixels in.
        tap(start, bar, bar.getHeight() / 2f);
    }

    /** A finger taps the view x from its left edge, halfway down: only a view that lies on the screen there gets it. */
    static void tap(Start start, View view, float x) {
        int[] at = new int[2];
        // Window coordinates are used because the events go to the root view, whose origin is the
        // window's.
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap. Dispatching both to the root
        // lets hit testing choose whichever view lies on top there, not necessarily the view
        // passed in.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + x, y, 0));
        start.settle();
    }

    @Test
    public void onlyAVipCreatesAGroupWithANameAndAMemberAndItsChatOpens() {
        String a = Members.newPhone();
        Start start = MapTest.located(a);
        // The first try is refused because the member holds no card yet.
        start.run(Arrays.asList(CREATE.split(",")));
        assertEquals("你还不是会员，无法创建群聊", ShadowToast.getTextOfLatestToast());
        // The coupons pay for card type 1, and the member logs in again before the retry.
        start.backend.giveCoupons(a, 10);
        FriendsTest.call(start, a, "POST", "connection/v3/member/buy_card", "card_type=1");
        Members.logInAs(start, a);
        // Pressing 完成 with no name typed gives the missing-name toast.
        start.run(Arrays.asList((CREATE + ",click 完成").split(",")));
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("type group_name Team", "wait 1100", "click group_location_ll", "wait 500", "click 户部巷", "click tvConfirm",
                "wait 1100", "click 完成"));
        // The name and place are now set, but a group with no invited member is refused.
        assertEquals("请最少邀请1名群成员", ShadowToast.getTextOfLatestToast());
        String b = Members.newPhone();
        // Camera permission is granted along with storage before the group head picture is picked.
        shadowOf(start.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // b is befriended before the invite list opens; there b is listed as 用户 plus the phone's
        // characters from index 7 on.
        FriendsTest.befriend(start, a, b);
        start.run(Arrays.asList("click iv_user_img", "wait 500", "click 用户" + b.substring(7), "click 确定(1)", "wait 1100",
                "click group_head_ll", "pick start/avatar.png", "wait 1100", "click group_type_ll", "wait 300", "click 普通群(200人，0券，会员免费)", "wait 1100",
                "click 完成", "wait 1000", "click tab_home", "wait 500", "click 我的群聊", "wait 800", "click Team(2人)", "wait 1000"));
        assertTrue(start.top() instanceof ChatActivity);
        // The head picture picked in the UI comes back from the backend as an http address on the
        // new group.
        assertTrue(FriendsTest.call(start, a, "GET", "group/v1/my_join", "").getAsJsonArray().get(0).getAsJsonObject().get("head_image")
                .getAsString().startsWith("http"));
    }

    /** The rows say 会员免费: a member creates a 高级群 with its 500 places and keeps the coupons its price names. */
    @Test
    public void aVipPicksTheSeniorTypeAndCreatesItsGroupFree() {
        String a = Members.newPhone(), b = Members.newPhone(), name = "S" + a.substring(7);
        Start start = MapTest.located(a);
        // Worked: 39.9 coupons are given. After the card and the senior group, 30.00 remain, so
        // the card took 9.9 and the group's 30-coupon price was not charged.
        start.backend.giveCoupons(a, 39.9);
        FriendsTest.call(start, a, "POST", "connection/v3/member/buy_card", "card_type=1");
        Members.logInAs(start, a);
        FriendsTest.befriend(start, a, b);
        start.run(Arrays.asList((CREATE + ",type group_name " + name + ",click group_location_ll,wait 500,click 户部巷,click tvConfirm,wait 1100"
                + ",click iv_user_img,wait 500,click 用户" + b.substring(7) + ",click 确定(1),wait 1100,click group_type_ll,wait 300"
                + ",click 高级群(500人，30券，会员免费),wait 1100").split(",")));
        // Two members, a and b, out of the senior type's 500 places.
        assertEquals("2/500", ((TextView) start.find("members_num")).getText().toString());
        tilesApart(start);
        start.run(Arrays.asList("click 完成", "wait 1000"));
        // The group created here reports level 1.
        assertEquals(1, FriendsTest.call(start, a, "GET", "group/v1/my_join", "").getAsJsonArray().get(0).getAsJsonObject().get("level").getAsInt());
        assertEquals("30.00", FriendsTest.call(start, a, "GET", "lucky/v1/luckyCoupon/poolList", "page=1").getAsJsonObject()
                .get("lucky_coupon_num").getAsString());
    }

    @Test
    public void nearbyGroupIsAppliedToAndAnOpenOneJoinedAndQuit() {
        // b is the located member who acts in the UI; a owns both groups, which are named with b's
        // tail.
        String a = Members.newPhone(), b = Members.newPhone(), team = "T" + b.substring(7), open = "O" + b.substring(7);
        Start start = MapTest.located(b);
        owner(start, a);
        group(start, a, team);
        // allow=2 lets the second group be joined directly, while team, left as created, takes an
        // application.
        FriendsTest.call(start, a, "POST", "group/v1/modifyGroup", "group_id=" + group(start, a, open) + "&allow=2");
        start.run(Arrays.asList("click tab_discover", "wait 500", "click 附近的群", "wait 800", "click " + team, "wait 800",
                "click apply_group", "wait 800", "type input  ", "click 完成"));
        assertEquals("请填写申请信息", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("wait 1100", "type input hi", "click 完成", "wait 800"));
        assertEquals("申请已发送，请耐心等待群管理审核。", ShadowToast.getTextOfLatestToast());
        // The real tap on the title bar's left end must reach the back arrow and return to the
        // nearby list.
        tapBack(start);
        assertTrue(start.top() instanceof NearGroupActivity);
        // Applying to the open group opens its chat at once, with no approval.
        start.run(Arrays.asList("wait 500", "click " + open, "wait 800", "click apply_group", "wait 1000"));
        assertTrue(start.top() instanceof ChatActivity);
        start.run(Arrays.asList("back", "back", "wait 300", "click tab_home", "wait 500", "click 我的群聊", "wait 800"));
        assertNotNull(start.find(open + "(2人)"));
        start.run(Arrays.asList("click " + open + "(2人)", "wait 1000", "click ···", "wait 1000", "scroll group_dissolve_ll", "click group_dissolve_ll",
                "wait 300", "click 退出群组", "wait 1000"));
        // After quitting, b's joined list from the backend is empty.
        assertEquals(0, FriendsTest.call(start, b, "GET", "group/v1/my_join", "").getAsJsonArray().size());
    }

    @Test
    public void aPaidGroupIsJoinedWithLuckyCouponsOnceEnoughAreHeld() {
        String a = Members.newPhone(), b = Members.newPhone(), paid = "P" + b.substring(7);
        Start start = MapTest.located(b);
        owner(start, a);
        // allow=4 with price=5 makes joining cost 5 lucky coupons.
        FriendsTest.call(start, a, "POST", "group/v1/modifyGroup", "group_id=" + group(start, a, paid) + "&allow=4&price=5");
        // Paying first needs a payment password, which is set through the SMS verification flow.
        start.run(Arrays.asList("click tab_discover", "wait 500", "click 附近的群", "wait 800", "click " + paid, "wait 800",
                "click apply_group", "wait 500", "click 去设置", "wait 300", "click tv_forget_verification_code", "wait 300", "click 点击验证", "wait 300"));
        // The SMS code is read from the backend only after the steps above requested it.
        start.do_("type et_forget_code " + start.backend.lastSmsCode(b));
        start.run(Arrays.asList("type et_forget_pwd 123456", "click tv_forget_sure", "wait 1100", "click apply_group", "wait 500",
                "click 1", "click 2", "click 3", "click 4", "click 5", "click 6", "wait 1000"));
        // With the password set but no coupons held, the keypad payment is refused.
        assertEquals("幸运券不足", ShadowToast.getTextOfLatestToast());
        // Exactly the price of 5 is given, enough for the second try.
        start.backend.giveCoupons(b, 5);
        start.run(Arrays.asList("wait 1100", "click apply_group", "wait 500", "click 1", "click 2", "click 3", "click 4", "click 5", "click 6",
                "wait 1000"));
        assertTrue(start.top() instanceof ChatActivity);
        assertEquals(paid, FriendsTest.call(start, b, "GET", "group/v1/my_join", "").getAsJsonArray().get(0).getAsJsonObject()
                .get("group_name").getAsString());
    }

    @Test
    public void ownerEditsTheIntroductionRemovesAMemberOpensTheGroupAndDissolvesIt() {
        String a = Members.newPhone(), b = Members.newPhone(), c = Members.newPhone(), name = "G" + a.substring(7);
        Start start = Members.onMain(a);
        // b and c are added at creation, making three members, as the (3人) label shows.
        FriendsTest.call(start, a, "POST", "group/v1/groupCreate", "group_name=" + name + "&member=[" + Members.other(start, b) + ","
                + Members.other(start, c) + "]");
        start.run(Arrays.asList("click tab_home", "wait 500", "click 我的群聊", "wait 800", "click " + name + "(3人)", "wait 1000", "click ···",
                "wait 1000", "click group_introduce_ll", "wait 500", "type input  ", "click 修改"));
        assertEquals("请填写群介绍", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("wait 1100", "type input Hello", "click 修改", "wait 800"));
        assertEquals("Hello", ((TextView) start.find("group_introduce")).getText().toString());
        // the name dialog starts empty: confirming it as it is is refused, so the changes below keep the name
        start.run(Arrays.asList("wait 1100", "click ll_edit", "wait 300", "click 确定", "wait 800"));
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("click 取消", "wait 300"));
        tilesApart(start);
        // the members' last tile removes some
        ((RecyclerView) start.find("mRecyclerView")).findViewHolderForAdapterPosition(4).itemView.performClick();
        start.run(Arrays.asList("wait 800", "click 用户" + c.substring(7), "click 删除(1)", "wait 1000"));
        // With c removed, the count reads 2: a and b.
        assertEquals("全部2人", ((TextView) start.find("group_member_num")).getText().toString());
        start.run(Arrays.asList("scroll group_manage_ll", "click group_manage_ll", "wait 500", "click group_verify_ll", "wait 500", "click 付费进群",
                "click 确定"));
        // Choosing paid entry without setting a price is refused, since the price must be above 0.
        assertEquals("付费进群价格必须大于0", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("click 允许任何人加入", "wait 1100", "click 确定", "wait 800"));
        // Letting anyone join shows that no verification is needed.
        assertEquals("无需验证", ((TextView) start.find("tv_verify")).getText().toString());
        start.run(Arrays.asList("back", "wait 500", "scroll group_dissolve_ll", "click group_dissolve_ll", "wait 300", "click 解散群组", "wait 1000"));
        // After dissolving, the owner's joined list from the backend is empty.
        assertEquals(0, FriendsTest.call(start, a, "GET", "group/v1/my_join", "").getAsJsonArray().size());
    }

    @Test
    public void groupNoticeShowsInTheGroupAndAPictureSentInItsChatIsInTheAlbum() throws java.io.IOException {
        String a = Members.newPhone(), b = Members.newPhone(), name = "N" + a.substring(7);
        Start start = Members.onMain(a);
        FriendsTest.call(start, a, "POST", "group/v1/groupCreate", "group_name=" + name + "&member=[" + Members.other(start, b) + "]");
        // The picture is sent in the chat before the group menu opens, so the album has something
        // to show.
        start.run(Arrays.asList("click tab_home", "wait 500", "click 我的群聊", "wait 800", "click " + name + "(2人)", "wait 1000",
                "click +", "click 图片", "pick " + ChatTest.picture(), "wait 500", "click ···", "wait 1000", "click group_notice_ll", "wait 500",
                "click 发布"));
        // Publishing an empty notice is refused.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // Publish is pressed twice before the notice shows on the group info page.
        start.run(Arrays.asList("wait 1100", "type input Meet at 8", "click 发布", "wait 300", "click 发布", "wait 1000"));
        assertEquals("Meet at 8", ((TextView) start.find("group_notice")).getText().toString());
        start.run(Arrays.asList("scroll group_album", "click group_album", "wait 1000"));
        // The album shows the picture sent in the chat.
        assertNotNull(start.find("imageView"));
    }
}
