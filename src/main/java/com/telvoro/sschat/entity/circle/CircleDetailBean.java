package com.telvoro.sschat.entity.circle;

/**
 * One moment, as its detail screen loads it.
 */
public class CircleDetailBean {
    private CircleListBean.ListBean moment;

    public CircleListBean.ListBean getMoment() {
        return moment;
    }

}
