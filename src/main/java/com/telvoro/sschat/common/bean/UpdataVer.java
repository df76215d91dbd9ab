/*
 * Plain data holder for an app-update check: whether an update exists, the new version, its notes,
 * the download URL, and whether the update is forced or only prompted. Every field is a String
 * with a getter and a setter.
 */
package com.telvoro.sschat.common.bean;

public class UpdataVer {

    /**
     * The yes/no flags are kept as text, not booleans, so their values are read by whatever code
     * checks them, and any of them may be null if it was never set.
     */
    private String has_up;  // 是否有更新
    private String new_ver; // 新的版本号
    private String up_info; // 更新内容
    private String url;     // 下载地址
    private String force_up;// 是否强制更新
    private String tip_up;  // 是否提示更新

    public String getForce_up() {
        return force_up;
    }

    public String getHas_up() {
        return has_up;
    }

    public String getNew_ver() {
        return new_ver;
    }

    public String getTip_up() {
        return tip_up;
    }

    public String getUp_info() {
        return up_info;
    }

    public String getUrl() {
        return url;
    }

    public void setForce_up(String force_up) {
        this.force_up = force_up;
    }

    public void setHas_up(String has_up) {
        this.has_up = has_up;
    }

    public void setNew_ver(String new_ver) {
        this.new_ver = new_ver;
    }

    public void setTip_up(String tip_up) {
        this.tip_up = tip_up;
    }

    public void setUp_info(String up_info) {
        this.up_info = up_info;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
