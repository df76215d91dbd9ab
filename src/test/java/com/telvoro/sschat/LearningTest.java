package com.telvoro.sschat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.home.learn.MusicService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LearningTest {

    /** A call of the backend as the member with this token makes it; answers its data. */
    static JsonObject post(Start start, String token, String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(start.backend.baseUrl() + "/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        if (token != null) http.setRequestProperty("Login-Token", token);
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
            return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
        }
    }

    private static String cover() throws Exception {
        File file = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** A partner (人脉卡 paid) publishes an article from the learning page; it is in My creations. */
    @Test
    public void partnerPublishesAnArticleAndFindsItInMyCreations() throws Exception {
        String phone = Members.newPhone();
        Start start = Members.signUp(phone, "abc123");
        start.backend.giveCoupons(phone, 99);
        post(start, UserPrefs.getToken(), "connection/v3/member/buy_card", "card_type=2");
        Members.completeProfile(start, "author");
        start.run(Arrays.asList("click rl_learn", "wait 1000", "click iv_add_learn", "wait 300", "click publish_article", "wait 300",
                "click rl_upload_voice", "wait 300", "type et_article 先存钱再投资。", "click 完成"));
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("type et_title 理财入门第一课", "click 完成", "wait 300", "click add_cover", "pick " + cover(), "wait 300",
                "click ll_tag", "wait 500", "click 职场", "click sure", "click cb_agree", "click 提交", "wait 500"));
        assertNotNull(start.find("提交信息已进入审核中，请耐心等待~ 审核结果将通过通知助手通知"));

        start.run(Arrays.asList("back", "wait 1000", "click tab_mine", "wait 1000", "click learning_center_ll", "wait 500",
                "click ll_my_create", "wait 1000", "screen my-creations"));
        assertNotNull(start.find("理财入门第一课"));
        assertNotNull(start.find("已通过"));
    }

    /** A new member with the profile done under the given nickname, and another member's free article of the given title. */
    private static Start readerOfAnotherMembersArticle(String title, String nickname) throws Exception {
        String author = Members.newPhone();
        Start start = Members.signUp(Members.newPhone(), "abc123");
        Members.other(start, author);
        String token = post(start, null, "member/v1/member/login", "mobile=" + author + "&password=abc123").get("token").getAsString();
        post(start, token, "study/v2/article/release", "title=" + title + "&content=<p>先存钱再投资。</p>&cover=&cate_id=2");
        Members.completeProfile(start, nickname);
        return start;
    }

    /** Another member's article is opened from the learning page's articles, read, liked, commented on and shared to a friend. */
    @Test
    public void anotherMembersArticleIsReadLikedAndCommented() throws Exception {
        Start start = readerOfAnotherMembersArticle("理财入门第一课", "reader");
        String friendPhone = Members.newPhone(), friend = ChatTest.befriend(start, friendPhone);
        start.run(Arrays.asList("click rl_learn", "wait 1000", "click ll_article", "wait 1000"));
        assertNotNull(start.find("精选文章"));
        start.run(Arrays.asList("click 理财入门第一课", "wait 1000", "click ll_like", "wait 300", "type et_comment 写得好"));
        ((TextView) start.find("et_comment")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        start.run(Arrays.asList("wait 500", "screen article"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) start.find("tv_like_num")).getText().toString());
        assertEquals("1", ((TextView) start.find("tv_comment_num")).getText().toString());
        assertNotNull(start.find("写得好"));
        // the friend's chat gets the article's card
        start.run(Arrays.asList("click ll_share", "wait 300", "click 我的好友", "wait 1000", "click 用户" + friendPhone.substring(7), "wait 1000"));
        EMCustomMessageBody card = (EMCustomMessageBody) EMClient.getInstance().chatManager().getConversation(friend).getLastMessage().getBody();
        assertEquals("FeaturedArticles", card.event());
        assertEquals("理财入门第一课", card.getParams().get("title"));
    }

    /**
     * A reader who hasn't paid sees the paid article clipped with the pay prompt; it is bought with the reader's lucky
     * coupons (with too few the shortage shows), and once paid the whole text shows at once.
     */
    @Test
    public void paidArticleIsBoughtWithLuckyCouponsOnceEnoughAreHeld() {
        String author = Members.newPhone(), reader = Members.newPhone();
        Start start = Members.signUp(reader, "abc123");
        Members.other(start, author);
        FriendsTest.call(start, author, "POST", "study/v2/article/release",
                "title=付费第一课&content=<p>开头先存钱，再学投资，最后一句是全文才有的结尾。</p>&cover=&cate_id=2&price=3");
        FriendsTest.call(start, reader, "POST", "member/v1/member/pay_password", "pay_password=123456");
        Members.completeProfile(start, "reader");
        start.run(Arrays.asList("click rl_learn", "wait 1000", "click ll_article", "wait 1000", "click 付费第一课", "wait 1000"));
        assertNotNull(start.find("tv_pay_read"));
        assertEquals((int) start.app.getResources().getDimension(start.app.getResources().getIdentifier("dp_350", "dimen", start.app.getPackageName())),
                start.find("rl_content").getLayoutParams().height);
        start.run(Arrays.asList("click tv_pay_read", "wait 300", "click 1", "click 2", "click 3", "click 4", "click 5", "click 6", "wait 1000"));
        assertNotNull(start.find("幸运券不足"));
        start.backend.giveCoupons(reader, 3);
        start.run(Arrays.asList("back", "wait 500", "click 付费第一课", "wait 1000", "click tv_pay_read", "wait 300", "click 1", "click 2", "click 3", "click 4", "click 5",
                "click 6", "wait 1000", "screen article-bought"));
        // bought: the whole article shows, without the pay prompt and without reopening
        assertNull(start.find("tv_pay_read"));
        WebView page = start.top().findViewById(start.app.getResources().getIdentifier("webView", "id", start.app.getPackageName()));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("最后一句是全文才有的结尾。"));
    }

    /** In the tipping popup the amount tapped shows as picked, and stays so once the grid is laid out again. */
    @Test
    public void theTappedRewardAmountShowsAsPicked() throws Exception {
        Start start = readerOfAnotherMembersArticle("打赏试读第一课", "tipper");
        start.run(Arrays.asList("click rl_learn", "wait 1000", "click ll_article", "wait 1000", "click 打赏试读第一课", "wait 1000",
                "click tv_reward", "wait 1100", "click 10", "wait 300"));
        GridView grid = (GridView) start.find("gv_reward_price");
        grid.requestLayout();
        shadowOf(getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        start.run(Arrays.asList("screen reward-picked"));
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            String amount = ((TextView) cell.findViewById(R.id.tv_reward_price)).getText().toString();
            assertEquals(amount, "10".equals(amount), cell.findViewById(R.id.ll_content).isSelected());
        }
    }

    /** An amount typed in the tipping popup after a preset was tapped is the one tipped. */
    @Test
    public void anAmountTypedAfterAPresetIsTheOneTipped() throws Exception {
        String author = Members.newPhone(), reader = Members.newPhone();
        Start start = Members.signUp(reader, "abc123");
        Members.other(start, author);
        String token = post(start, null, "member/v1/member/login", "mobile=" + author + "&password=abc123").get("token").getAsString();
        post(start, token, "study/v2/article/release", "title=自定打赏第一课&content=<p>先存钱再投资。</p>&cover=&cate_id=2");
        FriendsTest.call(start, reader, "POST", "member/v1/member/pay_password", "pay_password=123456");
        Members.completeProfile(start, "tipper");
        start.run(Arrays.asList("click rl_learn", "wait 1000", "click ll_article", "wait 1000", "click 自定打赏第一课", "wait 1000",
                "click tv_reward", "wait 1100"));
        // the custom field keeps the focus the user gave it while a preset is tapped and an amount typed
        start.find("et_custom_price").requestFocus();
        start.run(Arrays.asList("click 10", "wait 300", "type et_custom_price 8", "click 打赏", "wait 1100"));
        assertNotNull(start.find("8.00券"));
    }

    /** The learning search keeps its keyword and finds an audio, which plays and pauses, takes a like, a comment tap and a share to a friend; the player's back arrow closes it. */
    @Test
    public void searchedAudioPlaysAndItsBackArrowClosesThePlayer() throws Exception {
        Start start = Members.onMain(Members.newPhone());
        String friendPhone = Members.newPhone(), friend = ChatTest.befriend(start, friendPhone);
        post(start, UserPrefs.getToken(), "study/v2/audio/release", "title=晨读音频&url=http://localhost/a.mp3&cate_id=2");
        start.run(Arrays.asList("click rl_learn", "wait 1000", "click ll_search", "wait 300", "type et_search 晨读",
                "click tv_search", "wait 1000", "click 音频", "wait 500", "click 晨读音频", "wait 1000"));
        assertEquals("VoicePlayActivity", start.top().getClass().getSimpleName());
        // it plays: the played time and the seek bar move on, and play/pause stops them
        TextView played = (TextView) start.find("music_duration_played");
        String before = played.getText().toString();
        start.run(Arrays.asList("wait 1000"));
        assertNotEquals(before, played.getText().toString());
        assertTrue(((SeekBar) start.find("play_seek")).getProgress() > 0);
        // ×1.5 in the speed list: the speed reads 1.5 and the played time moves half as fast again
        start.run(Arrays.asList("click playing_speed", "wait 300", "click ×1.5", "wait 300"));
        MusicService.PlayerBinder player = ReflectionHelpers.getField(start.top(), "playerBinder");
        assertEquals(1.5f, player.getPlaySpeed(), 0);
        long at = SystemClock.uptimeMillis();
        int from = player.getCurrentPosition();
        start.run(Arrays.asList("wait 1000"));
        assertEquals(1.5 * (SystemClock.uptimeMillis() - at), player.getCurrentPosition() - from, 2);
        start.run(Arrays.asList("click playing_play", "wait 300"));
        String paused = played.getText().toString();
        start.run(Arrays.asList("wait 1000"));
        assertEquals(paused, played.getText().toString());
        // a finger reaches the bottom row on the screen: the like counts, the comment scrolls down to the comments
        for (String row : new String[] {"ll_like", "ll_comment"}) {
            GroupsTest.tap(start, start.find(row), start.find(row).getWidth() / 2f);
            start.run(Arrays.asList("wait 1100"));
        }
        assertEquals("1", ((TextView) start.top().findViewById(R.id.tv_like_num)).getText().toString());
        assertTrue(start.top().findViewById(R.id.nestedScrollView).getScrollY() > 0);
        // shared to a friend, whose chat gets the audio's card
        GroupsTest.tap(start, start.find("ll_share"), start.find("ll_share").getWidth() / 2f);
        start.run(Arrays.asList("wait 300", "click 我的好友", "wait 1000", "click 用户" + friendPhone.substring(7), "wait 1000"));
        EMCustomMessageBody card = (EMCustomMessageBody) EMClient.getInstance().chatManager().getConversation(friend).getLastMessage().getBody();
        assertEquals("晨读音频", card.getParams().get("title"));
        GroupsTest.tapBack(start);
        assertEquals("LearningSearchActivity", start.top().getClass().getSimpleName());
        start.run(Arrays.asList("click iv_back"));
        assertEquals("晨读", ((TextView) start.find("flexLayout").findViewById(R.id.tv_keyword)).getText().toString());
    }

    /** After the member deletes their comment on an audio, the next comment they send is posted. */
    @Test
    public void commentSentAfterDeletingOneOnAnAudioIsPosted() throws Exception {
        Start start = Members.onMain(Members.newPhone());
        post(start, UserPrefs.getToken(), "study/v2/audio/release", "title=晨读音频&url=http://localhost/a.mp3&cate_id=2");
        start.run(Arrays.asList("click rl_learn", "wait 1000", "click ll_search", "wait 300", "type et_search 晨读",
                "click tv_search", "wait 1000", "click 音频", "wait 500", "click 晨读音频", "wait 1000", "type et_comment 第一条"));
        ((TextView) start.find("et_comment")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        start.run(Arrays.asList("wait 500", "scroll 第一条", "click 第一条", "wait 300", "click 删除", "wait 500", "type et_comment 第二条"));
        ((TextView) start.find("et_comment")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        start.run(Arrays.asList("wait 500"));
        assertNull(start.find("第一条"));
        assertNotNull(start.find("第二条"));
    }

    /** An audio opened from its player notice after it was deleted does not load; its skip and speed buttons then do nothing. */
    @Test
    public void skipAndSpeedOnAnAudioThatDidNotLoadDoNothing() throws Exception {
        Start start = Members.onMain(Members.newPhone());
        String id = post(start, UserPrefs.getToken(), "study/v2/audio/release", "title=晨读音频&url=http://localhost/a.mp3&cate_id=2")
                .get("id").getAsString();
        post(start, UserPrefs.getToken(), "study/v2/creation/delete", "id=" + id);
        start.run(Arrays.asList("open com.telvoro.sschat.ui.home.learn.VoicePlayActivity audio_id=" + id, "wait 500",
                "click playing_next", "wait 1100", "click playing_pre", "wait 1100", "click playing_speed", "wait 300", "click ×1.5", "wait 300"));
        assertEquals("VoicePlayActivity", start.top().getClass().getSimpleName());
        assertEquals("内容不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    /** An audio still getting ready when the member opens another audio never starts playing later: it is let go for the new one. */
    @Test
    public void anAudioStillGettingReadyWhenAnotherIsOpenedNeverStartsPlaying() throws Exception {
        Start start = Members.onMain(Members.newPhone());
        String slow = post(start, UserPrefs.getToken(), "study/v2/audio/release", "title=晨读音频&url=http://localhost/slow.mp3&cate_id=2")
                .get("id").getAsString();
        String next = post(start, UserPrefs.getToken(), "study/v2/audio/release", "title=夜读音频&url=http://localhost/b.mp3&cate_id=2")
                .get("id").getAsString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/slow.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 10000));
        start.run(Arrays.asList("open com.telvoro.sschat.ui.home.learn.VoicePlayActivity audio_id=" + slow, "wait 500"));
        MediaPlayer first = ReflectionHelpers.getStaticField(MusicService.class, "mediaPlayer");
        start.run(Arrays.asList("back", "wait 300", "open com.telvoro.sschat.ui.home.learn.VoicePlayActivity audio_id=" + next, "wait 10000"));
        assertNotEquals(first, ReflectionHelpers.getStaticField(MusicService.class, "mediaPlayer"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    /** An audio of a study task whose stream fails is not reported as played to the end, and the task stays undone. */
    @Test
    public void anAudioWhoseStreamFailsIsNotReportedAsPlayedToTheEnd() throws Exception {
        Start start = Members.onMain(Members.newPhone());
        String id = post(start, UserPrefs.getToken(), "study/v2/audio/release", "title=晨读音频&url=http://localhost/broken.mp3&cate_id=2")
                .get("id").getAsString();
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(60000, 0);
        broken.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/broken.mp3"), broken);
        start.run(Arrays.asList("open com.telvoro.sschat.ui.home.learn.VoicePlayActivity audio_id=" + id + " field=study_task", "wait 2000"));
        assertFalse(ShadowToast.showedToast("播放完成"));
        assertFalse(ReflectionHelpers.<Boolean>getField(start.top(), "taskCompleted"));
    }

    /** Once the audio player's service is destroyed, the audio stops and the notice's buttons no longer reach it. */
    @Test
    public void anAudioStopsAndItsNoticeButtonsAreLetGoWhenItsServiceIsDestroyed() throws Exception {
        Start start = Members.onMain(Members.newPhone());
        String id = post(start, UserPrefs.getToken(), "study/v2/audio/release", "title=晨读音频&url=http://localhost/a.mp3&cate_id=2")
                .get("id").getAsString();
        start.run(Arrays.asList("open com.telvoro.sschat.ui.home.learn.VoicePlayActivity audio_id=" + id, "wait 1000"));
        MediaPlayer player = ReflectionHelpers.getStaticField(MusicService.class, "mediaPlayer");
        assertTrue(player.isPlaying());
        start.run(Arrays.asList("back", "wait 300"));
        Map<String, Service> running = ReflectionHelpers.getField(ReflectionHelpers.getField(start, "services"), "running");
        running.remove(MusicService.class.getName()).onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(shadowOf(start.app).hasReceiverForIntent(new Intent("action_play_pause")));
    }

    /** Only partners publish: a new member is sent to exchange a 人脉卡 instead. */
    @Test
    public void aMemberWhoIsNotAPartnerMayNotPublish() {
        Start start = Members.onMain(Members.newPhone());
        start.run(Arrays.asList("click rl_learn", "wait 1000", "click iv_add_learn", "wait 300", "click publish_video", "wait 500"));
        assertNotNull(start.find("您目前没有发布权限，兑换人脉卡成为合伙人即可发布"));
        start.run(Arrays.asList("click 去兑换", "wait 500"));
        assertEquals("VipCardDetailActivity", start.top().getClass().getSimpleName());
    }

    /** The audio list a member opened keeps listing audio after the system recreates its screen (a rotation). */
    @Test
    public void audioListStillListsAudioAfterItsScreenIsRecreated() throws Exception {
        Start start = Members.onMain(Members.newPhone());
        post(start, UserPrefs.getToken(), "study/v2/audio/release", "title=晨读音频&url=http://localhost/a.mp3&cate_id=2");
        start.run(Arrays.asList("click rl_learn", "wait 1000", "click ll_audio", "wait 1000"));
        assertNotNull(start.find("晨读音频"));
        start.top().recreate();
        start.run(Arrays.asList("wait 1000"));
        assertEquals("LearningTypeActivity", start.top().getClass().getSimpleName());
        assertNotNull(start.find("晨读音频"));
    }

    /** Two approved videos in My creations, deleted one after the other from the top, both leave the list. */
    @Test
    public void twoVideosDeletedOneAfterTheOtherBothLeaveMyCreations() throws Exception {
        Start start = Members.onMain(Members.newPhone());
        post(start, UserPrefs.getToken(), "study/v2/video/release", "title=第一段视频&url=http://localhost/a.mp4&cate_id=2");
        post(start, UserPrefs.getToken(), "study/v2/video/release", "title=第二段视频&url=http://localhost/b.mp4&cate_id=2");
        start.run(Arrays.asList("click tab_mine", "wait 1000", "click learning_center_ll", "wait 500", "click ll_my_create", "wait 1000",
                "click 视频", "wait 1000"));
        assertNotNull(start.find("第二段视频"));
        assertNotNull(start.find("第一段视频"));
        start.run(Arrays.asList("click tv_delete", "wait 300", "click 确定", "wait 1100", "click tv_delete", "wait 300", "click 确定",
                "wait 1100", "screen two-videos-deleted"));
        assertNull(start.find("第二段视频"));
        assertNull(start.find("第一段视频"));
    }
}
