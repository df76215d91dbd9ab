package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;

/** A member shown on a lucky group (winners and the index banner). */
public class LGMemberBean implements Serializable {
}
