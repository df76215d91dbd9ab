/*
 * User whose username is lowercased before it reaches EaseUser, so a null name throws
 * NullPointerException.
 */
package com.telvoro.talkmoney.im.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
