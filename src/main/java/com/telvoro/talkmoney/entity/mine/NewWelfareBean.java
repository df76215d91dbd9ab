/*
 * Holds a button text, an is_auth flag kept as an int, and an image description with a url and two
 * int sizes, all passed through plain getters and setters. The nested WelfareImageBean is static,
 * and neither class implements Serializable.
 */
package com.telvoro.talkmoney.entity.mine;

public class NewWelfareBean {

    private String button_text;
    /**
     * As an int, is_auth reads 0 when never set, so an unset flag and an explicit 0 look the same.
     */
    private int is_auth;
    private WelfareImageBean welfare_image;

    public String getButton_text() {
        return button_text;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public WelfareImageBean getWelfare_image() {
        return welfare_image;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public void setWelfare_image(WelfareImageBean welfare_image) {
        this.welfare_image = welfare_image;
    }

    public static class WelfareImageBean {

        private int height;
        private String url;
        /**
         * with and height are ints that read 0 when unset, so dividing one by the other needs a
         * check for zero first.
         */
        private int with;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWith() {
            return with;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWith(int with) {
            this.with = with;
        }
    }
}
