/*
 * Describes one group-buy entry: goods id, name, thumbnail and price, two group ids, member and
 * time differences as ints, a button message, several int status flags, and coupon and lottery
 * figures as Strings. It puts many of the names from GroupDetailBean.OpenInfoBean into one flat
 * object, together with JoinInfoBean's free_ticket and proportion. GroupBuyIndexBean.list and
 * JoinListBean.lists both hold entries of this type.
 */
package com.telvoro.sschat.entity.group_buy;

public class GroupListBean {


    /**
     * goods_id is an int but id and go_id are Strings, so none of them can be compared with each
     * other, or with OpenInfoBean's int id, without converting first.
     */
    private int goods_id;
    private String goods_name;
    private String goods_thumb;
    private String goods_price;
    private String id;
    private String go_id;
    private String lowest_coupon_num;
    /**
     * Int fields such as this one default to 0 when unset, and String fields default to null, so a
     * missing value and a real 0 look the same here.
     */
    private int diff_member;
    private int diff_time;
    private String btn_msg;
    private int status;
    private String return_integral;
    private String proportion;
    private String lower_lottery_num;
    /**
     * is_super_group, has_join, free_ticket and open_status are plain ints; nothing here limits
     * them to 0 or 1.
     */
    private int is_super_group;
    /**
     * Kept as a String exactly as given; nothing here parses it or orders entries by it.
     */
    private String update_time;
    private int has_join;
    private int free_ticket;
    private int open_status;
    /**
     * Starts at 1 on construction, as in OpenInfoBean, so an entry whose type was never set reads
     * 1, not 0.
     */
    private int type = 1;
    private String coupon_num;
    /**
     * coupon_num and open_group_num are declared last, yet their accessors come first; member
     * order has no effect.
     */
    private String open_group_num;

    public String getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getOpen_group_num() {
        return open_group_num;
    }

    public void setOpen_group_num(String open_group_num) {
        this.open_group_num = open_group_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGo_id() {
        return go_id;
    }

    public void setGo_id(String go_id) {
        this.go_id = go_id;
    }

    public String getLowest_coupon_num() {
        return lowest_coupon_num;
    }

    public void setLowest_coupon_num(String lowest_coupon_num) {
        this.lowest_coupon_num = lowest_coupon_num;
    }

    public int getDiff_member() {
        return diff_member;
    }

    public void setDiff_member(int diff_member) {
        this.diff_member = diff_member;
    }

    public int getDiff_time() {
        return diff_time;
    }

    public void setDiff_time(int diff_time) {
        this.diff_time = diff_time;
    }

    public String getBtn_msg() {
        return btn_msg;
    }

    public void setBtn_msg(String btn_msg) {
        this.btn_msg = btn_msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReturn_integral() {
        return return_integral;
    }

    public void setReturn_integral(String return_integral) {
        this.return_integral = return_integral;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getLower_lottery_num() {
        return lower_lottery_num;
    }

    public void setLower_lottery_num(String lower_lottery_num) {
        this.lower_lottery_num = lower_lottery_num;
    }

    public int getIs_super_group() {
        return is_super_group;
    }

    public void setIs_super_group(int is_super_group) {
        this.is_super_group = is_super_group;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getHas_join() {
        return has_join;
    }

    public void setHas_join(int has_join) {
        this.has_join = has_join;
    }

    public int getFree_ticket() {
        return free_ticket;
    }

    public void setFree_ticket(int free_ticket) {
        this.free_ticket = free_ticket;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }
}
