/*
 * Robolectric tests of a group owner's tools that set up members and groups through
 * FriendsTest.call and then drive the group screens with Start's scripted steps. Results are
 * checked in three ways: toasts and view texts, the backend's my_join answer read as a given
 * member, and the group state held by the EMClient chat library. groupInfo is the shared setup
 * that creates a group and opens its info screen. Several tests switch the device between members
 * with Members.logInAs before acting as them.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.telvoro.sschat.im.ui.ChatActivity;
import com.telvoro.sschat.start.Start;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A group's owner accepts an application and invites a friend; muting, the assistant's welcome, the invite card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = MapTest.PlaceBook.class)
public class GroupAdminTest {

    /** The member on the main screen (phone a) owns a group with `others` more members; opens its group info. */
    static String groupInfo(Start start, String a, int others) {
        List<String> uids = new ArrayList<>();
        // Each other member is signed up and their uid kept for the group's member list.
        for (int i = 0; i < others; i++) uids.add(Members.other(start, Members.newPhone()));
        String name = "A" + a.substring(7);
        // The member list goes as comma-joined uids in brackets, such as member=[u1,u2]; the group
        // name is A plus the owner's phone from index 7 on.
        FriendsTest.call(start, a, "POST", "group/v1/groupCreate", "group_name=" + name + "&member=[" + String.join(",", uids) + "]");
        // The row shows the name followed by the head count, which includes the owner: with others
        // = 9 and a = 13712345678 it reads A5678(10人); ··· then opens the group info.
        start.run(Arrays.asList("click tab_home", "wait 500", "click 我的群聊", "wait 800", "click " + name + "(" + (others + 1) + "人)",
                "wait 1000", "click ···", "wait 1000"));
        return name;
    }

    @Test
    public void friendInvitedToAGroupOfTenAgreesOnTheInvitationCardAndIsIn() {
        String a = Members.newPhone(), b = Members.newPhone();
        Start start = Members.onMain(a);
        // Nine others plus the owner make the group of ten.
        String name = groupInfo(start, a, 9);
        FriendsTest.befriend(start, a, b);
        // the members' tiles end with the invite tile and the remove tile
        RecyclerView members = (RecyclerView) start.find("mRecyclerView");
        // For example, ten member tiles plus those two make 12 items, so position 10 is the invite
        // tile.
        members.findViewHolderForAdapterPosition(members.getAdapter().getItemCount() - 2).itemView.performClick();
        start.run(Arrays.asList("wait 800", "click 用户" + b.substring(7), "click 确定(1)", "wait 1000"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("入群邀请已发出"));
        // The device switches to b; if b sees tv_enter_lzq or et_user_name, b's profile is
        // completed before going on.
        Start shown = Members.logInAs(start, b);
        if (shown.find("tv_enter_lzq") != null || shown.find("et_user_name") != null) Members.completeProfile(start, "f" + b.substring(7));
        // Opening the card and tapping back must return to the chat rather than leave it.
        start.run(Arrays.asList("click tab_message", "wait 500", "click name", "wait 500", "click tv_card_title", "wait 800"));
        GroupsTest.tapBack(start);
        assertTrue(start.top() instanceof ChatActivity);
        // Agreeing on the card keeps b in the chat, and b's my_join must then list this group at
        // index 0.
        start.run(Arrays.asList("wait 300", "click tv_card_title", "wait 800", "click 同意入群", "wait 1000"));
        assertTrue(start.top() instanceof ChatActivity);
        assertEquals(name, FriendsTest.call(start, b, "GET", "group/v1/my_join", "").getAsJsonArray().get(0).getAsJsonObject()
                .get("group_name").getAsString());
    }
    @Test
    public void ownerListsTheMembersMutesOneAndUnmutesThemThenMutesAll() {
        String a = Members.newPhone(), b = Members.newPhone();
        Start start = Members.onMain(a);
        String name = "M" + a.substring(7);
        // The group is created with b as its only other member, so its row reads name(2人).
        FriendsTest.call(start, a, "POST", "group/v1/groupCreate", "group_name=" + name + "&member=[" + Members.other(start, b) + "]");
        start.run(Arrays.asList("click tab_home", "wait 500", "click 我的群聊", "wait 800", "click " + name + "(2人)", "wait 1000", "click ···",
                "wait 1000", "click group_member_num", "wait 800"));
        assertNotNull(start.find("m" + a.substring(7)));
        assertNotNull(start.find("用户" + b.substring(7)));
        start.run(Arrays.asList("back", "wait 500", "scroll group_manage_ll", "click group_manage_ll", "wait 500", "click sign_silence_ll", "wait 500"));
        ((RecyclerView) start.find("recyclerView")).findViewHolderForAdapterPosition(0).itemView.performClick();
        start.run(Arrays.asList("wait 800", "click 用户" + b.substring(7), "click 确定(1)", "wait 800"));
        // Muting is checked in the on-screen count and in the chat library's mute list, for the
        // groupid read from a's my_join.
        assertEquals("当前禁言(1)", FeedTest.text(start, "tv_banned_num"));
        String group = FriendsTest.call(start, a, "GET", "group/v1/my_join", "").getAsJsonArray().get(0).getAsJsonObject().get("groupid").getAsString();
        assertEquals(1, EMClient.getInstance().groupManager().getGroup(group).getMuteList().size());
        // iv_delete lifts the mute, and the count drops back to 0.
        start.run(Arrays.asList("click iv_delete", "wait 800"));
        assertEquals("当前禁言(0)", FeedTest.text(start, "tv_banned_num"));
        start.run(Arrays.asList("back", "wait 500", "click all_silence", "wait 300", "click 确定", "wait 800"));
        assertEquals("已禁言所有成员", ShadowToast.getTextOfLatestToast());
        // Muting everyone is confirmed both by the toast and by the library's group flag.
        assertTrue(EMClient.getInstance().groupManager().getGroup(group).isAllMemberMuted());
    }
    @Test
    public void ownerAcceptsAnApplicationFromTheNewFriendsGroupTabAndTheApplicantIsIn() {
        String a = Members.newPhone(), b = Members.newPhone(), name = "J" + a.substring(7);
        // The owner is set up with MapTest.located, and b later finds the group under 附近的群.
        Start start = MapTest.located(a);
        GroupsTest.group(start, a, name);
        start.run(Arrays.asList("click tab_home", "wait 500", "click 我的群聊", "wait 800", "click " + name + "(1人)", "wait 1000", "click ···",
                "wait 1000", "back", "back", "wait 300"));
        Members.other(start, b);
        // b signs up and completes a profile before applying with the text let me in.
        Members.completeProfile(Members.logInAs(start, b), "b" + b.substring(7));
        start.run(Arrays.asList("click tab_discover", "wait 500", "click 附近的群", "wait 800", "click " + name, "wait 800",
                "click apply_group", "wait 800", "type input let me in", "click 完成", "wait 800"));
        assertEquals("申请已发送，请耐心等待群管理审核。", ShadowToast.getTextOfLatestToast());
        // a logs back in and accepts in the group tab of the new-friends screen by holding 审核 and
        // choosing 同意进群.
        Members.logInAs(start, a).run(Arrays.asList("click tab_home", "wait 500", "click ll_new_friend", "wait 500", "click rl_apply_group",
                "wait 500", "hold 审核", "wait 800", "click 同意进群", "wait 1000"));
        assertEquals("已同意", FeedTest.text(start, "tv_operate"));
        // b's my_join must then list the group at index 0.
        assertEquals(name, FriendsTest.call(start, b, "GET", "group/v1/my_join", "").getAsJsonArray().get(0).getAsJsonObject()
                .get("group_name").getAsString());
    }
    @Test
    public void ownerSetsTheWelcomeFromTheAssistantAnEmptyOneSavesTheDefaultAndAMemberMayNot() {
        String a = Members.newPhone();
        Start start = Members.onMain(a);
        String name = groupInfo(start, a, 1);
        start.run(Arrays.asList("scroll group_assistant_ll", "click group_assistant_ll", "wait 500", "click 入群欢迎语", "wait 500",
                "type input  ", "click 保存", "wait 300", "click 保存", "wait 800"));
        assertEquals("欢迎新人进群", welcome(start, a));
        start.run(Arrays.asList("wait 1100", "type input Welcome aboard", "click 保存", "wait 300", "click 保存", "wait 800"));
        assertEquals("Welcome aboard", welcome(start, a));
        // a member who isn't the owner is told so
        String b = Members.newPhone(), id = FriendsTest.call(start, a, "GET", "group/v1/my_join", "").getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsString();
        // groupJoin takes the group's id field, not its groupid, and adding b makes the group
        // three strong: a, the one other and b.
        FriendsTest.call(start, a, "POST", "group/v1/groupJoin", "group_id=" + id + "&member=[" + Members.other(start, b) + "]");
        // b opens the same assistant entry as a member and is refused with a toast.
        Members.completeProfile(Members.logInAs(start, b), "b" + b.substring(7)).run(Arrays.asList("click tab_home", "wait 500",
                "click 我的群聊", "wait 800", "click " + name + "(3人)", "wait 1000", "click ···", "wait 1000", "scroll group_assistant_ll",
                "click group_assistant_ll"));
        assertEquals("无权限操作", ShadowToast.getTextOfLatestToast());
    }

    private static String welcome(Start start, String phone) {
        // Reads welcome from the group at index 0 of the member's my_join answer, so the member
        // must belong only to this group or have it listed first.
        return FriendsTest.call(start, phone, "GET", "group/v1/my_join", "").getAsJsonArray().get(0).getAsJsonObject().get("welcome").getAsString();
    }

    @Test
    public void inviteCardShowsTheGroupAndIsSharedWithAFriend() {
        String a = Members.newPhone(), b = Members.newPhone();
        Start start = Members.onMain(a);
        // befriend returns b's uid, used below as the id of a's conversation with b.
        String name = groupInfo(start, a, 1), friend = FriendsTest.befriend(start, a, b);
        start.run(Arrays.asList("scroll group_invitation_ll", "click group_invitation_ll", "wait 500"));
        assertEquals(name, FeedTest.text(start, "tv_group_name"));
        // The card is shared through the friend picker; success shows a toast, and the last
        // message in the chat with b must be an image.
        start.run(Arrays.asList("click 分享", "wait 300", "click 我的好友", "wait 800", "click 用户" + b.substring(7), "click 确定(1)", "wait 800"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EMMessage.Type.IMAGE, EMClient.getInstance().chatManager().getConversation(friend).getLastMessage().getType());
    }
}
