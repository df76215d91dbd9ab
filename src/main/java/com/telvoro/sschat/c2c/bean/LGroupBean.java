/*
 * Serializable holder for a group record with String, int, nested bean and list fields, accessed
 * only through getters and setters with no logic. Java serialization walks every field. The nested
 * ShareInfoBean, LGAutoJoinBean and LGMemberBean objects and the list contents must therefore also
 * be serializable, or writing an instance throws NotSerializableException.
 */
package com.telvoro.sschat.c2c.bean;

import com.bean.ShareInfoBean;

import java.io.Serializable;
import java.util.List;

public class LGroupBean implements Serializable {

    private String money;
    private String lower_lottery_num;
    private String remind_join_num;
    /**
     * status, type and has_join are ints, so each reads 0 until set; the other fields are Strings
     * or references that read null.
     */
    private int status;
    private String create_time;
    /**
     * Kept as a String like money and rebate, so amounts are text here and any calculation must
     * parse them first.
     */
    private String group_price;                     //价格
    private int type;
    private String group_img;
    private String gb_id;
    private String group_name;
    private ShareInfoBean share_info;
    private String btn_msg;
    private String card_num_no_use;
    private String card_num_need;
    private String coupon_desc;
    /**
     * join_info reuses LGAutoJoinBean, which is itself Serializable, so this nested value is
     * serialized with the group.
     */
    private LGAutoJoinBean join_info;
    /**
     * today_times and has_join_num are Strings while has_join is an int; these join values are
     * stored separately, and nothing here keeps them consistent.
     */
    private String today_times;
    private String has_join_num;
    private int has_join;
    private String rebate_msg;
    private String rebate;/*折扣*/
    /**
     * rules and group_imgs are lists of Strings. The getters return the same list object, so
     * changes a caller makes show up in this bean.
     */
    private List<String> rules;
    private List<String> group_imgs;
    /**
     * join_member is a List of Object, so its elements have no checked type; each element must
     * still be serializable for the bean to serialize.
     */
    private List<Object> join_member;
    /**
     * luck_member holds LGMemberBean entries from the same package.
     */
    private List<LGMemberBean> luck_member;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLower_lottery_num() {
        return lower_lottery_num;
    }

    public void setLower_lottery_num(String lower_lottery_num) {
        this.lower_lottery_num = lower_lottery_num;
    }

    public String getRemind_join_num() {
        return remind_join_num;
    }

    public void setRemind_join_num(String remind_join_num) {
        this.remind_join_num = remind_join_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGroup_price() {
        return group_price;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroup_img() {
        return group_img;
    }

    public void setGroup_img(String group_img) {
        this.group_img = group_img;
    }

    public String getGb_id() {
        return gb_id;
    }

    public void setGb_id(String gb_id) {
        this.gb_id = gb_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public String getBtn_msg() {
        return btn_msg;
    }

    public void setBtn_msg(String btn_msg) {
        this.btn_msg = btn_msg;
    }

    public String getCard_num_no_use() {
        return card_num_no_use;
    }

    public void setCard_num_no_use(String card_num_no_use) {
        this.card_num_no_use = card_num_no_use;
    }

    public String getCard_num_need() {
        return card_num_need;
    }

    public void setCard_num_need(String card_num_need) {
        this.card_num_need = card_num_need;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public LGAutoJoinBean getJoin_info() {
        return join_info;
    }

    public void setJoin_info(LGAutoJoinBean join_info) {
        this.join_info = join_info;
    }

    public String getToday_times() {
        return today_times;
    }

    public void setToday_times(String today_times) {
        this.today_times = today_times;
    }

    public String getHas_join_num() {
        return has_join_num;
    }

    public void setHas_join_num(String has_join_num) {
        this.has_join_num = has_join_num;
    }

    public int getHas_join() {
        return has_join;
    }

    public void setHas_join(int has_join) {
        this.has_join = has_join;
    }

    public String getRebate_msg() {
        return rebate_msg;
    }

    public void setRebate_msg(String rebate_msg) {
        this.rebate_msg = rebate_msg;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public List<String> getGroup_imgs() {
        return group_imgs;
    }

    public void setGroup_imgs(List<String> group_imgs) {
        this.group_imgs = group_imgs;
    }

    public List<Object> getJoin_member() {
        return join_member;
    }

    public void setJoin_member(List<Object> join_member) {
        this.join_member = join_member;
    }

    public List<LGMemberBean> getLuck_member() {
        return luck_member;
    }

    /**
     * Setters store the passed reference as is, with no copy and no null check, so passing null
     * simply clears the field.
     */
    public void setLuck_member(List<LGMemberBean> luck_member) {
        this.luck_member = luck_member;
    }

}
