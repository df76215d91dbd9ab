// Stand-in for EaseUI (com.hyphenate.easeui): a member of a chat group with the name shown in it,
// kept with LitePal.
package com.hyphenate.easeui.domain;

import org.litepal.crud.LitePalSupport;

public class EaseGroupUser extends LitePalSupport {
    private String groupId;
    private String userId;
    private String nickname;
    private String alias;

    public EaseGroupUser(String groupId, String userId, String nickname, String alias) {
        this.groupId = groupId;
        this.userId = userId;
        this.nickname = nickname;
        this.alias = alias;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAlias() {
        return alias;
    }
}
