/*
 * Holds one page of moments as ListBean items plus a page_query_timestamp string. Each ListBean
 * carries the author id and a nested MemberBean, content (text, image list, video address and
 * cover), a place with coordinates, an at-member string, two long times, a like flag, and lists of
 * likes and comments. Only is_like has a setter, so a like can be shown on the bean while
 * everything else stays as loaded.
 */
package com.telvoro.sschat.entity.circle;

import java.io.Serializable;
import java.util.List;

/**
 * One page of moments; page_query_timestamp pins the following pages to the same snapshot.
 */
public class CircleListBean {
    private List<ListBean> list;
    /**
     * Kept as the string sent, and nothing here parses it.
     */
    private String page_query_timestamp;

    public List<ListBean> getList() {
        return list;
    }

    public String getPage_query_timestamp() {
        return page_query_timestamp;
    }


    /** One moment: text, images or a video, place, likes and comments. */
    public static class ListBean implements Serializable {
        /**
         * ListBean, MemberBean and CircleCommentBean are Serializable, so a moment can travel in
         * an Intent or Bundle.
         */
        private String id;
        private String member_id;
        private MemberBean member;
        private String text;
        /**
         * The image addresses are a list, while the video address and its cover are separate
         * strings.
         */
        private List<String> image_url_arr;
        private String video_url;
        private String video_icon_url;
        private String addr;
        /**
         * The coordinates are strings and must be parsed before any distance math.
         */
        private String latitude;
        private String longitude;
        private String at_member_str;
        /**
         * create_time and time are both longs, and this class fixes neither unit.
         */
        private long create_time;
        private long time;
        /**
         * is_like is an int flag rather than a boolean, and setIs_like lets a tap update it
         * without replacing the bean.
         */
        private int is_like;
        /**
         * These lists hold however many likes and comments the server sent with the moment.
         */
        private List<CirclePraiseBean> like_limit;
        private List<CircleCommentBean> moment_comment_limit;

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public MemberBean getMember() {
            return member;
        }

        public String getText() {
            return text;
        }

        public List<String> getImage_url_arr() {
            return image_url_arr;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_icon_url() {
            return video_icon_url;
        }

        public String getAddr() {
            return addr;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getAt_member_str() {
            return at_member_str;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getTime() {
            return time;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public List<CirclePraiseBean> getLike_limit() {
            return like_limit;
        }

        public List<CircleCommentBean> getMoment_comment_limit() {
            return moment_comment_limit;
        }

    }

    /**
     * The author's display data, kept apart from member_id.
     */
    public static class MemberBean implements Serializable {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

    }
}
