package com.telvoro.sschat.entity.home;

import java.util.List;

/**
 * One section of the discover screen: its name and the entries the server turns on.
 */
public class DiscoverIndexBean {
    private String name;
    private List<HomeSettingsBean> home_settings;

    public String getName() {
        return name;
    }

    public List<HomeSettingsBean> getHome_settings() {
        return home_settings;
    }


    /** One entry: type says which screen it opens; url is used by types 100 and 200. */
    public static class HomeSettingsBean {
        private String id;
        private String type;
        private String title;
        private String desc;
        private String icon;
        private String url;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

    }
}
