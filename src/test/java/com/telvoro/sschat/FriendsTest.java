/*
 * Robolectric tests that drive the app's friend screens through Start's scripted steps and check
 * the results on screen and through the backend's HTTP API. The helper call plays another member's
 * app: it logs that member in, sends one request and returns the data member of the answer. accept
 * and befriend build on call so a test can set up requests and friendships without using the UI.
 * Each test signs up fresh phones and puts one member on the main screen. It then compares toasts,
 * view texts, view positions or server answers, and finds members' rows by the text that name
 * builds.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.friend.DataSettingActivity;
import com.telvoro.sschat.ui.friend.SearchFriendActivity;
import com.telvoro.sschat.ui.message.PayAutoFriendingActivity;
import com.view.dialog.RxDialogEditSureCancel;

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

/** Contacts, adding a friend, friend requests, a member's profile, friend settings and tags, making friends,
 * auto-adding friends, reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FriendsTest {

    /** A call the app of the member with this phone makes (logged in by its password), answering the data. */
    static JsonElement call(Start start, String phone, String method, String path, String form) {
        // Each call with a phone first logs that member in by calling itself with a null phone, so
        // the login request goes without a token; one call for a member therefore makes two
        // requests, and no token is kept between calls.
        try {
            String token = phone == null ? null : call(start, null, "POST", "member/v1/member/login",
                    "mobile=" + phone + "&password=abc123").getAsJsonObject().get("token").getAsString();
            // The method decides where form goes: GET puts it in the query string, so a GET with
            // an empty form ends the URL with a bare ?, as in .../group/v1/my_join?; any other
            // method sends it as a url-encoded body.
            boolean get = method.equals("GET");
            HttpURLConnection http = (HttpURLConnection) new URL(start.backend.baseUrl() + "/" + path + (get ? "?" + form : "")).openConnection();
            http.setRequestMethod(method);
            // Only requests made for a member carry the Login-Token header; the login itself has
            // none.
            if (token != null) http.setRequestProperty("Login-Token", token);
            if (!get) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The form is written as given, without encoding its values, so callers pass it
                // already joined with & and =, including raw values such as member=[uid].
                http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                // Only the data member of the JSON answer is returned, and its shape depends on
                // the path: the tests read it as an object for login and the apply page, and as an
                // array for my_join.
                return JsonParser.parseReader(in).getAsJsonObject().get("data");
            }
        } catch (IOException e) {
            // HttpURLConnection reports a failed connection or an error status as an IOException;
            // turning it into an AssertionError fails the test without every caller declaring it.
            throw new AssertionError(e);
        }
    }

    /** The member with phone `to` accepts the newest request sent to them, in their app. */
    private static void accept(Start start, String to) {
        // The request at index 0 of the first page is taken as the newest, so this holds only if
        // the server lists requests newest first; with no requests, get(0) throws.
        String id = call(start, to, "GET", "friend/v1/apply/page", "page=1&per_page=10").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // The audit is sent as the member who received the request, so `to` must be the phone the
        // request went to.
        call(start, to, "PUT", "friend/v1/apply/audit", "id=" + id + "&audit_id=1");
    }

    /** A new member (phone b) asks the member on the main screen (phone a) to be friends and is accepted; answers b's uid. */
    static String befriend(Start start, String a, String b) {
        // b must exist before it can apply, so it is created first and its uid kept to return.
        String uid = Members.other(start, b);
        // me() gives the uid of whoever is logged in on the device, which is a, so b's request is
        // addressed to a.
        call(start, b, "POST", "friend/v1/apply", "member_id=" + me() + "&desc=hello&source=1");
        // a accepts from its own side and takes the newest request, which is b's as long as
        // nothing reached a after it.
        accept(start, a);
        return uid;
    }

    private static String me() {
        // The uid comes from the app's session, so it names the member logged in on the device,
        // not any phone passed to call.
        return UserSession.getInstance().getUserInfo().getUid();
    }

    private static String name(String phone) {
        // Builds the display text the tests look for from the prefix and the phone from index 7
        // on; for 13712345678 it gives 用户5678.
        return "用户" + phone.substring(7);
    }

    private static String text(Start start, String id) {
        // start.find returns null for text that isn't there (tests assert on that), so this throws
        // for an absent view; the view must also be a TextView.
        return ((TextView) start.find(id)).getText().toString();
    }

    @Test
    public void memberFoundByPhoneIsAskedAndOnceAcceptedIsListed() {
        String a = Members.newPhone(), b = Members.newPhone();
        Start start = Members.onMain(a);
        // b must be signed up before a can search for b's phone.
        Members.other(start, b);
        // The search result offers chat before any friendship, and the app refuses it with the
        // toast checked next.
        start.run(Arrays.asList("open com.telvoro.sschat.ui.friend.AddFriendActivity", "click ll_search",
                "type et_search " + b, "click tv_search_button", "wait 500", "click toChat"));
        assertEquals("非好友不能聊天，请先添加TA为好友", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("wait 500", "click addFriend", "wait 300"));
        start.do_("click 完成");
        assertEquals("申请已发送，等待对方同意", ShadowToast.getTextOfLatestToast());
        // b accepts a's request through the API; the three backs then return to the main screen,
        // where the home tab must list b.
        accept(start, b);
        start.run(Arrays.asList("wait 1600", "back", "back", "back", "click tab_home", "wait 500"));
        assertNotNull(start.find(name(b)));
    }

    @Test
    public void acceptedRequestMakesTheApplicantAFriend() {
        String b = Members.newPhone();
        Start start = Members.onMain(Members.newPhone());
        Members.other(start, b);
        // b applies with the postscript hello, which a's new-friends list must show in
        // tv_postscript.
        call(start, b, "POST", "friend/v1/apply", "member_id=" + me() + "&desc=hello&source=1");
        start.run(Arrays.asList("click tab_home", "wait 500", "click ll_new_friend", "wait 500"));
        assertEquals("hello", text(start, "tv_postscript"));
        // A long press on the row's 审核 button brings up the 同意好友 choice clicked next.
        start.find("审核").performLongClick();
        start.run(Arrays.asList("wait 300", "click 同意好友", "wait 300"));
        assertNotNull(start.find("已同意"));
        start.do_("back");
        // await is used rather than find, letting the friend's row appear after going back to the
        // contacts.
        assertNotNull(start.await(name(b)));
    }

    @Test
    public void followedMemberIsListedUnderFollowingAndAFollowerUnderFans() {
        String b = Members.newPhone();
        Start start = Members.onMain(Members.newPhone());
        String uid = Members.other(start, b);
        // Following from the profile must switch like_tv to 已关注 at once.
        start.run(Arrays.asList("open com.telvoro.sschat.ui.friend.FriendInfoActivity uid=" + uid, "wait 300", "click like_iv", "wait 300"));
        assertEquals("已关注", text(start, "like_tv"));
        start.run(Arrays.asList("back", "click tab_home", "wait 300"));
        start.run(Arrays.asList("click 关注", "wait 500"));
        // The 关注 list counts exactly one followed member, b.
        assertEquals("- 共有1个关注对象 -", text(start, "tv_friend_num"));
        assertNotNull(start.find(name(b)));
        // b follows a back through the API, so a's fans list counts one and marks the pair as
        // 互相关注.
        call(start, b, "POST", "square/v1/follow_member", "follow_member_id=" + me());
        start.run(Arrays.asList("click 粉丝", "wait 500"));
        assertEquals("- 共有1个人关注了你 -", text(start, "tv_friend_num"));
        assertNotNull(start.find("互相关注"));
        start.run(Arrays.asList("open com.telvoro.sschat.ui.friend.FriendInfoActivity uid=" + uid, "wait 300"));
        // Reopening b's profile still shows a's follow and one fan for b, namely a.
        assertEquals("已关注", text(start, "like_tv"));
        assertEquals("1", text(start, "fans"));
    }

    /** Following a member from the profile counts the follower on that profile at once. */
    @Test
    public void followingFromTheProfileCountsTheNewFanAtOnce() {
        Start start = Members.onMain(Members.newPhone());
        String uid = Members.other(start, Members.newPhone());
        start.run(Arrays.asList("open com.telvoro.sschat.ui.friend.FriendInfoActivity uid=" + uid, "wait 300"));
        // A fresh member starts at 0 fans, and the count must read 1 right after like_iv without
        // reopening the profile.
        assertEquals("0", text(start, "fans"));
        start.run(Arrays.asList("click like_iv", "wait 300"));
        assertEquals("1", text(start, "fans"));
    }

    @Test
    public void remarkSetInTheFriendsSettingsShowsOnTheProfile() {
        String a = Members.newPhone(), b = Members.newPhone();
        Start start = Members.onMain(a);
        // The profile is opened by the uid befriend returns, so the friendship exists before any
        // screen is shown.
        start.run(Arrays.asList("open com.telvoro.sschat.ui.friend.FriendInfoActivity uid=" + befriend(start, a, b), "wait 300", "click iv_more_white", "wait 300", "click rl_nickname", "wait 300", "click rl_nickname"));
        ((RxDialogEditSureCancel) ShadowDialog.getLatestDialog()).getEditText().setText("Bob");
        start.run(Arrays.asList("click 确定", "wait 300", "back", "back", "wait 300"));
        // With a remark set, nickName shows the remark followed by the member's own name in
        // parentheses, for example Bob(用户5678).
        assertEquals("Bob(" + name(b) + ")", text(start, "nickName"));
    }

    @Test
    public void blockedFriendMovesToTheBlacklistAndADeletedOneLeaves() {
        String a = Members.newPhone(), b = Members.newPhone(), c = Members.newPhone();
        Start start = Members.onMain(a);
        // b is then blocked through switch_black and c deleted through tv_delete_friend, so only b
        // should reach the blacklist.
        String bUid = befriend(start, a, b), cUid = befriend(start, a, c);
        start.run(Arrays.asList("open com.telvoro.sschat.ui.friend.FriendInfoActivity uid=" + bUid, "wait 300", "click iv_more_white", "wait 300",
                "click switch_black", "wait 300", "back", "back",
                "open com.telvoro.sschat.ui.friend.FriendInfoActivity uid=" + cUid, "wait 300", "click iv_more_white", "wait 300",
                "click tv_delete_friend", "click 确定", "wait 300"));
        // Once deleted, c's profile offers 添加好友 again.
        assertEquals("添加好友", text(start, "addTv"));
        start.run(Arrays.asList("back", "click tab_home", "wait 500"));
        start.run(Arrays.asList("click 黑名单", "wait 500"));
        // The blacklist counts 1 and lists b but not c, so deleting a friend does not block them.
        assertEquals("- 不再收到TA们1个人的消息 -", text(start, "tv_friend_num"));
        assertNotNull(start.find(name(b)));
        assertNull(start.find(name(c)));
    }

    /** A member removed from a searched blacklist leaves it, and the other blocked member stays once the search is cleared. */
    @Test
    public void memberRemovedFromASearchedBlacklistLeavesTheOtherListed() {
        String a = Members.newPhone(), b = Members.newPhone(), c = Members.newPhone();
        Start start = Members.onMain(a);
        String bUid = befriend(start, a, b), cUid = befriend(start, a, c);
        // b and c are both blocked the same way, so the blacklist starts with two members.
        for (String uid : Arrays.asList(bUid, cUid)) {
            start.run(Arrays.asList("open com.telvoro.sschat.ui.friend.FriendInfoActivity uid=" + uid, "wait 300", "click iv_more_white",
                    "wait 300", "click switch_black", "wait 300", "back", "back"));
        }
        // The search is narrowed to c, c's row is removed, and an empty search then shows the full
        // list again, which must still hold b and no longer c.
        start.run(Arrays.asList("click tab_home", "wait 500", "click 黑名单", "wait 500", "type et_search_friend " + name(c),
                "click tv_search", "wait 500", "click tv_remove", "wait 1200", "type et_search_friend", "wait 500"));
        assertNotNull(start.find(name(b)));
        assertNull(start.find(name(c)));
    }

    @Test
    public void myQrCardCarriesMyName() {
        Start start = Members.onMain(Members.newPhone());
        start.run(Arrays.asList("open com.telvoro.sschat.ui.friend.AddFriendActivity", "click rl_share_my_qr_code"));
        // The expected hint is built from the session's nickname, so it matches whatever name
        // sign-up gave this member.
        String nickname = UserSession.getInstance().getUserInfo().getNickname();
        assertEquals("我是" + nickname + "，扫描二维码添加我为随时聊好友", text(start, "tv_hint"));
        // A drawable on iv_qr_code shows that a code image was set.
        assertNotNull(((ImageView) start.find("iv_qr_code")).getDrawable());
    }

    @Test
    public void emptyOrUnknownSearchFindsNobody() {
        Start start = Members.onMain(Members.newPhone());
        // Searching with an empty field must be refused with the toast checked next.
        start.run(Arrays.asList("open com.telvoro.sschat.ui.friend.SearchFriendActivity", "click tv_search_button"));
        assertEquals("请输入赚钱号或手机号", ShadowToast.getTextOfLatestToast());
        // A number with no result shows tv_hint and leaves the user on SearchFriendActivity
        // instead of opening a profile.
        start.run(Arrays.asList("type et_search 13700000001", "click tv_search_button", "wait 300"));
        assertNotNull(start.find("tv_hint"));
        assertTrue(start.top() instanceof SearchFriendActivity);
    }

    @Test
    public void makeFriendsListsMembersByPurposeAndTheFilterNarrowsThemBySocialState() {
        String b = Members.newPhone(), c = Members.newPhone();
        Start start = Members.onMain(Members.newPhone());
        // Each pair is a phone and its hobby_id: b gets 1 and c gets 2, and every other profile
        // field is the same.
        for (String[] m : new String[][]{{b, "1"}, {c, "2"}}) {
            Members.other(start, m[0]);
            call(start, m[0], "POST", "member/v1/member/perfect_info", "nickname=" + name(m[0]) + "&avatar_url=a.png&sex=2&age=20&hobby_id="
                    + m[1] + "&behavior_type=1");
        }
        start.run(Arrays.asList("click tab_home", "wait 300", "click tv_contacts", "wait 500"));
        assertNotNull(start.find(name(c)));
        // c is listed before filtering; choosing 恋爱中 must hide c while b stays and can still be
        // opened.
        start.run(Arrays.asList("click ll_filter", "click 恋爱中", "click tv_confirm", "wait 500"));
        assertNull(start.find(name(c)));
        start.run(Arrays.asList("click " + name(b), "wait 300"));
        assertEquals(name(b), text(start, "nickName"));
    }

    @Test
    public void makeFriendsSortsNearestOrNewestFirstAndKeepsTheVerifiedWhenAsked() {
        String b = Members.newPhone(), c = Members.newPhone();
        Start start = MapTest.located(Members.newPhone());
        // Both members get the same hobby_id and behavior_type, so both appear under the 学习交流 tab;
        // c is created after b.
        for (String m : new String[]{b, c}) {
            Members.other(start, m);
            call(start, m, "POST", "member/v1/member/perfect_info", "nickname=" + name(m) + "&avatar_url=a.png&sex=2&age=20&hobby_id=1&behavior_type=4");
        }
        // b's app reports the member's place, c's place is unknown; b is verified; no other test's members are here to study
        call(start, b, "POST", "member/v1/member/location", "lat=30.545&lng=114.302");
        start.backend.markVerified(b);
        start.run(Arrays.asList("click tab_home", "wait 300", "click tv_contacts", "wait 500", "click 学习交流", "wait 1000"));
        // By default b, who has a place, sits above c, whose place is unknown; a smaller y is
        // higher on the screen.
        assertTrue(y(start, name(b)) < y(start, name(c)));
        start.run(Arrays.asList("click ll_filter", "click 最新加入", "click tv_confirm", "wait 500"));
        // With 最新加入, c, created after b, must move above b.
        assertTrue(y(start, name(c)) < y(start, name(b)));
        start.run(Arrays.asList("wait 1100", "click ll_filter", "click 已实人", "click tv_confirm", "wait 500"));
        // 已实人 must keep only b, the one member marked verified.
        assertNull(start.find(name(c)));
        assertNotNull(start.find(name(b)));
    }

    /** How far down the screen the view showing this text is. */
    private static int y(Start start, String text) {
        // getLocationOnScreen fills x then y, so index 1 is the view's top edge in screen pixels;
        // if the text isn't found, find gives null and this throws.
        int[] at = new int[2];
        start.find(text).getLocationOnScreen(at);
        return at[1];
    }

    @Test
    public void verifiedMemberIsGivenFriendsAndBuysNoPackWithoutCoupons() {
        String a = Members.newPhone();
        Start start = Members.signUp(a, "abc123");
        // Ten other members are created and marked verified before a is, and the page later counts
        // exactly these 10.
        for (int i = 0; i < 10; i++) {
            String o = Members.newPhone();
            Members.other(start, o);
            start.backend.markVerified(o);
        }
        start.backend.markVerified(a);
        Members.completeProfile(start, "m" + a.substring(7));
        // the app learns of its verification in the certification centre, which the given-friends page opens
        start.run(Arrays.asList("click tab_message", "wait 1100", "click add", "wait 300", "click 拓展人脉", "wait 800",
                "click tv_give_friending", "wait 500", "click tv_go_certification", "wait 1100", "click ll_certification_zhi", "wait 1100",
                "back", "wait 1100", "click tv_go_certification", "wait 1100", "click verification", "wait 500", "back", "wait 300", "back",
                "wait 1100", "click add", "wait 300", "click 拓展人脉", "wait 800", "click tv_give_friending", "wait 500"));
        // tv_friend_num counts the ten verified members given to a.
        assertEquals("10", text(start, "tv_friend_num"));
        start.run(Arrays.asList("click iv_record", "wait 500"));
        // The record icon opens a page titled 系统赠送好友.
        assertEquals("系统赠送好友", text(start, "tv_title"));
        start.run(Arrays.asList("back", "wait 1100", "click tv_auto_friending", "wait 300", "click tv_add_status", "wait 500",
                "click tv_pay", "wait 500"));
        // Without coupons the payment is refused with a toast, and the app stays on
        // PayAutoFriendingActivity.
        assertEquals("幸运券不足", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof PayAutoFriendingActivity);
        start.run(Arrays.asList("back", "back", "wait 1100", "click ll_notice_assistant", "wait 500", "click 系统赠送好友", "wait 500"));
        // The notice assistant's entry for the same gifts counts the same ten friends.
        assertEquals("- 累计添加10位好友 -", text(start, "count"));
    }

    @Test
    public void friendIsReportedWithAReasonATextAndEvidence() {
        String a = Members.newPhone(), b = Members.newPhone();
        Start start = Members.onMain(a);
        // The report must be refused first for lacking content and then, after a reason and text,
        // for lacking evidence; only with an image does it succeed and return to
        // DataSettingActivity.
        start.run(Arrays.asList("open com.telvoro.sschat.ui.friend.FriendInfoActivity uid=" + befriend(start, a, b), "wait 300",
                "click iv_more_white", "wait 300", "click rl_complain", "wait 500", "click tv_confirm", "wait 300"));
        assertEquals("请输入具体投诉内容", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("wait 1100", "click report_reasons_ll", "wait 300", "click 诈骗", "type et_group_name spam", "wait 1100",
                "click tv_confirm", "wait 300"));
        assertEquals("请上传相关证据", ShadowToast.getTextOfLatestToast());
        // Picking start/avatar.png attaches the evidence the previous toast asked for.
        start.run(Arrays.asList("click iv_pic_item", "pick start/avatar.png", "wait 1100", "click tv_confirm", "wait 1000"));
        assertEquals("您的投诉我们已收到，我们会及时跟进处理", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof DataSettingActivity);
    }

    @Test
    public void tagMadeWithTwoFriendsIsPickedOnAFriendsRemarkScreen() {
        String a = Members.newPhone(), b = Members.newPhone(), c = Members.newPhone();
        Start start = Members.onMain(a);
        String bUid = befriend(start, a, b);
        befriend(start, a, c);
        // The confirm button shows how many friends are picked, here 确定(2) for b and c.
        start.run(Arrays.asList("click tab_home", "wait 500", "click ll_mine_tag", "wait 500", "click 新增", "wait 500", "click " + name(b),
                "click " + name(c), "click 确定(2)", "wait 500"));
        // the 55dp member tiles of the new tag fit the 360dp screen: (360 - 30) / 55 - 1 = 5 to a row
        assertEquals(5, ((GridLayoutManager) ((RecyclerView) start.find("recyclerView")).getLayoutManager()).getSpanCount());
        start.run(Arrays.asList("type et_tag_name Work", "click 保存", "wait 500"));
        // The saved tag shows as its name with the member count, Work(2).
        assertEquals("Work(2)", text(start, "tv_tag_name_and_size"));
        // The tag is then chosen from b's remark screen through rl_tag, and tv_tag_name must show
        // Work.
        start.run(Arrays.asList("back", "open com.telvoro.sschat.ui.friend.FriendInfoActivity uid=" + bUid, "wait 300", "click iv_more_white",
                "wait 300", "click rl_nickname", "wait 300", "click rl_tag", "wait 500", "click Work", "click 保存", "wait 300"));
        assertEquals("Work", text(start, "tv_tag_name"));
    }
}
