/*
 * Holds a button's text and URL plus a list of StoreBean entries. It can be Java-serialized and
 * turned into text by toString.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;
import java.util.List;

public class LuckyStoreBean implements Serializable {

    private String btn_text;
    private String btn_url;
    private List<StoreBean> list;

    public String getBtn_text() {
        return btn_text;
    }

    public String getBtn_url() {
        return btn_url;
    }

    public List<StoreBean> getList() {
        return list;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public void setBtn_url(String btn_url) {
        this.btn_url = btn_url;
    }

    public void setList(List<StoreBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Nulls print as the word null, so btn_text "Go" with nothing else set gives
        // LuckyStoreBean{btn_text='Go', btn_url='null', list=null}. The list part uses the list's
        // own toString.
        return "LuckyStoreBean{" +
                "btn_text='" + btn_text + '\'' +
                ", btn_url='" + btn_url + '\'' +
                ", list=" + list +
                '}';
    }
}
