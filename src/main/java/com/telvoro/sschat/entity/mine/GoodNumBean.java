/*
 * Holds one record of string-typed details, such as a number, a name, a price and create, update
 * and expiry text, through plain getters and setters with no checks or conversion. The type nests
 * itself through list, so one object can act as a container whose list holds child records of the
 * same shape, and privilege carries a list of plain strings. It is Serializable with no declared
 * serialVersionUID, so Java derives one from the class shape and changing the fields makes earlier
 * serialized copies incompatible.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;
import java.util.List;

public class GoodNumBean implements Serializable {

    private String create_time;
    private String desc;
    private String expired_text;
    private String id;
    /**
     * Self-typed list: each element has the same fields, including its own list, so nesting can go
     * to any depth; it stays null until setList is called and is stored by reference.
     */
    private List<GoodNumBean> list;
    /**
     * Kept as a String like the times here, so any arithmetic needs the caller to parse it first,
     * and an absent value stays null.
     */
    private String lucky_coupon_num_price;
    private String member_id;
    private String name;
    private String number;
    private String type;
    private String update_time;
    private List<String> privilege;

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getExpired_text() {
        return expired_text;
    }

    public String getId() {
        return id;
    }

    public List<GoodNumBean> getList() {
        return list;
    }

    public String getLucky_coupon_num_price() {
        return lucky_coupon_num_price;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public List<String> getPrivilege() {
        return privilege;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpired_text(String expired_text) {
        this.expired_text = expired_text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<GoodNumBean> list) {
        this.list = list;
    }

    public void setLucky_coupon_num_price(String lucky_coupon_num_price) {
        this.lucky_coupon_num_price = lucky_coupon_num_price;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrivilege(List<String> privilege) {
        this.privilege = privilege;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

}
