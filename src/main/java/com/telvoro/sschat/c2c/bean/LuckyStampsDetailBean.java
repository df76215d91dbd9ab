/*
 * Holds one detail record as flat fields plus two nested shapes: ShareInfoBean, a single object of
 * four share strings, and JoinResultBean, the element type of the join_result list. Every member
 * is a plain getter or setter with no logic, so the bean carries whatever values it is given, null
 * and 0 included. The images and join_result fields are declared after the accessors, which Java
 * allows because field order does not affect which methods can see them.
 */
package com.telvoro.sschat.c2c.bean;

import java.util.List;

public class LuckyStampsDetailBean {

    private String type_title;
    private int status;
    private String attention;
    private int remind_number;
    private String code;
    private String rule;
    private String join_title;

    /**
     * share_info is a single object, unlike the two lists, so setShare_info replaces it whole.
     */
    private ShareInfoBean share_info;
    private String join_btn;
    private String end_title;
    private String id;
    /**
     * can_get_max, part_in and create_time are held as String while remind_number and number are
     * int, so no numeric parsing or range check happens for the text fields in this class.
     */
    private String can_get_max;
    private String create_time;
    private int type;
    private String lucky_stamps_id;
    private String part_in;
    /**
     * has_award, has_join and is_received are ints rather than booleans. An unset one reads 0, and
     * nothing here limits them to 0 or 1.
     */
    private int has_award;
    private int has_join;
    private int is_received;
    private int number;

    public String getAttention() {
        return attention;
    }

    public String getCan_get_max() {
        return can_get_max;
    }

    public String getCode() {
        return code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_title() {
        return end_title;
    }

    public int getHas_award() {
        return has_award;
    }

    public int getHas_join() {
        return has_join;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the list object itself, not a copy, so adding to the result changes this bean's
     * images.
     */
    public List<String> getImages() {
        return images;
    }

    public int getIs_received() {
        return is_received;
    }

    public String getJoin_btn() {
        return join_btn;
    }

    /**
     * Like getImages, this returns the stored list, and it returns null when setJoin_result was
     * never called.
     */
    public List<JoinResultBean> getJoin_result() {
        return join_result;
    }

    public String getJoin_title() {
        return join_title;
    }

    public String getLucky_stamps_id() {
        return lucky_stamps_id;
    }

    public int getNumber() {
        return number;
    }

    public String getPart_in() {
        return part_in;
    }

    public int getRemind_number() {
        return remind_number;
    }

    public String getRule() {
        return rule;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getType_title() {
        return type_title;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setCan_get_max(String can_get_max) {
        this.can_get_max = can_get_max;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_title(String end_title) {
        this.end_title = end_title;
    }

    public void setHas_award(int has_award) {
        this.has_award = has_award;
    }

    public void setHas_join(int has_join) {
        this.has_join = has_join;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIs_received(int is_received) {
        this.is_received = is_received;
    }

    public void setJoin_btn(String join_btn) {
        this.join_btn = join_btn;
    }

    public void setJoin_result(List<JoinResultBean> join_result) {
        this.join_result = join_result;
    }

    public void setJoin_title(String join_title) {
        this.join_title = join_title;
    }

    public void setLucky_stamps_id(String lucky_stamps_id) {
        this.lucky_stamps_id = lucky_stamps_id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPart_in(String part_in) {
        this.part_in = part_in;
    }

    public void setRemind_number(int remind_number) {
        this.remind_number = remind_number;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    /**
     * Declared below the accessors yet visible to all of them. It starts null, so getImages
     * returns null until setImages runs.
     */
    private List<String> images;

    /**
     * Holds whatever JoinResultBean entries setJoin_result was given, in that order, duplicates
     * included.
     */
    private List<JoinResultBean> join_result;

    /**
     * Four independent share strings reached through getShare_info. An outer bean with no
     * share_info set returns null from that getter, so these fields can be reached only after a
     * null check.
     */
    public static class ShareInfoBean {
        private String share_url;
        private String share_title;
        private String share_img;
        private String share_desc;

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }

    /**
     * One join_result element: avatar, mobile and create_time as text, and status, is_max and
     * award as ints that read 0 when unset. It shares the create_time name with the outer class,
     * but the two fields are separate.
     */
    public static class JoinResultBean {
        private String avatar;
        private String mobile;
        private String create_time;
        private int status;
        private int is_max;
        private int award;

        public String getAvatar() {
            return avatar;
        }

        public int getAward() {
            return award;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIs_max() {
            return is_max;
        }

        public String getMobile() {
            return mobile;
        }

        public int getStatus() {
            return status;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAward(int award) {
            this.award = award;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIs_max(int is_max) {
            this.is_max = is_max;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
