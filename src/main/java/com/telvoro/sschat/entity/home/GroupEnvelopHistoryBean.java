/*
 * Wraps one list of DynamicInfoBean, stored and returned by reference, which is null until set.
 */
package com.telvoro.sschat.entity.home;

import java.util.List;

public class GroupEnvelopHistoryBean {
    private List<DynamicInfoBean> list;


    public List<DynamicInfoBean> getList() {
        return list;
    }

    public void setList(List<DynamicInfoBean> list) {
        this.list = list;
    }
}
