/*
 * Holds one VIP card's details as plain data: level, coupon amounts, activity value, three image
 * descriptors, two share payloads and two price texts. Field names match the keys of the sample in
 * the class comment, and each getter returns exactly what was set or deserialized under that key,
 * with no checks or conversion. The nested CardImageBean and ShareDataBean also implement
 * Serializable, which Java serialization requires for every object the fields reach. VipInfoBean
 * reuses ShareDataBean for its own share_data.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized earlier then fail to read back
 * with InvalidClassException.
 */
public class VipCardDetailBean implements Serializable {


    /**
     * lucky_coupon_num : 50.00
     * user_level : 0
     * is_exchange : 1
     * current_lucky_coupon_num : 0
     * user_level_text : VIP1
     * current_active_value : 0
     * card_image : {"url":"http://static.example/activity/6.jpg","with":"333","height":"400"}
     * rights_and_interests_image : {"url":"http://static.example/activity/6.jpg","with":"333","height":"400"}
     * notice_image : {"url":"http://static.example/activity/6.jpg","with":"333","height":"400"}
     * share_data:{"title":"","content":"","url":"","img":""}
     * exchange_data:{"title":"","content":"","url":"","img":""}
     */

    private String lucky_coupon_num;
    /**
     * An int left unset reads 0, so an explicit 0 cannot be told apart from a missing key. Nothing
     * here derives user_level_text from user_level; the sample pairs level 0 with the text VIP1.
     */
    private int user_level;
    /**
     * A plain int with no enforced range: the sample gives 1, and a bean never filled reports 0.
     */
    private int is_exchange;
    /**
     * Coupon amounts are Strings while current_active_value is an int. The sample's 50.00 keeps
     * its two decimals as text, so callers must parse before doing any arithmetic.
     */
    private String current_lucky_coupon_num;
    private String user_level_text;
    private int current_active_value;
    /**
     * All three image fields share one descriptor type, and each stays null until set, so reading
     * url needs a null check first.
     */
    private CardImageBean card_image;
    private CardImageBean rights_and_interests_image;
    private CardImageBean notice_image;
    /**
     * share_data and exchange_data both use ShareDataBean, so changing that type changes both
     * payloads and VipInfoBean's share_data at once.
     */
    private ShareDataBean share_data;
    private ShareDataBean exchange_data;
    private String original_price;//原价
    private String price_auxiliary;//活动福利价

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public int getIs_exchange() {
        return is_exchange;
    }

    public void setIs_exchange(int is_exchange) {
        this.is_exchange = is_exchange;
    }

    public String getCurrent_lucky_coupon_num() {
        return current_lucky_coupon_num;
    }

    public void setCurrent_lucky_coupon_num(String current_lucky_coupon_num) {
        this.current_lucky_coupon_num = current_lucky_coupon_num;
    }

    public String getUser_level_text() {
        return user_level_text;
    }

    public void setUser_level_text(String user_level_text) {
        this.user_level_text = user_level_text;
    }

    public int getCurrent_active_value() {
        return current_active_value;
    }

    public void setCurrent_active_value(int current_active_value) {
        this.current_active_value = current_active_value;
    }

    public CardImageBean getCard_image() {
        return card_image;
    }

    public void setCard_image(CardImageBean card_image) {
        this.card_image = card_image;
    }

    public CardImageBean getRights_and_interests_image() {
        return rights_and_interests_image;
    }

    public void setRights_and_interests_image(CardImageBean rights_and_interests_image) {
        this.rights_and_interests_image = rights_and_interests_image;
    }

    public CardImageBean getNotice_image() {
        return notice_image;
    }

    public void setNotice_image(CardImageBean notice_image) {
        this.notice_image = notice_image;
    }

    public ShareDataBean getShare_data() {
        return share_data;
    }

    public void setShare_data(ShareDataBean share_data) {
        this.share_data = share_data;
    }

    public ShareDataBean getExchange_data() {
        return exchange_data;
    }

    public void setExchange_data(ShareDataBean exchange_data) {
        this.exchange_data = exchange_data;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPrice_auxiliary() {
        return price_auxiliary;
    }

    public void setPrice_auxiliary(String price_auxiliary) {
        this.price_auxiliary = price_auxiliary;
    }

    /**
     * with and height arrive as text such as 333 and 400, so they must be parsed before any
     * numeric use.
     */
    public static class CardImageBean implements Serializable {
        /**
         * url : http://static.example/activity/6.jpg
         * with : 333
         * height : 400
         */

        private String url;
        private String with;
        private String height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWith() {
            return with;
        }

        public void setWith(String with) {
            this.with = with;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }


    /**
     * In the sample all four values are empty strings, so callers need to handle empty text as
     * well as null.
     */
    public static class ShareDataBean implements Serializable{

        /**
         * title : 分享了会员卡了！
         * content : 会员卡分享详情
         * url : http://www.baidu.com
         * img : http://static.example/image/share_600x500.png
         */

        private String title;
        private String content;
        private String url;
        private String img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Only the first eleven fields are printed; original_price and price_auxiliary do not appear.
     * The nested beans print via Object.toString (class name plus hash), since neither overrides
     * it.
     */
    @Override
    public String toString() {
        return "VipCardDetailBean{" +
                "lucky_coupon_num=" + lucky_coupon_num +
                ", user_level=" + user_level +
                ", is_exchange=" + is_exchange +
                ", current_lucky_coupon_num='" + current_lucky_coupon_num + '\'' +
                ", user_level_text='" + user_level_text + '\'' +
                ", current_active_value=" + current_active_value +
                ", card_image=" + card_image +
                ", rights_and_interests_image=" + rights_and_interests_image +
                ", notice_image=" + notice_image +
                ", share_data=" + share_data +
                ", exchange_data=" + exchange_data +
                '}';
    }
}
