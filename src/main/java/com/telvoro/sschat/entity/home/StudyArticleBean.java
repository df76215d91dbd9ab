/*
 * Groups home-page study content: a list of banner entries, a list of category entries, and four
 * lists of article entries that all use the nested AllArticleBean type. Each value is written by a
 * setter and read back by the matching getter, with no logic between them, so every getter returns
 * null until its setter has run. Getters return the stored list reference itself, so a caller that
 * adds to or clears a returned list changes what later reads of the same bean see. Only the nested
 * AllArticleBean implements Serializable; the outer bean, CateBean and BannerBean do not.
 */
package com.telvoro.sschat.entity.home;

import com.bean.ShareInfoBean;

import java.io.Serializable;
import java.util.List;

public class StudyArticleBean {
    /**
     * The simple name BannerBean resolves to the nested class below, not to the unrelated nested
     * class of the same name in the message package, whose fields differ.
     */
    private List<BannerBean> banner;
    private List<CateBean> cate;
    /**
     * all_article, all_audio, all_video and list share the element type AllArticleBean, so code
     * that renders or reads one of these lists works unchanged on the others.
     */
    private List<AllArticleBean> all_article;
    private List<AllArticleBean> all_audio;
    private List<AllArticleBean> all_video;
    private List<AllArticleBean> list;


    /**
     * Returns the stored reference, which is null when setList was never called.
     */
    public List<AllArticleBean> getList() {
        return list;
    }

    public void setList(List<AllArticleBean> list) {
        this.list = list;
    }

    public List<AllArticleBean> getAll_article() {
        return all_article;
    }

    public List<AllArticleBean> getAll_audio() {
        return all_audio;
    }

    public List<AllArticleBean> getAll_video() {
        return all_video;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<CateBean> getCate() {
        return cate;
    }

    public void setAll_article(List<AllArticleBean> all_article) {
        this.all_article = all_article;
    }

    public void setAll_audio(List<AllArticleBean> all_audio) {
        this.all_audio = all_audio;
    }

    public void setAll_video(List<AllArticleBean> all_video) {
        this.all_video = all_video;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setCate(List<CateBean> cate) {
        this.cate = cate;
    }

    /**
     * Only this two-argument constructor is declared, so Java supplies no no-argument constructor
     * and every instance must be built with both values. The name comes first, the reverse of the
     * field order: new CateBean("Music", "3") sets name to "Music" and id to "3".
     */
    public static class CateBean {
        private String id;
        private String name;

        public CateBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * type is an int that reads 0 until setType runs; url and jump_url are independent strings
     * with no check linking them.
     */
    public static class BannerBean {
        private String jump_url;
        private int type;
        private String url;

        public String getJump_url() {
            return jump_url;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * Implements Serializable without a declared serialVersionUID, so the JVM derives one from the
     * class shape; adding, removing or retyping a field changes it, and instances written before
     * such a change fail to read back. Writing an instance with ObjectOutputStream also needs
     * share_info to be null or of a serializable type, because it is a non-transient field.
     */
    public static class AllArticleBean implements Serializable {
        private String cover;
        private String create_time;
        private String desc;
        private int edit_times;
        private String id;
        private int is_edit;
        /**
         * The price is kept as text, so any arithmetic on it needs parsing by the caller.
         */
        private String price;
        private String r_desc;
        private String r_name;
        private String r_remark;
        private String reject_reason;
        /**
         * The setter stores the ShareInfoBean reference exactly as passed.
         */
        private ShareInfoBean share_info;
        private int show;
        /**
         * status, show, t_type, time, type and view are plain ints that read 0 until set; nothing
         * here limits their ranges.
         */
        private int status;
        private int t_type;
        private int time;
        private String title;
        private int type;
        private int view;
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDesc() {
            return desc;
        }

        public int getEdit_times() {
            return edit_times;
        }

        public String getId() {
            return id;
        }

        public int getIs_edit() {
            return is_edit;
        }

        public String getPrice() {
            return price;
        }

        public String getR_desc() {
            return r_desc;
        }

        public String getR_name() {
            return r_name;
        }

        public String getR_remark() {
            return r_remark;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public int getShow() {
            return show;
        }

        public int getStatus() {
            return status;
        }

        public int getT_type() {
            return t_type;
        }

        public int getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public int getView() {
            return view;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEdit_times(int edit_times) {
            this.edit_times = edit_times;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_edit(int is_edit) {
            this.is_edit = is_edit;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setR_desc(String r_desc) {
            this.r_desc = r_desc;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public void setR_remark(String r_remark) {
            this.r_remark = r_remark;
        }

        public void setReject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
        }

        public void setShare_info(ShareInfoBean share_info) {
            this.share_info = share_info;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setT_type(int t_type) {
            this.t_type = t_type;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setView(int view) {
            this.view = view;
        }

    }
}
