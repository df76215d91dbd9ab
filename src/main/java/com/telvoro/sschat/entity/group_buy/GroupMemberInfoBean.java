/*
 * Holds a member's group-buy figures: a coupon count, a count, a free-join flag, a price, rule
 * lines, two join limits and a new-user flag. It implements Serializable, and both GroupDetailBean
 * and JoinListBean hold it as a field.
 */
package com.telvoro.sschat.entity.group_buy;

import java.io.Serializable;
import java.util.List;

public class GroupMemberInfoBean implements Serializable {


    private String coupon_num;
    private int count;
    private int has_free_join;
    private String draw_buy_price;
    /**
     * Null until set; Java serialization also needs the List object held here to be serializable.
     */
    private List<String> get_rule;
    private String can_join_num;
    private String super_join_num;
    private int is_new_user;

    public String getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHas_free_join() {
        return has_free_join;
    }

    public void setHas_free_join(int has_free_join) {
        this.has_free_join = has_free_join;
    }

    public String getDraw_buy_price() {
        return draw_buy_price;
    }

    public void setDraw_buy_price(String draw_buy_price) {
        this.draw_buy_price = draw_buy_price;
    }

    public List<String> getGet_rule() {
        return get_rule;
    }

    public void setGet_rule(List<String> get_rule) {
        this.get_rule = get_rule;
    }

    /**
     * Prints only coupon_num and count; the other six fields are left out, so log output built
     * from this does not show them.
     */
    @Override
    public String toString() {
        return "GroupMemberInfoBean{" +
                "coupon_num='" + coupon_num + '\'' +
                ", count=" + count +
                '}';
    }

    public String getCan_join_num() {
        return can_join_num;
    }

    public void setCan_join_num(String can_join_num) {
        this.can_join_num = can_join_num;
    }

    public String getSuper_join_num() {
        return super_join_num;
    }

    public void setSuper_join_num(String super_join_num) {
        this.super_join_num = super_join_num;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }
}
