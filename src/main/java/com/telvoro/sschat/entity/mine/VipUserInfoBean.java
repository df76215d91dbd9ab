package com.telvoro.sschat.entity.mine;

import java.io.Serializable;

/** The member part of the VIP centre page; no screen reads its fields. */
public class VipUserInfoBean implements Serializable {
}
