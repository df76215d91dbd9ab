/*
 * Wraps a single BottleInfoBean, which stays null until the setter is called; there is no other
 * logic.
 */
package com.telvoro.sschat.entity.group_buy;

public class LuckyBottleBean {

    private BottleInfoBean bottle_info;

    public BottleInfoBean getBottle_info() {
        return bottle_info;
    }

    public void setBottle_info(BottleInfoBean bottle_info) {
        this.bottle_info = bottle_info;
    }


}
