// Stand-in for EaseUI (com.hyphenate.easeui), the IM SDK's UI kit, which no registry serves: its
// constants, with this app's system accounts (their id is the account's IM user name).
package com.hyphenate.easeui;

import java.util.ArrayList;
import java.util.List;

public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";

    public enum SYSMSG {
        admin("系统消息"),
        sendoutmsg("系统通知"),
        communique("官方公告"),
        dynamicmsg("动态消息"),
        AssetNotice("资产提醒"),
        payfriendmsg("自动添加好友"),
        systemfriendmsg("系统赠送好友"),
        integralgive("积分赠送"),
        coupongive("优惠券赠送"),
        c2cmyorder("订单消息"),
        c2cmyorder_user("订单通知"),
        serverorder("服务订单"),
        freeloadmsg("免单消息"),
        freeloadshopmsg("免单商家消息"),
        demandordersmsg("需求订单"),
        demandsordersmsg("需求订单通知"),
        unknown("");

        public final String id;
        public final String name;
        public final int icon = R.drawable.im_sys_msg;

        SYSMSG(String name) {
            this.id = name();
            this.name = name;
        }
    }

    /** The system accounts whose messages open the system message list (the others have own screens). */
    public static List<String> getSysMsgIds() {
        List<String> ids = new ArrayList<>();
        for (SYSMSG s : SYSMSG.values()) {
            if (s != SYSMSG.admin && s != SYSMSG.communique && s != SYSMSG.dynamicmsg && s != SYSMSG.payfriendmsg
                    && s != SYSMSG.systemfriendmsg && s != SYSMSG.unknown) ids.add(s.id);
        }
        return ids;
    }

    public static SYSMSG getSysMsgUser(String id) {
        for (SYSMSG s : SYSMSG.values()) {
            if (s.id.equals(id)) return s;
        }
        return SYSMSG.unknown;
    }

    public static boolean isSysMsg(String id) {
        return getSysMsgUser(id) != SYSMSG.unknown;
    }
}
