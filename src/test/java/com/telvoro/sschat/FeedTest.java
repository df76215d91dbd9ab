package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvoro.sschat.start.Start;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Moments (post with a picture, like, comment, visibility, cover, messages) and the square feed (post, feed, detail). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FeedTest {

    static String picture() throws IOException {
        return picture(8, 8);
    }

    static String picture(int width, int height) throws IOException {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** A new member on a phone that knows where it is (location allowed, a GPS fix), on the square's feed. */
    static Start onSquare(String phone) {
        locate();
        return Members.onMain(phone).run(Arrays.asList("click tab_message", "wait 1000", "click rl_envelop", "wait 1000",
                "click iv_send_dynamic", "wait 300", "type et_content Hello square", "type et_envelop_num 1"));
    }

    /** The phone knows where it is: location allowed, a GPS fix. */
    static void locate() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.55);
        here.setLongitude(114.3);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** A call the app of the member with this phone makes (logged in by its password); answers the data. */
    static JsonElement call(Start start, String phone, String method, String path, String form) {
        try {
            String token = phone == null ? null : call(start, null, "POST", "member/v1/member/login",
                    "mobile=" + phone + "&password=abc123").getAsJsonObject().get("token").getAsString();
            boolean get = method.equals("GET");
            HttpURLConnection http = (HttpURLConnection) new URL(start.backend.baseUrl() + "/" + path + (get ? "?" + form : "")).openConnection();
            http.setRequestMethod(method);
            if (token != null) http.setRequestProperty("Login-Token", token);
            if (!get) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject().get("data");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new member (phone b) asks the member with phone a to be friends, who accepts; in their apps' calls. */
    static String befriend(Start start, String a, String b) {
        String other = Members.other(start, b);
        String uid = call(start, a, "GET", "member/v1/member/info", "").getAsJsonObject().get("uid").getAsString();
        call(start, b, "POST", "friend/v1/apply", "member_id=" + uid + "&desc=hi&source=1");
        String id = call(start, a, "GET", "friend/v1/apply/page", "page=1&per_page=10").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        call(start, a, "PUT", "friend/v1/apply/audit", "id=" + id + "&audit_id=1");
        return other;
    }

    static String text(Start start, String id) {
        return ((TextView) start.find(id)).getText().toString();
    }

    @Test
    public void memberPostsAMomentWithAPictureThenLikesAndCommentsOnIt() throws IOException {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        start.run(Arrays.asList("click tab_discover", "click rl_circle", "wait 300"));
        // the camera button of the title bar opens the choice of camera or gallery; a video from the gallery posts a video moment
        // with its cover (the video's first frame)
        ((CommonTitleBar) start.find("titleBar")).getRightImageButton().performClick();
        start.settle();
        start.run(Arrays.asList("click ll_select_photo", "pick " + File.createTempFile("clip", ".mp4"), "type et_content A clip", "click 发表", "wait 500"));
        JsonObject clip = call(start, phone, "GET", "friend/v1/moment/page", "page=1&per_page=10").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertTrue(clip.get("video_url").getAsString().startsWith(start.backend.baseUrl()));
        assertTrue(clip.get("video_icon_url").getAsString().startsWith(start.backend.baseUrl()));
        ((CommonTitleBar) start.find("titleBar")).getRightImageButton().performClick();
        start.settle();
        start.run(Arrays.asList("click ll_select_photo", "pick " + picture(), "type et_content Hello moments", "click 发表", "wait 500",
                "click iv_circle_more", "click ll_praise", "wait 300", "click iv_circle_more", "click ll_comment",
                "type et_comment Nice one", "click tv_send_comment", "wait 300"));
        // after a drag that ends at the list's top, the title bar (transparent, white icons) lies over the header's cover
        start.run(Arrays.asList("drag iv_circle_more iv_circle_bg", "drag iv_circle_bg iv_circle_more"));
        int[] bar = new int[2], cover = new int[2];
        start.find("titleBar").getLocationOnScreen(bar);
        start.find("iv_circle_bg").getLocationOnScreen(cover);
        assertTrue(bar[1] >= cover[1] && bar[1] < cover[1] + start.find("iv_circle_bg").getHeight());
        String name = "m" + phone.substring(7);
        assertNotNull(start.find("  " + name));
        assertNotNull(start.find(name + ": Nice one"));
        // my moments (Mine > my posts) open the moment's detail with its comment
        start.run(Arrays.asList("back", "wait 300", "click tab_mine", "wait 1000", "click dongtai_ll", "wait 300", "click 人脉圈", "wait 500",
                "click Hello moments", "wait 500", "screen moment-detail"));
        assertNotNull(start.find("Nice one"));
        // the comment's time is read as a date-time, so it was made minutes ago rather than just before the epoch
        String time = ((TextView) ((View) start.find("Nice one").getParent()).findViewById(R.id.tv_create_time)).getText().toString();
        assertTrue(time, time.matches("刚刚|\\d+分钟前"));
        // the 30dp liker avatars fit the 360dp screen: (360 - 80) / 30 = 9 to a row
        assertEquals(9, ((GridLayoutManager) ((RecyclerView) start.find("rcvPraise")).getLayoutManager()).getSpanCount());
        // and the liker's tile takes its column's width (822px / 9), so its 30dp (90px) avatar shows whole rather than being clipped away
        View tile = ((RecyclerView) start.find("rcvPraise")).getChildAt(0);
        assertTrue(tile.findViewById(R.id.iv_praise_image).getLeft() >= 0 && tile.findViewById(R.id.iv_praise_image).getRight() <= tile.getWidth());
    }

    @Test
    public void memberPostsOnTheSquareWithARedEnvelopeAndSeesItInTheFeedAndItsDetail() {
        String phone = Members.newPhone(), near = Members.newPhone();
        Start start = onSquare(phone);
        String uid = Members.other(start, near);
        call(start, near, "POST", "square/v1/save_dynamic", "dynamic_content=Near+you&longitude=114.3&latitude=30.55");
        // 新人报道 is the app's topic "1", which members don't post to; a new topic of the member's is taken
        start.run(Arrays.asList("click ll_topic", "wait 500", "type et_topic 新人报道", "click tv_add_topic", "wait 500"));
        assertEquals("您不能发布新人报道的动态哦！", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("wait 1100", "type et_topic Square news", "click tv_add_topic", "wait 500"));
        assertNotNull(start.find("Square news"));
        start.run(Arrays.asList("back", "wait 300"));
        // the red envelope is paid with the payment password, which the app has the member set first
        start.run(Arrays.asList("type et_envelop_price 10", "click ll_check", "wait 1000", "click text", "wait 300", "click 去设置", "wait 300",
                "click tv_forget_verification_code", "wait 300", "click 点击验证", "wait 300"));
        start.do_("type et_forget_code " + start.backend.lastSmsCode(phone));
        start.run(Arrays.asList("type et_forget_pwd 123456", "click tv_forget_sure", "wait 1000", "click text", "wait 300",
                "click 1", "click 2", "click 3", "click 4", "click 5", "click 6", "wait 500"));
        assertNotNull(start.find("幸运券不足"));
        start.backend.giveCoupons(phone, 10);
        start.run(Arrays.asList("click 去获取", "wait 500", "back", "click 确认离开", "wait 1000", "click text", "wait 300", "click 1", "click 2", "click 3", "click 4", "click 5", "click 6",
                "wait 1000", "back", "wait 500", "click Hello square", "wait 1000", "click ll_like", "wait 500"));
        start.find("et_comment").requestFocus();
        start.run(Arrays.asList("type et_comment Nice post", "click tv_send_comment", "wait 500", "back", "wait 500"));
        assertEquals("1", text(start, "tv_like_num"));
        assertEquals("1", text(start, "tv_comment_num"));
        // 附近 lists the post of the member 0 m away; 关注 lists it once that member is followed
        start.run(Arrays.asList("click ll_nearby", "wait 1100", "click ll_nearby", "wait 1000"));
        assertNotNull(start.find("Near you"));
        start.run(Arrays.asList("click ll_attention", "wait 1100", "click ll_attention", "wait 1000"));
        assertNull(start.find("Near you"));
        call(start, phone, "POST", "square/v1/follow_member", "follow_member_id=" + uid);
        start.run(Arrays.asList("wait 1100", "click ll_attention", "wait 1000"));
        assertNotNull(start.find("Near you"));
        // and it is listed under Mine > my posts > square posts
        start.run(Arrays.asList("click tab_mine", "wait 1000", "click dongtai_ll", "wait 300", "click 商机动态", "wait 500", "screen my-square"));
        assertNotNull(start.find("Hello square"));
    }

    @Test
    public void squareRedEnvelopeUnderTenCouponsIsRefused() {
        Start start = onSquare(Members.newPhone());
        start.run(Arrays.asList("type et_envelop_price 5", "click ll_check", "wait 1000", "click text"));
        assertEquals("红包金额最少10券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void squareFollowedFeedOfAMemberWhoFollowsNoOneShowsTheEmptyView() {
        Start start = Members.onMain(Members.newPhone()).run(Arrays.asList("click tab_message", "wait 1000", "click rl_envelop", "wait 1000",
                "click ll_attention", "wait 1100", "click ll_attention", "wait 1000"));
        assertNotNull(start.find("ll_no_data"));
    }

    @Test
    public void momentHiddenFromOneFriendReachesTheOtherWhoseLikeAndCommentAreListedInMessages() throws IOException {
        String a = Members.newPhone(), b = Members.newPhone(), c = Members.newPhone();
        Start start = Members.onMain(a);
        befriend(start, a, b);
        // c is under a's tag "Family"
        call(start, a, "POST", "friend/v1/tag", "name=Family&member_id_arr=" + befriend(start, a, c));
        // the circle's cover is changed to a picture from the gallery
        start.run(Arrays.asList("click tab_discover", "click rl_circle", "wait 300", "click iv_circle_bg", "click 更换相册封面",
                "pick " + picture(), "wait 500"));
        String cover = call(start, a, "GET", "friend/v1/setting", "").getAsJsonObject().getAsJsonObject("setting").get("background_url").getAsString();
        assertTrue(cover.startsWith(start.backend.baseUrl()));
        // a photo as large as a phone's camera takes becomes the cover too
        start.run(Arrays.asList("wait 1000", "click iv_circle_bg", "click 更换相册封面", "pick " + picture(2000, 1500), "wait 500"));
        assertNotEquals(cover, call(start, a, "GET", "friend/v1/setting", "").getAsJsonObject().getAsJsonObject("setting")
                .get("background_url").getAsString());
        ((CommonTitleBar) start.find("titleBar")).getRightImageButton().performClick();
        start.settle();
        start.run(Arrays.asList("click ll_select_photo", "pick " + picture(), "type et_content Not for c", "click ll_kejian", "wait 300",
                "click 不给谁看", "click Family", "click 完成", "wait 300"));
        assertEquals("Family", text(start, "tv_kejian_content"));
        start.run(Arrays.asList("click 发表", "wait 500"));
        // b sees it, likes it and comments on it; c doesn't see it
        JsonObject moment = call(start, b, "GET", "friend/v1/moment/page", "page=1&per_page=10").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Not for c", moment.get("text").getAsString());
        assertEquals(0, call(start, c, "GET", "friend/v1/moment/page", "page=1&per_page=10").getAsJsonObject().getAsJsonArray("list").size());
        call(start, b, "POST", "friend/v1/moment/like/toggle", "id=" + moment.get("id").getAsString());
        call(start, b, "POST", "friend/v1/moment/comment", "id=" + moment.get("id").getAsString() + "&content=Seen it");
        // the moment's messages (Mine > my posts > moments > messages) list both
        start.run(Arrays.asList("back", "wait 300", "click tab_mine", "wait 1000", "click dongtai_ll", "wait 300", "click 人脉圈", "wait 500",
                "click iv_discuss_white", "wait 500", "screen moment-messages"));
        assertNotNull(start.find("Seen it"));
        assertNotNull(start.find("TA赞了你  "));
        // logged in again, a finds the cover on the circle's header
        Members.logInAs(start, a).run(Arrays.asList("click tab_discover", "click rl_circle", "wait 1000"));
        assertNotNull(((ImageView) start.find("iv_circle_bg")).getDrawable());
    }

    @Test
    public void replyToAFriendsCommentAfterMyEarlierOneIsDeletedGoesToTheFriendsComment() {
        String a = Members.newPhone(), b = Members.newPhone();
        Start start = Members.onMain(a);
        befriend(start, a, b);
        String id = call(start, a, "POST", "friend/v1/moment", "text=Weekend").getAsJsonObject().get("id").getAsString();
        call(start, a, "POST", "friend/v1/moment/comment", "id=" + id + "&content=First");
        call(start, b, "POST", "friend/v1/moment/comment", "id=" + id + "&content=Hi");
        // on the moment's detail a deletes their own comment, then replies to b's, now the first row
        start.run(Arrays.asList("open com.telvoro.sschat.ui.discover.circle.CircleDetailActivity circleId=" + id, "wait 1000",
                "click First", "click 删除", "wait 500", "click Hi", "type et_comment Thanks", "click tv_send_comment", "wait 500"));
        JsonArray comments = call(start, a, "GET", "friend/v1/moment/like/page", "moment_id=" + id + "&page=1&per_page=20")
                .getAsJsonObject().getAsJsonArray("comment_list");
        assertEquals(2, comments.size());
        JsonObject reply = comments.get(1).getAsJsonObject();
        assertEquals("Thanks", reply.get("content").getAsString());
        assertEquals(comments.get(0).getAsJsonObject().get("id").getAsString(), reply.get("comment_parent_id").getAsString());
    }
}
