/*
 * Groups an ItemBean record, an add button label with its int status, a list of banner entries and
 * a list of FriendBean entries to add. The nested ItemBean and BannerBean are plain holders. Each
 * accessor stores or returns a field unchanged, so getters return null or 0 until set.
 */
package com.telvoro.sschat.entity.message;

import com.telvoro.sschat.entity.friend.FriendBean;

import java.util.List;

/**
 * Neither this bean nor its nested types implement Serializable.
 */
public class AutoFriendingBean {

    private ItemBean item;
    private String add_btn;
    /**
     * Defaults to 0 until set; its values are not interpreted anywhere in this class.
     */
    private int add_btn_status;
    /**
     * Resolves to the nested AutoFriendingBean.BannerBean, whose fields differ from
     * StudyArticleBean.BannerBean in the home package. Importing both by simple name in one file
     * would not compile.
     */
    private List<BannerBean> banner;
    private List<FriendBean> add_list;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public String getAdd_btn() {
        return add_btn;
    }

    public void setAdd_btn(String add_btn) {
        this.add_btn = add_btn;
    }

    public int getAdd_btn_status() {
        return add_btn_status;
    }

    public void setAdd_btn_status(int add_btn_status) {
        this.add_btn_status = add_btn_status;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    /**
     * Returns the stored list reference, so changes a caller makes to it change this bean's state.
     */
    public List<FriendBean> getAdd_list() {
        return add_list;
    }

    public void setAdd_list(List<FriendBean> add_list) {
        this.add_list = add_list;
    }

    /**
     * Keeps price and the create_time and update_time stamps as strings, while num and has_num are
     * ints; nothing here compares has_num with num.
     */
    public static class ItemBean {

        private String id;
        private String member_id;
        private int type;
        private int num;
        private String price;
        private int has_num;
        private int status;
        private String create_time;
        private String update_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getHas_num() {
            return has_num;
        }

        public void setHas_num(int has_num) {
            this.has_num = has_num;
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

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }

    public static class BannerBean {

        private String member_id;
        private int type;
        private String nickname;
        private String avatar;
        /**
         * Here create_time is an int, unlike the string create_time in ItemBean, so code copying a
         * time between the two types needs a conversion.
         */
        private int create_time;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }
    }


}
