/*
 * Holds one page of notices: count, page and perPage numbers plus a data list of ListBean entries.
 * Each ListBean describes one notice: an acting member (action_*), a second member (be_*), the
 * dynamic it concerns and that dynamic's owner, its content, and several int flags and kinds. Both
 * classes implement Serializable. Every accessor simply reads or writes its field, with no checks
 * or fallbacks.
 */
package com.telvoro.sschat.entity.circle;

import java.io.Serializable;
import java.util.List;

public class DynamicNoticeBean implements Serializable {

    /**
     * count, page and perPage are stored as given; nothing here checks them against the size of
     * data.
     */
    private int count;
    private int page;
    private int perPage;
    /**
     * This stays null until setData is called, and getData returns the same list reference that
     * was set.
     */
    private List<ListBean> data;

    public int getCount() {
        return count;
    }

    public List<ListBean> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    /**
     * Static, so entries can be created without an outer instance. It is Serializable, like its
     * outer class.
     */
    public static class ListBean implements Serializable {

        /**
         * The action_* fields describe the member who performed the action: an id, member id,
         * nickname and avatar.
         */
        private String action_id;
        private String action_member_id;
        private String action_nickname;
        private String action_avatar;
        /**
         * No values for action_type are defined here.
         */
        private int action_type;
        private String create_time;
        /**
         * is_read and is_delete are ints whose meanings are not defined in this class.
         */
        private int is_read;
        private String content;
        /**
         * Kept separately from content, each with its own accessor.
         */
        private String content_del;
        private String dynamic_id;
        /**
         * The be_* fields name a second member, with a member id, nickname and avatar, separate
         * from the acting member.
         */
        private String be_member_id;
        private String be_nickname;
        private String be_avatar;
        private String id;
        private String notice_member_id;
        private String parent_id;
        /**
         * The owner of the dynamic, kept apart from notice_member_id and the two member groups
         * above.
         */
        private String dynamic_member_id;
        /**
         * type and dynamic_type are two distinct ints with separate accessors; setting one does
         * not change the other.
         */
        private int type;
        private String image;
        private int is_delete;

        public String getAction_avatar() {
            return action_avatar;
        }

        public String getAction_id() {
            return action_id;
        }

        public String getAction_member_id() {
            return action_member_id;
        }

        public String getAction_nickname() {
            return action_nickname;
        }

        public int getAction_type() {
            return action_type;
        }

        public String getBe_avatar() {
            return be_avatar;
        }

        public String getBe_member_id() {
            return be_member_id;
        }

        public String getBe_nickname() {
            return be_nickname;
        }

        public String getContent() {
            return content;
        }

        public String getContent_del() {
            return content_del;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDynamic_id() {
            return dynamic_id;
        }

        public String getDynamic_member_id() {
            return dynamic_member_id;
        }

        /**
         * This reads dynamic_type, which is declared at the end of the class; Java allows methods
         * to use instance fields declared later.
         */
        public int getDynamic_type() {
            return dynamic_type;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getNotice_member_id() {
            return notice_member_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public int getType() {
            return type;
        }

        public void setAction_avatar(String action_avatar) {
            this.action_avatar = action_avatar;
        }

        public void setAction_id(String action_id) {
            this.action_id = action_id;
        }

        public void setAction_member_id(String action_member_id) {
            this.action_member_id = action_member_id;
        }

        public void setAction_nickname(String action_nickname) {
            this.action_nickname = action_nickname;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public void setBe_avatar(String be_avatar) {
            this.be_avatar = be_avatar;
        }

        public void setBe_member_id(String be_member_id) {
            this.be_member_id = be_member_id;
        }

        public void setBe_nickname(String be_nickname) {
            this.be_nickname = be_nickname;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent_del(String content_del) {
            this.content_del = content_del;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDynamic_id(String dynamic_id) {
            this.dynamic_id = dynamic_id;
        }

        public void setDynamic_member_id(String dynamic_member_id) {
            this.dynamic_member_id = dynamic_member_id;
        }

        public void setDynamic_type(int dynamic_type) {
            this.dynamic_type = dynamic_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public void setNotice_member_id(String notice_member_id) {
            this.notice_member_id = notice_member_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Its position after the methods has no effect on behavior or defaults; like the other
         * ints it starts at 0.
         */
        private int dynamic_type;
    }
}
