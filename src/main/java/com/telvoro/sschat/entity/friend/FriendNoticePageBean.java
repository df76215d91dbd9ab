/*
 * Describes one page of friend notifications: paging counters plus a list of entries, each with
 * the requester's id, nickname and avatar nested inside. The three levels are a plain tree, the
 * page owning its list and each entry owning one FromMemberBean. Every level implements
 * Serializable, which Java serialization needs for each object reached from the page. No code here
 * checks the counters against the list size or keeps them consistent.
 */
package com.telvoro.sschat.entity.friend;

import java.io.Serializable;
import java.util.List;

/**
 * 好友通知页面的实体类
 * 用于通知页面有新的好友请求
 * 
 *
 */
public class FriendNoticePageBean implements Serializable{

    /**
     * page, per_page and total are stored exactly as set and are never checked against
     * list.size().
     */
    private int page;
    private int per_page;
    private int total;
    /**
     * Can be null when never set, and callers iterate it directly through getList.
     */
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The list part relies on each element's toString, and ListBean does not override it, so
     * entries print in the default Object form.
     */
    @Override
    public String toString() {
        return "FriendNoticePageBean{" +
                "page=" + page +
                ", per_page=" + per_page +
                ", total=" + total +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested class, so entries can be created without a page instance and still be
     * serialized with it.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String member_id;
        /**
         * Kept as a raw int, and no constants or checks for its values exist in this class.
         */
        private int status;
        private String remark_name;
        /**
         * An int, unlike the long create_time in FriendBean, so any time arithmetic done elsewhere
         * must keep within int range.
         */
        private int expired_time;
        private int setting;
        private String desc;
        private String from_member_id;
        /**
         * Holds the requester's display data, and from_member_id is stored separately with nothing
         * here keeping the two ids in sync.
         */
        private FromMemberBean from_member;
        private int status_normal_circuit;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public int getExpired_time() {
            return expired_time;
        }

        public void setExpired_time(int expired_time) {
            this.expired_time = expired_time;
        }

        public int getSetting() {
            return setting;
        }

        public void setSetting(int setting) {
            this.setting = setting;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getFrom_member_id() {
            return from_member_id;
        }

        public void setFrom_member_id(String from_member_id) {
            this.from_member_id = from_member_id;
        }

        public FromMemberBean getFrom_member() {
            return from_member;
        }

        public void setFrom_member(FromMemberBean from_member) {
            this.from_member = from_member;
        }

        public int getStatus_normal_circuit() {
            return status_normal_circuit;
        }

        public void setStatus_normal_circuit(int status_normal_circuit) {
            this.status_normal_circuit = status_normal_circuit;
        }

        /**
         * Nested in ListBean and Serializable for the same reason, and it carries only id,
         * nickname and avatar.
         */
        public static class FromMemberBean implements Serializable {

            private String id;
            private String nickname;
            private String avatar;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
        }
    }
}
