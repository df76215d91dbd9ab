/*
 * Holds a name, a type and a time_type as text, plus sub_title, a list of further RankNameBean
 * entries, so instances form a tree of any depth.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;
import java.util.List;

public class RankNameBean implements Serializable {

    private String name;
    private String type;
    private String time_type;
    private List<RankNameBean> sub_title;

    public String getName() {
        return name;
    }

    public List<RankNameBean> getSub_title() {
        return sub_title;
    }

    public String getTime_type() {
        return time_type;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_title(List<RankNameBean> sub_title) {
        this.sub_title = sub_title;
    }

    public void setTime_type(String time_type) {
        this.time_type = time_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Recurses through sub_title via each child's toString. name is quoted but type and
        // time_type are not, so name "Day" with type "1" prints RankNameBean{name='Day', type=1,
        // time_type=null, sub_title=null}.
        return "RankNameBean{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", time_type=" + time_type +
                ", sub_title=" + sub_title +
                '}';
    }
}
