/*
 * Holds one response about lucky stones, coupons and exchanges as plain string, int and list
 * fields, each read and written through a matching getter and setter that does no checks. Only two
 * getters reshape data. The outer getChange_desc turns literal backslash-n pairs into line breaks.
 * The nested ListBean.getPay_type maps a payment code to a display label. ListBean is the row type
 * for all four list fields. Both classes are Serializable with no declared serialVersionUID, so
 * adding, removing or retyping a field changes the computed id, and instances stored in the old
 * shape then fail to deserialize.
 */
package com.telvoro.talkmoney.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts as null, or as 0 for the two int fields, and nothing supplies a default, so
 * callers must handle missing values themselves; no setter validates, trims or converts its
 * argument.
 */
public class LuckyStoneBean implements Serializable {

    /**
     * Counts and amounts such as lucky_stone_num are kept as String. Any arithmetic needs a parse
     * where the value is used, and that parse must cope with null and with non-numeric or empty
     * text.
     */
    private String lucky_stone_num;
    private String img_url;
    private String force_num;

    private String total_lucky_coupon;
    private String about_original_integral;
    private String about_coupon;
    private String img_url_two;
    /**
     * Holds the text as received, with escaped line breaks; the getter converts it on each read.
     * Passing the getter's result back to setChange_desc stores real line breaks, and a later read
     * leaves those alone because no backslash-n pair remains.
     */
    private String change_desc;

    private String min_num;
    /**
     * One of the two int fields. Unlike the String counts it reads as 0, not null, when it was
     * never set, so a zero here cannot tell an absent value from a real zero.
     */
    private int exchange_max_num;

    /**
     * The is_open flags are Strings rather than booleans, so a check has to compare text and must
     * allow for null when the flag was never set.
     */
    private String is_open_transform_tip;
    private String is_open_exchange_tip;
    private String exchange_sub_title;
    private String exchange_sub_msg;

    private String exchange_title;
    private String exchange_middle;
    private String exchange_bottom;
    private String ex_stone_proportion;
    private String exchange_proportion;
    private String original_integral;
    private String settlement_number;
    private String spell_lucky_img;
    private String tab_one;
    private String tab_two;
    private String img_url_thr;
    private String jump_url;
    private String chat_exchange_proportion;
    private String frozen_lucky_coupon;
    private String lucky_coupon_num;
    private String permanent_force_num;
    private String temporary_force_num;
    /**
     * Reads 0 when never set, like exchange_max_num, so 0 is also what an absent status looks
     * like.
     */
    private int turn_btn_status;
    private String turn_coupon_num;
    private String stock_ex_min;
    /**
     * Times such as add_time are stored as unparsed strings; this class does no date parsing or
     * formatting.
     */
    private String add_time;
    /**
     * All four lists hold ListBean rows and stay null until set, so a caller must null-check
     * before iterating; here an empty list and a missing list are different states.
     */
    private List<ListBean> list;
    private List<ListBean> all_lists;
    private List<ListBean> lists;
    private List<ListBean> my_lists;

    public String getAbout_coupon() {
        return about_coupon;
    }

    public String getAbout_original_integral() {
        return about_original_integral;
    }

    public String getAdd_time() {
        return add_time;
    }

    public List<ListBean> getAll_lists() {
        return all_lists;
    }

    // the server sends line breaks as literal "\n"
    public String getChange_desc() {
        // A null change_desc is returned as null; replace is only called on a value. The converted
        // text is not stored, so the field keeps the raw form.
        // For example, a stored "a\nb" with a literal backslash-n comes back as the two lines "a"
        // and "b" on every read.
        return change_desc == null ? null : change_desc.replace("\\n","\n");
    }

    public String getChat_exchange_proportion() {
        return chat_exchange_proportion;
    }

    public String getEx_stone_proportion() {
        return ex_stone_proportion;
    }

    public String getExchange_bottom() {
        return exchange_bottom;
    }

    public int getExchange_max_num() {
        return exchange_max_num;
    }

    public String getExchange_middle() {
        return exchange_middle;
    }

    public String getExchange_proportion() {
        return exchange_proportion;
    }

    public String getExchange_sub_msg() {
        return exchange_sub_msg;
    }

    public String getExchange_sub_title() {
        return exchange_sub_title;
    }

    public String getExchange_title() {
        return exchange_title;
    }

    public String getForce_num() {
        return force_num;
    }

    public String getFrozen_lucky_coupon() {
        return frozen_lucky_coupon;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_url_thr() {
        return img_url_thr;
    }

    public String getImg_url_two() {
        return img_url_two;
    }

    public String getIs_open_exchange_tip() {
        return is_open_exchange_tip;
    }

    public String getIs_open_transform_tip() {
        return is_open_transform_tip;
    }

    public String getJump_url() {
        return jump_url;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes what this bean holds; the same applies to the other list getters.
     */
    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean> getLists() {
        return lists;
    }

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public String getLucky_stone_num() {
        return lucky_stone_num;
    }

    public String getMin_num() {
        return min_num;
    }

    public List<ListBean> getMy_lists() {
        return my_lists;
    }

    public String getOriginal_integral() {
        return original_integral;
    }

    public String getPermanent_force_num() {
        return permanent_force_num;
    }

    public String getSettlement_number() {
        return settlement_number;
    }

    public String getSpell_lucky_img() {
        return spell_lucky_img;
    }

    public String getStock_ex_min() {
        return stock_ex_min;
    }

    public String getTab_one() {
        return tab_one;
    }

    public String getTab_two() {
        return tab_two;
    }

    public String getTemporary_force_num() {
        return temporary_force_num;
    }

    public String getTotal_lucky_coupon() {
        return total_lucky_coupon;
    }

    public int getTurn_btn_status() {
        return turn_btn_status;
    }

    public String getTurn_coupon_num() {
        return turn_coupon_num;
    }

    public void setAbout_coupon(String about_coupon) {
        this.about_coupon = about_coupon;
    }

    public void setAbout_original_integral(String about_original_integral) {
        this.about_original_integral = about_original_integral;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAll_lists(List<ListBean> all_lists) {
        this.all_lists = all_lists;
    }

    /**
     * Stores the argument without conversion; the line-break replacement happens only in
     * getChange_desc, on every read.
     */
    public void setChange_desc(String change_desc) {
        this.change_desc = change_desc;
    }

    public void setChat_exchange_proportion(String chat_exchange_proportion) {
        this.chat_exchange_proportion = chat_exchange_proportion;
    }

    public void setEx_stone_proportion(String ex_stone_proportion) {
        this.ex_stone_proportion = ex_stone_proportion;
    }

    public void setExchange_bottom(String exchange_bottom) {
        this.exchange_bottom = exchange_bottom;
    }

    public void setExchange_max_num(int exchange_max_num) {
        this.exchange_max_num = exchange_max_num;
    }

    public void setExchange_middle(String exchange_middle) {
        this.exchange_middle = exchange_middle;
    }

    public void setExchange_proportion(String exchange_proportion) {
        this.exchange_proportion = exchange_proportion;
    }

    public void setExchange_sub_msg(String exchange_sub_msg) {
        this.exchange_sub_msg = exchange_sub_msg;
    }

    public void setExchange_sub_title(String exchange_sub_title) {
        this.exchange_sub_title = exchange_sub_title;
    }

    public void setExchange_title(String exchange_title) {
        this.exchange_title = exchange_title;
    }

    public void setForce_num(String force_num) {
        this.force_num = force_num;
    }

    public void setFrozen_lucky_coupon(String frozen_lucky_coupon) {
        this.frozen_lucky_coupon = frozen_lucky_coupon;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setImg_url_thr(String img_url_thr) {
        this.img_url_thr = img_url_thr;
    }

    public void setImg_url_two(String img_url_two) {
        this.img_url_two = img_url_two;
    }

    public void setIs_open_exchange_tip(String is_open_exchange_tip) {
        this.is_open_exchange_tip = is_open_exchange_tip;
    }

    public void setIs_open_transform_tip(String is_open_transform_tip) {
        this.is_open_transform_tip = is_open_transform_tip;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setLists(List<ListBean> lists) {
        this.lists = lists;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }

    public void setLucky_stone_num(String lucky_stone_num) {
        this.lucky_stone_num = lucky_stone_num;
    }

    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }

    public void setMy_lists(List<ListBean> my_lists) {
        this.my_lists = my_lists;
    }

    public void setOriginal_integral(String original_integral) {
        this.original_integral = original_integral;
    }

    public void setPermanent_force_num(String permanent_force_num) {
        this.permanent_force_num = permanent_force_num;
    }

    public void setSettlement_number(String settlement_number) {
        this.settlement_number = settlement_number;
    }

    public void setSpell_lucky_img(String spell_lucky_img) {
        this.spell_lucky_img = spell_lucky_img;
    }

    public void setStock_ex_min(String stock_ex_min) {
        this.stock_ex_min = stock_ex_min;
    }

    public void setTab_one(String tab_one) {
        this.tab_one = tab_one;
    }

    public void setTab_two(String tab_two) {
        this.tab_two = tab_two;
    }

    public void setTemporary_force_num(String temporary_force_num) {
        this.temporary_force_num = temporary_force_num;
    }

    public void setTotal_lucky_coupon(String total_lucky_coupon) {
        this.total_lucky_coupon = total_lucky_coupon;
    }

    public void setTurn_btn_status(int turn_btn_status) {
        this.turn_btn_status = turn_btn_status;
    }

    public void setTurn_coupon_num(String turn_coupon_num) {
        this.turn_coupon_num = turn_coupon_num;
    }

    /**
     * Row type shared by list, all_lists, lists and my_lists. Being static, rows are created
     * without an outer LuckyStoneBean. Every field is a String that stays null unless set, so a
     * given list may fill only some of these columns.
     */
    public static class ListBean implements  Serializable{

        /**
         * time, datetime, add_time and expire_time are all plain strings with no parsing here;
         * which of them a row fills depends on the list it came in.
         */
        private String time;
        private String type;
        private String force;
        private String change_desc;
        private String datetime;
        private String order_num;
        private String pay_type;
        /**
         * pay_text has a plain getter and is separate from the label that getPay_type computes
         * from pay_type; nothing keeps the two in step.
         */
        private String pay_text;
        private String lucky_stone_num;
        private String surplus_lucky_stone_num;
        private String lucky_coupon_num;
        private String add_time;
        private String coupon_num;
        private String surplus_force;
        private String expire_time;
        private String month_desc;
        private String month_money;
        private String attribute_type;
        private String change_money;

        public String getAdd_time() {
            return add_time;
        }

        public String getAttribute_type() {
            return attribute_type;
        }

        /**
         * Unlike the outer getChange_desc, this returns the stored text unchanged, so escaped line
         * breaks stay as backslash-n pairs in row descriptions.
         */
        public String getChange_desc() {
            return change_desc;
        }

        public String getChange_money() {
            return change_money;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getForce() {
            return force;
        }

        public String getLucky_coupon_num() {
            return lucky_coupon_num;
        }

        public String getLucky_stone_num() {
            return lucky_stone_num;
        }

        public String getMonth_desc() {
            return month_desc;
        }

        public String getMonth_money() {
            return month_money;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getPay_text() {
            return pay_text;
        }

        // maps the payment type code to its display text; unknown codes are returned as they are
        public String getPay_type() {
            String payTypeText;
            // A row without pay_type returns null, since switching on a null String would throw
            // NullPointerException. The getter returns display text, not the
            // stored code. Copying a bean through getPay_type and setPay_type therefore stores the
            // label, which afterwards falls to default and is returned as is.
            if (pay_type == null) {
                return null;
            }
            // Matching uses String.equals, so it is exact and case-sensitive. For example "lucky"
            // maps to its fixed label, while "Lucky" or "lucky " with a trailing space falls to
            // default and comes back unchanged.
            switch (pay_type){
                case "lucky":
                    payTypeText="兑换文版通";
                    break;
                case "give":
                    payTypeText="系统赠送";
                    break;
                case "exchange":
                    payTypeText="幸运石合成";
                    break;
                case "money":
                    payTypeText="余额支付";
                    break;
                case "spread":
                    payTypeText="推广余额支付";
                    break;
                case "wechat":
                    payTypeText="微信支付";
                    break;
                case "alipay":
                    payTypeText="支付宝支付";
                    break;
                // Any code outside the seven cases, including an empty string, is returned as
                // stored, so an unrecognised code shows its raw value.
                default:
                    payTypeText=pay_type;
                    break;
            }
                    // Every case and the default assign payTypeText before breaking, which is why
                    // the variable is definitely assigned here without an initial value.
                    return payTypeText;
        }

        public String getSurplus_force() {
            return surplus_force;
        }

        public String getSurplus_lucky_stone_num() {
            return surplus_lucky_stone_num;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAttribute_type(String attribute_type) {
            this.attribute_type = attribute_type;
        }

        public void setChange_desc(String change_desc) {
            this.change_desc = change_desc;
        }

        public void setChange_money(String change_money) {
            this.change_money = change_money;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setForce(String force) {
            this.force = force;
        }

        public void setLucky_coupon_num(String lucky_coupon_num) {
            this.lucky_coupon_num = lucky_coupon_num;
        }

        public void setLucky_stone_num(String lucky_stone_num) {
            this.lucky_stone_num = lucky_stone_num;
        }

        public void setMonth_desc(String month_desc) {
            this.month_desc = month_desc;
        }

        public void setMonth_money(String month_money) {
            this.month_money = month_money;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public void setPay_text(String pay_text) {
            this.pay_text = pay_text;
        }

        /**
         * Stores the raw code. What getPay_type later returns depends on whether this code exactly
         * matches one of the seven cases.
         */
        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setSurplus_force(String surplus_force) {
            this.surplus_force = surplus_force;
        }

        public void setSurplus_lucky_stone_num(String surplus_lucky_stone_num) {
            this.surplus_lucky_stone_num = surplus_lucky_stone_num;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
