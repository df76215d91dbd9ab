/*
 * Holds a version-update response with the download url, the new version, tip and force flags,
 * update info and whether an update exists, all as strings. Nothing here parses or compares them,
 * so callers must interpret the flag strings themselves.
 */
package com.telvoro.talkmoney.common.bean;

public class UpdataVer {

    private String url;
    private String new_ver;
    private String tip_up;
    private String force_up;
    private String up_info;
    private String has_up;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNew_ver() {
        return new_ver;
    }

    public void setNew_ver(String new_ver) {
        this.new_ver = new_ver;
    }

    public String getTip_up() {
        return tip_up;
    }

    public void setTip_up(String tip_up) {
        this.tip_up = tip_up;
    }

    public String getForce_up() {
        return force_up;
    }

    public void setForce_up(String force_up) {
        this.force_up = force_up;
    }

    public String getUp_info() {
        return up_info;
    }

    public void setUp_info(String up_info) {
        this.up_info = up_info;
    }

    public String getHas_up() {
        return has_up;
    }

    public void setHas_up(String has_up) {
        this.has_up = has_up;
    }
}
