package com.telvoro.sschat.entity.mine;

import java.io.Serializable;

/** A VIP task or right of the VIP centre page; no screen reads its fields. */
public class VipTaskBean implements Serializable {
}
