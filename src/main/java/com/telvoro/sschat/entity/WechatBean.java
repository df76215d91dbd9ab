/*
 * Holds only a nickname string, read through its one getter.
 */
package com.telvoro.sschat.entity;

import java.io.Serializable;

/**  */
public class WechatBean implements Serializable {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
