/*
 * Serializable holder of four URL strings, an int is_check value, and a user id, nickname and
 * avatar, exposed through plain getters and setters.
 */
package com.telvoro.sschat.entity;

import java.io.Serializable;

public class CourseUrlBean implements Serializable {

    private String server_url;
    private String demand_url;
    private String skill_nearby_url;
    private String skill_store_url;
    private int is_check;
    private String user_id;
    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getServer_url() {
        return server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public String getDemand_url() {
        return demand_url;
    }

    public void setDemand_url(String demand_url) {
        this.demand_url = demand_url;
    }

    public String getSkill_nearby_url() {
        return skill_nearby_url;
    }

    public void setSkill_nearby_url(String skill_nearby_url) {
        this.skill_nearby_url = skill_nearby_url;
    }

    public String getSkill_store_url() {
        return skill_store_url;
    }

    public void setSkill_store_url(String skill_store_url) {
        this.skill_store_url = skill_store_url;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    /**
     * The output lists the URLs, is_check and user_id but leaves out nickname and avatar, so those
     * two values never appear in logged output.
     */
    @Override
    public String toString() {
        return "CourseUrlBean{" +
                "server_url='" + server_url + '\'' +
                ", demand_url='" + demand_url + '\'' +
                ", skill_nearby_url='" + skill_nearby_url + '\'' +
                ", skill_store_url='" + skill_store_url + '\'' +
                ", is_check=" + is_check +
                ", user_id='" + user_id + '\'' +
                '}';
    }
}
