/*
 * Describes one ledger entry: the amount of an action, before and current values of two balances,
 * a remark, a time and two int type codes, all exposed through plain accessors that store values
 * unchanged. Unlike the neighbouring beans it does not implement Serializable, so passing it to
 * Java serialization throws NotSerializableException.
 */
package com.telvoro.sschat.entity.mine;

public class IntegralListBean {

    private String action_num;
    /**
     * action_type and sources_type are int codes whose meanings are not decoded here; unset they
     * read as 0.
     */
    private int action_type;
    /**
     * Before and current values are separate Strings; nothing here checks that current equals
     * before plus action_num, so any such rule must be applied by the caller after parsing.
     */
    private String before_original_integral;
    private String before_stock;
    private String create_time;
    private String current_original_integral;
    private String current_stock;
    private String remark;
    private int sources_type;

    public String getAction_num() {
        return action_num;
    }

    public int getAction_type() {
        return action_type;
    }

    public String getBefore_original_integral() {
        return before_original_integral;
    }

    public String getBefore_stock() {
        return before_stock;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_original_integral() {
        return current_original_integral;
    }

    public String getCurrent_stock() {
        return current_stock;
    }

    public String getRemark() {
        return remark;
    }

    public int getSources_type() {
        return sources_type;
    }

    public void setAction_num(String action_num) {
        this.action_num = action_num;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public void setBefore_original_integral(String before_original_integral) {
        this.before_original_integral = before_original_integral;
    }

    public void setBefore_stock(String before_stock) {
        this.before_stock = before_stock;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_original_integral(String current_original_integral) {
        this.current_original_integral = current_original_integral;
    }

    public void setCurrent_stock(String current_stock) {
        this.current_stock = current_stock;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSources_type(int sources_type) {
        this.sources_type = sources_type;
    }
}
