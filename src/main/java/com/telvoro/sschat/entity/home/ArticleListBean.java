/*
 * Holds one page of article summaries: int count, page and page_size beside a data list of
 * DataBean rows. There is no logic, so nothing checks that data holds at most page_size entries or
 * that count matches any list; unset ints are 0 and an unset data list is null. Unlike the detail
 * types, neither class here implements Serializable or Parcelable, so these objects cannot be put
 * in a Parcel or Java-serialized as they stand.
 */
package com.telvoro.sschat.entity.home;

import java.util.List;

public class ArticleListBean {

    private int count;
    private int page;
    private int page_size;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One summary row; it has pre_content where RecommendBean has content, and no price field.
     */
    public static class DataBean {

        private String cover;
        private String id;
        private String title;
        private String pre_content;
        private String name;
        /**
         * view and type are ints that default to 0; the other fields are Strings that default to
         * null.
         */
        private int view;
        private String create_time;
        private int type;

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPre_content() {
            return pre_content;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPre_content(String pre_content) {
            this.pre_content = pre_content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setView(int view) {
            this.view = view;
        }
    }
}
