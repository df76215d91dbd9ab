/*
 * Mutable holder for a nested response. The top level keeps api, content, date, v and ret plus one
 * DataBean. DataBean keeps a seller id, a WdescContentBean with three lists and a list of
 * ItemPropertiesBean name/value pairs. Setters store values without checks or copies, so each
 * getter returns exactly what was last set, including null. Reading a property means walking
 * getData() and then getItemProperties() or getWdescContent(), checking each step for null.
 */
package com.telvoro.sschat.entity.cps;

import java.util.List;

public class GoodsDeseBean {

    private String api;
    private String content;
    private DataBean data;
    /**
     * Primitive long, so it reads 0 rather than null when never set, and an unset date looks the
     * same as a zero one.
     */
    private long date;
    private String v;
    private List<String> ret;

    public String getApi() {
        return api;
    }

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public long getDate() {
        return date;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean
     * too.
     */
    public List<String> getRet() {
        return ret;
    }

    public String getV() {
        return v;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setRet(List<String> ret) {
        this.ret = ret;
    }

    public void setV(String v) {
        this.v = v;
    }

    public static class DataBean {

        private String sellerId;
        private WdescContentBean wdescContent;
        private List<ItemPropertiesBean> itemProperties;

        public List<ItemPropertiesBean> getItemProperties() {
            return itemProperties;
        }

        public String getSellerId() {
            return sellerId;
        }

        public WdescContentBean getWdescContent() {
            return wdescContent;
        }

        public void setItemProperties(List<ItemPropertiesBean> itemProperties) {
            this.itemProperties = itemProperties;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public void setWdescContent(WdescContentBean wdescContent) {
            this.wdescContent = wdescContent;
        }

        /**
         * One name/value pair kept as two plain strings, so a numeric value has to be parsed by
         * the caller.
         */
        public static class ItemPropertiesBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class WdescContentBean {
            /**
             * Declared as List<?>, so elements can only be read as Object, and nothing but null
             * can be added through this type.
             */
            private List<?> audios;
            private List<String> pages;
            private List<?> summary;

            public List<?> getAudios() {
                return audios;
            }

            public List<String> getPages() {
                return pages;
            }

            public List<?> getSummary() {
                return summary;
            }

            public void setAudios(List<?> audios) {
                this.audios = audios;
            }

            public void setPages(List<String> pages) {
                this.pages = pages;
            }

            public void setSummary(List<?> summary) {
                this.summary = summary;
            }
        }
    }
}
