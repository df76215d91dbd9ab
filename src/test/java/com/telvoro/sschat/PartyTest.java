/*
 * Drives the party screens against the test backend, using PlaceBook for the party's place. The
 * first test switches members on one phone with logInAs: the host creates a party, a guest joins
 * it, the host views the guests, and after the backend marks the party started the guest rates it.
 * The second test creates the party through the backend API and checks the local LitePal record
 * written when a member joins. The third test shares a party whose details failed to load and
 * checks that the screen stays open.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hyphenate.easeui.domain.EaseGroup;
import com.telvoro.sschat.start.Start;
import com.telvoro.sschat.ui.home.party.PartyInfoActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Parties: created with a place, found nearby and joined by another member, managed by its host, rated once it started; party moments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = MapTest.PlaceBook.class)
public class PartyTest {

    /** Answers the date and time pickers a row opened with tomorrow at this hour. */
    static void pickTomorrow(Start start, int hour) {
        // Calendar.add rolls over month and year, so on 31 December the picker is set to 1 January
        // of the next year.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        // The date dialog is confirmed first, and settle lets the time dialog open. That dialog is
        // then the latest one and is read as a TimePickerDialog.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        start.settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The minute is always set to zero, so 19 means 19:00.
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        start.settle();
    }

    @Test
    public void partyIsCreatedJoinedFromNearbyManagedByItsHostAndRatedOnceItStarted() throws IOException {
        String host = Members.newPhone();
        // The location fix is set before the host signs up.
        FeedTest.locate();
        Start start = Members.onMain(host);
        start.run(Arrays.asList("click tab_discover", "wait 1000", "click 附近聚会", "wait 1000", "click create_party", "wait 500",
                "click nextBtn"));
        // Pressing next with no category chosen shows this toast.
        assertEquals("请选择活动类型", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("click category_ll", "click 饭局", "type table 周末火锅局", "click start_time_ll"));
        pickTomorrow(start, 19);
        start.run(Arrays.asList("click end_time_ll"));
        // The end time is set to 18:00 tomorrow, one hour before the 19:00 start, and the test
        // continues with these values.
        pickTomorrow(start, 18);
        // 户部巷 comes from PlaceBook's nearby list. Three men and three women give the total of six
        // seen later as "1/6".
        start.run(Arrays.asList("click address_ll", "wait 500", "click 户部巷", "wait 300", "click tvConfirm", "wait 300",
                "click man_ll", "click 3", "click woman_ll", "click 3", "click type_ll", "click AA制", "click nextBtn", "wait 500",
                "type content 一起吃火锅"));
        ((RecyclerView) start.find("mRecyclerView")).getChildAt(0).performClick();
        start.run(Arrays.asList("wait 300", "pick " + FeedTest.picture(), "wait 500", "click nextBtn", "click 确定", "wait 1000"));
        assertNotNull(start.find("发起聚会成功"));
        start.run(Arrays.asList("click 确定", "wait 500"));

        // another member finds it nearby and joins
        String guest = Members.newPhone();
        // The guest is registered only through backend calls; the returned uid is used later to
        // open the guest's party moments.
        String guestId = Members.other(start, guest);
        Members.logInAs(start, guest);
        // The guest has no profile yet, so logInAs ends on the profile form, which is filled here.
        Members.completeProfile(start, "Guest");
        start.run(Arrays.asList("click tab_discover", "wait 1000", "click 附近聚会", "wait 1000", "click 周末火锅局", "wait 800"));
        assertEquals("饭局•周末火锅局", FeedTest.text(start, "table"));
        // Before anyone joins, the host alone counts as one of the six places.
        assertEquals("1/6", FeedTest.text(start, "registered_number"));
        start.run(Arrays.asList("click apply", "click 确认参与", "wait 1000", "click 确定", "wait 500"));

        // the host manages it from my parties
        Members.logInAs(start, host);
        start.run(Arrays.asList("click tab_mine", "wait 1000", "click dongtai_ll", "wait 300", "click 我的聚会", "wait 800",
                "click 发布的聚会", "wait 800", "click 周末火锅局", "wait 800"));
        // The guest's join raises the count to two.
        assertEquals("2/6", FeedTest.text(start, "registered_number"));
        ((Toolbar) start.find("toolbar")).getMenu().performIdentifierAction(R.id.manage, 0);
        start.run(Arrays.asList("wait 800"));
        assertNotNull(start.find("Guest"));

        // once it has started the guest rates the host and shares a word on it; the rating is listed
        start.backend.startParty("周末火锅局");
        Members.logInAs(start, guest);
        start.run(Arrays.asList("click tab_mine", "wait 1000", "click dongtai_ll", "wait 300", "click 我的聚会", "wait 800"));
        assertNotNull(start.find("评价"));
        start.run(Arrays.asList("click 周末火锅局", "wait 800", "click radioButton_zan", "click submit", "wait 800",
                "type content 很开心", "click publish", "wait 1000", "click 周末火锅局", "wait 800"));
        assertEquals("1", FeedTest.text(start, "zan_tv"));
        start.run(Arrays.asList("scroll mPartyRecyclerView"));
        // The host appears among the party's members, under the name Members.onMain gave.
        assertNotNull(start.find("m" + host.substring(7)));
        // the guest's party moments list the word shared on it
        start.run(Arrays.asList("open com.telvoro.sschat.ui.home.party.PartyDynamicActivity memberID=" + guestId, "wait 800"));
        assertNotNull(start.find("很开心"));
        assertNotNull(start.find("#周末火锅局>"));
    }

    @Test
    public void joiningAPartyKeepsItsChatGroupLocallyAsAPartyGroupWithTheServerGroupId() throws IOException {
        String host = Members.newPhone();
        Start start = Members.onMain(Members.newPhone());
        Members.other(start, host);
        long now = System.currentTimeMillis() / 1000;
        // The host's party is created through the API: it starts one day from now and ends one
        // hour from now, with room for three men and three women.
        JsonObject party = FeedTest.call(start, host, "POST", "party/v1/release_party", "category_id=1&table=湖边烧烤&start_time="
                + (now + 86400) + "&end_time=" + (now + 3600) + "&men=3&woman=3&type=1").getAsJsonObject();
        // The current member, not the host, opens the party by its id and joins it.
        start.run(Arrays.asList("open com.telvoro.sschat.ui.home.party.PartyInfoActivity partyId=" + party.get("id").getAsString(),
                "wait 800", "click apply", "click 确认参与", "wait 1000"));
        assertNotNull(start.find("报名成功"));
        // the party's chat group (the chat's group id) is kept as a party group of the host, with the server's group id
        EaseGroup group = LitePal.where("groupId=?", party.get("groupid").getAsString()).findFirst(EaseGroup.class);
        assertTrue(group.isParty());
        assertEquals(party.get("group_id").getAsString(), group.getServerGroupId());
        assertEquals(party.get("user_id").getAsString(), group.getMember_id());
    }

    @Test
    public void sharingAPartyWhoseDetailsDidNotLoadToAPickedFriendLeavesTheScreenOpen() throws IOException {
        String friend = Members.newPhone();
        Start start = Members.onMain(Members.newPhone());
        ChatTest.befriend(start, friend);
        // Party id 0 does not load, and the screen shows this toast.
        start.run(Arrays.asList("open com.telvoro.sschat.ui.home.party.PartyInfoActivity partyId=0", "wait 800"));
        assertEquals("聚会不存在或已解散", ShadowToast.getTextOfLatestToast());
        ((Toolbar) start.find("toolbar")).getMenu().performIdentifierAction(R.id.share_chat, 0);
        // The friend is listed as 用户 followed by the phone's last four digits. 确定(1) confirms with
        // one friend picked.
        start.run(Arrays.asList("wait 800", "click 用户" + friend.substring(7), "click 确定(1)", "wait 500"));
        // The share leaves PartyInfoActivity on top, and the latest toast is still the load
        // failure.
        assertTrue(start.top() instanceof PartyInfoActivity);
        assertEquals("聚会不存在或已解散", ShadowToast.getTextOfLatestToast());
    }
}
