package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;

import com.telvoro.sschat.start.Start;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J21 create a group, J22 find and join groups, J23 group settings, J24 notices, files, album, space and votes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = MapTest.PlaceBook.class)
public class GroupsTest {

    private static final String CREATE = "click tab_message,wait 1100,click add,wait 300,click 创建群聊,wait 500";

    @Test
    public void onlyAVipCreatesAGroupAndItNeedsANameAndAMember() {
        String a = Members.newPhone();
        Start start = MapTest.located(a);
        start.run(Arrays.asList(CREATE.split(",")));
        assertEquals("你还不是会员，无法创建群聊", ShadowToast.getTextOfLatestToast());
        FriendsTest.call(start, a, "POST", "connection/v3/member/buy_card", "card_type=1");
        start.backend.markPaid(start.backend.lastOrderId(a));
        Members.logInAs(start, a);
        start.run(Arrays.asList((CREATE + ",click 完成").split(",")));
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("type group_name Team", "wait 1100", "click group_location_ll", "wait 500", "click 户部巷", "click tvConfirm",
                "wait 1100", "click 完成"));
        assertEquals("请最少邀请1名群成员", ShadowToast.getTextOfLatestToast());
    }
}
