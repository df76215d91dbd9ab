/*
 * Carries one square post: its author, text, media, location, social counters, red envelope
 * figures, linked product and share card. Most fields are read-only. The setters cover the
 * counters and flags a screen changes on its own after a like, comment, forward, follow or red
 * envelope claim, plus the post text, so a row can update without reloading. The class implements
 * Serializable, as do its nested DynamicVideoBean and the DynamicGoodsBean it holds.
 */
package com.telvoro.sschat.entity.home;

import com.bean.ShareInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A square post (dynamic) as the feeds, the detail screen and the red envelope screens read it.
 * dynamic_video and video are untyped: a list when there is no video, otherwise a DynamicVideoBean.
 */
public class DynamicInfoBean implements Serializable {
    /**
     * Several pairs sit side by side: id and dynamic_id, dynamic_content and content,
     * dynamic_images and images, dynamic_video and video. Each field of a pair is read on its own,
     * and nothing here copies one into the other.
     */
    private String id;
    private String dynamic_id;
    private String member_id;
    private String nickname;
    private String avatar;
    private String create_time;
    private int dynamic_type;
    private String dynamic_content;
    private String content;
    private List<String> dynamic_images;
    /**
     * Typed Object because the payload can hold either a list or a video object here. Code reading
     * it must check what it got before treating it as a DynamicVideoBean.
     */
    private Object dynamic_video;
    private List<String> images;
    private Object video;
    /**
     * Also untyped; nothing in this class fixes its shape.
     */
    private Object label;
    private int type;
    private List<TopicBean> topic;
    private String address;
    private String latitude;
    private String longitude;
    private int is_show_address;
    /**
     * Flags such as is_like, is_follow, is_friend, is_receive and is_expire are ints, not
     * booleans, so they are compared as numbers. An absent value stays 0.
     */
    private int is_like;
    private int like_num;
    private int comment_num;
    private int forwarding_num;
    private int is_follow;
    private int is_friend;
    private int views_num;
    private int is_receive;
    private int received_num;
    /**
     * The envelope count is an int, but red_envelope_sum is a String. Amounts keep whatever
     * formatting the payload gives them and need parsing before any arithmetic.
     */
    private int red_envelope_number;
    private String red_envelope_sum;
    private int red_num;
    private int remind_num;
    /**
     * is_expire and is_expiration are separate flags, and neither is derived from expire_time in
     * this class.
     */
    private int is_expire;
    private int is_expiration;
    private String expire_time;
    private String agent_id;
    private DynamicGoodsBean goods_info;
    private ShareInfoBean share_info;
    private String groupid;
    private String theme;
    private String amount;

    public String getId() {
        return id;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDynamic_type() {
        return dynamic_type;
    }

    public String getDynamic_content() {
        return dynamic_content;
    }

    public String getContent() {
        return content;
    }

    public List<String> getDynamic_images() {
        return dynamic_images;
    }

    public Object getDynamic_video() {
        return dynamic_video;
    }

    public List<String> getImages() {
        return images;
    }

    public Object getVideo() {
        return video;
    }

    public Object getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getIs_show_address() {
        return is_show_address;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * Nothing here recomputes one field from the other, so set is_like together with setLike_num
     * when a like is toggled. For example, liking a post with like_num 4 needs the flag changed
     * and like_num set to 5.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getForwarding_num() {
        return forwarding_num;
    }

    public void setForwarding_num(int forwarding_num) {
        this.forwarding_num = forwarding_num;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public int getViews_num() {
        return views_num;
    }

    public int getIs_receive() {
        return is_receive;
    }

    /**
     * Like the like pair, is_receive and received_num are separate fields, so recording a claim on
     * screen means setting both.
     */
    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public int getReceived_num() {
        return received_num;
    }

    public void setReceived_num(int received_num) {
        this.received_num = received_num;
    }

    public int getRed_envelope_number() {
        return red_envelope_number;
    }

    public void setRed_envelope_number(int red_envelope_number) {
        this.red_envelope_number = red_envelope_number;
    }

    public String getRed_envelope_sum() {
        return red_envelope_sum;
    }

    public int getRed_num() {
        return red_num;
    }

    public int getRemind_num() {
        return remind_num;
    }

    public void setRemind_num(int remind_num) {
        this.remind_num = remind_num;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public int getIs_expiration() {
        return is_expiration;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public DynamicGoodsBean getGoods_info() {
        return goods_info;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }


    /**
     * This is the only text setter. content has none, so a local edit of the text changes only
     * dynamic_content.
     */
    public void setDynamic_content(String dynamic_content) {
        this.dynamic_content = dynamic_content;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getTheme() {
        return theme;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Holds two independent link-and-cover pairs: video with video_icon, and url with icon.
     */
    public static class DynamicVideoBean implements Serializable {
        private String video;
        private String video_icon;
        private String url;
        private String icon;

        public String getVideo() {
            return video;
        }

        public String getVideo_icon() {
            return video_icon;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }

    }
}
