/*
 * Serializable data holder for a promo-code screen: a MemberBean, a qrcode string, ad_text,
 * share_url and a playlist of PicshowBean. Both this class and the nested MemberBean implement
 * Serializable and override toString to print their fields.
 */
package com.telvoro.sschat.entity.mine;

import com.telvoro.sschat.entity.PicshowBean;

import java.io.Serializable;
import java.util.List;

public class PromoCodeBean implements Serializable {

    private MemberBean member;
    private String qrcode;
    private String ad_text;
    /**
     * Defaults to "", so getShare_url returns an empty string rather than null until a value is
     * set; passing null to setShare_url removes that guarantee.
     */
    private String share_url = "";
    /**
     * Elements are PicshowBean objects from the parent entity package, and the list may be null.
     */
    private List<PicshowBean> playlist;

    public String getAd_text() {
        return ad_text;
    }

    public MemberBean getMember() {
        return member;
    }

    public List<PicshowBean> getPlaylist() {
        return playlist;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setAd_text(String ad_text) {
        this.ad_text = ad_text;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public void setPlaylist(List<PicshowBean> playlist) {
        this.playlist = playlist;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    @Override
    public String toString() {
        // The member part is printed through MemberBean.toString, so the output nests one object's
        // fields inside the other's.
        return "PromoCodeBean{" +
                "member=" + member +
                ", qrcode='" + qrcode + '\'' +
                ", ad_text='" + ad_text + '\'' +
                ", share_url='" + share_url + '\'' +
                ", playlist=" + playlist +
                '}';
    }

    /**
     * Member record held by PromoCodeBean; it implements Serializable so it can travel together
     * with the bean that contains it.
     */
    public static class MemberBean implements Serializable{

        private String id;
        private String nickname;
        private String avatar;
        /**
         * Defaults to "" while id, nickname and avatar default to null, so only the signature is
         * non-null before anything is set.
         */
        private String signature = "";

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }


        @Override
        public String toString() {
            return "MemberBean{" +
                    "id='" + id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", signature='" + signature + '\'' +
                    '}';
        }
    }
}
