/*
 * Checks a group's files and votes from inside its chat, starting from a two-member group that the
 * inGroupChat helper creates on the backend. The files test sends an oversized video and a small
 * text file. It then logs in as the other member, finds the group space not yet open, and opens
 * the file from the group's file list. The votes test opens the vote list from the chat menu, then
 * one vote's details.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.group.GroupVoteDetailsActivity;
import com.telvoro.sschat.ui.group.GroupVoteListActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A group's files, space and votes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GroupFilesTest {

    /** A member on the main screen whose group of two (with the member of phone b, profile complete) is named name, its chat open. */
    static Start inGroupChat(String a, String b, String name) {
        // Member a is put on the main screen; Members.other supplies b's entry for the new group's
        // member list.
        Start start = Members.onMain(a);
        FriendsTest.call(start, a, "POST", "group/v1/groupCreate", "group_name=" + name + "&member=[" + Members.other(start, b) + "]");
        // b's profile is completed on the backend with nickname o plus the phone's characters from
        // index 7 on.
        FriendsTest.call(start, b, "POST", "member/v1/member/perfect_info", "nickname=o" + b.substring(7)
                + "&avatar_url=a.png&sex=2&age=20&hobby_id=1&behavior_type=1");
        // Storage permissions are granted before the chat opens, since the file picks that follow
        // read from storage.
        shadowOf(start.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The chat is found in the home tab's group list by its name and member count of 2.
        return start.run(Arrays.asList("click tab_home", "wait 500", "click 我的群聊", "wait 800", "click " + name + "(2人)", "wait 2500"));
    }

    @Test
    public void fileSentInTheGroupChatIsListedInItsFilesAndOpenedByAnotherMemberWhoseSpaceIsNotOpen() throws IOException {
        String a = Members.newPhone(), b = Members.newPhone(), name = "F" + a.substring(7);
        File big = File.createTempFile("film", ".mp4"), notes = File.createTempFile("notes", ".txt");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 11 × 1,048,576 = 11,534,336 bytes, past the 10 MB limit the toast names; setLength
            // sets that size without writing any data.
            file.setLength(11 * 1048576);
        }
        Files.write(notes.toPath(), "agenda".getBytes(StandardCharsets.UTF_8));
        Start start = inGroupChat(a, b, name).run(Arrays.asList("click +", "click 文件", "pick " + big, "wait 300"));
        assertEquals("发送的视频不能超过10MB", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("click 文件", "pick " + notes, "wait 500", "click 群文件", "wait 800"));
        assertEquals(notes.getName(), FeedTest.text(start, "tv_file_name"));
        // Logging in as b continues on the same Start from the main screen.
        Members.logInAs(start, b).run(Arrays.asList("click tab_home", "wait 500", "click 我的群聊", "wait 800", "click " + name + "(2人)",
                "wait 2000", "click ···", "wait 1000", "scroll group_space", "click group_space"));
        // the group space is not open yet, as group info says
        assertEquals("暂未开放！", ShadowToast.getTextOfLatestToast());
        // The group info page is still on top after the toast, so the file list opens from it.
        start.run(Arrays.asList("scroll group_file", "click group_file", "wait 1500"));
        assertEquals("m" + a.substring(7), FeedTest.text(start, "tv_user_name"));
        // For b, the file shows the sender as m plus a's phone tail, and its status as downloaded.
        assertEquals("已下载", FeedTest.text(start, "tv_download_status"));
        start.run(Arrays.asList("click " + notes.getName()));
        // Tapping the file starts an ACTION_VIEW intent whose data path ends with the file's name.
        Intent open = shadowOf(start.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().getPath().endsWith(notes.getName()));
    }

    @Test
    public void groupVotesOpenFromTheGroupMenuAndAVoteShowsItsDetails() {
        String a = Members.newPhone();
        // The chat menu's vote entry opens the list, and its first details button opens that vote.
        Start start = inGroupChat(a, Members.newPhone(), "V" + a.substring(7)).run(Arrays.asList("click 群投票", "wait 800"));
        assertTrue(start.top() instanceof GroupVoteListActivity);
        start.run(Arrays.asList("click 查看详情", "wait 500"));
        assertTrue(start.top() instanceof GroupVoteDetailsActivity);
    }
}
