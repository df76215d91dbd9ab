/*
 * Holds an auth flag, a title, a current value kept as text, and a list of rule entries, each with
 * its own flag, title, description and type. Both classes implement Serializable, so the whole
 * object graph, list included, can be serialized together. Getters return the stored list itself,
 * so changes a caller makes to it show up in this object.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;
import java.util.List;

public class ActiveValueListBean implements Serializable {
    /**
     * A plain int, so it reads 0 until the setter assigns a value.
     */
    private int is_auth;
    private String title;
    /**
     * Kept as a String, so this class does no numeric parsing or checking of the value.
     */
    private String current_active_value;

    private List<GetActiveValueRuleBean> get_active_value_rule;

    public String getCurrent_active_value() {
        return current_active_value;
    }

    public List<GetActiveValueRuleBean> getGet_active_value_rule() {
        return get_active_value_rule;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public String getTitle() {
        return title;
    }

    public void setCurrent_active_value(String current_active_value) {
        this.current_active_value = current_active_value;
    }

    public void setGet_active_value_rule(List<GetActiveValueRuleBean> get_active_value_rule) {
        this.get_active_value_rule = get_active_value_rule;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The rule list is printed through its own toString, and the nested rule class does not
        // override toString, so each entry shows as a class name and hash. A null list prints as
        // "null".
        return "ActiveValueListBean{" +
                "is_auth=" + is_auth +
                ", title='" + title + '\'' +
                ", current_active_value=" + current_active_value +
                ", get_active_value_rule=" + get_active_value_rule +
                '}';
    }

    /**
     * Must stay Serializable because it is stored inside the parent's list; if it were not,
     * serializing the parent would throw NotSerializableException once the list held any entries.
     */
    public static class GetActiveValueRuleBean implements Serializable {

        private int is_open;
        private String title;
        private String description_str;
        private int type;

        public String getDescription_str() {
            return description_str;
        }

        public int getIs_open() {
            return is_open;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setDescription_str(String description_str) {
            this.description_str = description_str;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
