/*
 * Groups the ContentBean items of one channel with that channel's id and name, using plain
 * accessors that keep whatever list is passed in.
 */
package com.telvoro.sschat.entity.news;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the list and its elements along with this object, so they must be
 * serializable whenever a NewsDataBean is serialized.
 */
public class NewsDataBean implements Serializable{

    private String channel_id;
    private String name;
    private List<ContentBean> list;

    public String getChannel_id() {
        return channel_id;
    }

    public List<ContentBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setList(List<ContentBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Null fields and a null list print as "null"; the list text comes from the list's own
        // toString.
        return "NewsDataBean{" +
                "channel_id='" + channel_id + '\'' +
                ", name='" + name + '\'' +
                ", list=" + list +
                '}';
    }
}
