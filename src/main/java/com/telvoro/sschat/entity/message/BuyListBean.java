/*
 * Describes one purchasable entry: an id, a count, a text price, a type and three timestamp
 * strings, plus an isSelected flag.
 */
package com.telvoro.sschat.entity.message;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the derived value changes whenever
 * the fields change. It does not override equals, so two instances with the same id are still
 * unequal, and list lookups compare references.
 */
public class BuyListBean implements Serializable {

    private String id;
    private int num;
    /**
     * The price stays text; callers must parse it before doing arithmetic.
     */
    private String price;
    private int type;
    private String delete_time;
    private String create_time;
    private String update_time;
    /**
     * Exposed as the property selected through isSelected() and setSelected(); toString prints it
     * alongside the other fields.
     */
    private boolean isSelected;

    public String getCreate_time() {
        return create_time;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        return "BuyListBean{" +
                "id='" + id + '\'' +
                ", num=" + num +
                ", price='" + price + '\'' +
                ", type=" + type +
                ", delete_time='" + delete_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
