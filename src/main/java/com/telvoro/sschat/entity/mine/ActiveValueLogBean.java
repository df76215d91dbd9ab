/*
 * Holds one entry of a value-change log as plain fields with getters and setters and no logic.
 * Amounts are kept as strings, and the old amount and a display text sit alongside the new one. It
 * implements neither Serializable nor Parcelable, so it cannot be put into a Bundle as either.
 */
package com.telvoro.sschat.entity.mine;

public class ActiveValueLogBean {

    private String id;
    private String change_desc;
    private String create_time;
    private String type_text;
    /**
     * Kept next to active_value_num as a separate string, so the two can differ and nothing here
     * derives one from the other.
     */
    private String active_value_num_text;
    private String old_active_value_num;
    /**
     * An int code with a separate type_text string; the class never checks that the two agree.
     */
    private int type;
    /**
     * An int, while id and member_id are Strings, so it reads 0 when unset rather than null.
     */
    private int item_id;
    private String active_value_num;
    private String member_id;

    public String getActive_value_num() {
        return active_value_num;
    }

    public String getActive_value_num_text() {
        return active_value_num_text;
    }

    public String getChange_desc() {
        return change_desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getOld_active_value_num() {
        return old_active_value_num;
    }

    public int getType() {
        return type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setActive_value_num(String active_value_num) {
        this.active_value_num = active_value_num;
    }

    public void setActive_value_num_text(String active_value_num_text) {
        this.active_value_num_text = active_value_num_text;
    }

    public void setChange_desc(String change_desc) {
        this.change_desc = change_desc;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setOld_active_value_num(String old_active_value_num) {
        this.old_active_value_num = old_active_value_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }
}
