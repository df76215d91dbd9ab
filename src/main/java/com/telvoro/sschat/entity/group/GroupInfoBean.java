/*
 * Holds a chat group's profile and settings as parsed from server data, plus a checked flag that
 * only marks on-screen selection. objectToMap copies an editable subset of the settings into a
 * key-value map, and isGroupOwner compares member_id with the uid held by the UserSession
 * singleton. Every other method is a plain getter, setter or toString, so no value is validated or
 * converted on the way in. The object is Serializable, and checked is written out along with the
 * rest.
 */
package com.telvoro.sschat.entity.group;

import com.telvoro.sschat.singleton.UserSession;

import java.io.Serializable;
import java.util.HashMap;

public class GroupInfoBean implements Serializable{

    // 是否选中    ....本身数据库   没有的这个字段  仅仅用来  页面的  选择数据
    private boolean checked;

    /**
     * Every int setting here starts at 0 when never set, so an unset value cannot be told apart
     * from an explicit 0.
     */
    private int gag;
    // 费用
    private String price;
    private int num;

    //++++++++++++++++++++++++++++++create  group+++++++++++++++++++++++++++
    private String id;
    private String groupid;

    private String group_name;
    private String member_id;
    private String head_image;
    private String desc;

    private String welcome;


    /**
     * Coordinates are kept as strings and are not parsed anywhere in this class.
     */
    private String longitude;
    private String latitude;
    private String create_time;
    private String update_time;
    private String address;

    private int allow;
    private int interval;
    private int export;
    private int friends;
    private int level;

    private int is_del;

    private int sort;
    private int style;
    private int show;
    private int greet;
    private int invite;

    public int getGag() {
        return gag;
    }

    public void setGag(int gag) {
        this.gag = gag;
    }

    public int getGreet() {
        return greet;
    }

    public void setGreet(int greet) {
        this.greet = greet;
    }

    public int getShow() {
        return show;
    }

    public int getNum() {
        return num;
    }

    public String getAddress() {
        return address;
    }


    public int getInvite() {
        return invite;
    }

    public String getWelcome() {
        return welcome;
    }

    public int getAllow() {
        return allow;
    }

    public void setAllow(int allow) {
        this.allow = allow;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public int getExport() {
        return export;
    }

    public int getFriends() {
        return friends;
    }

    public void setInvite(int invite) {
        this.invite = invite;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getId() {
        return id;
    }

    public int getInterval() {
        return interval;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLevel() {
        return level;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getPrice() {
        return price;
    }

    public int getSort() {
        return sort;
    }


    public int getIs_del() {
        return is_del;
    }

    public int getStyle() {
        return style;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExport(int export) {
        this.export = export;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }


    @Override
    public String toString() {
        // Lists all 27 fields on one line for logging, including the UI-only checked flag.
        return "GroupInfoBean{" +
                "id='" + id + '\'' +
                ", groupid='" + groupid + '\'' +
                ", group_name='" + group_name + '\'' +
                ", member_id='" + member_id + '\'' +
                ", head_image='" + head_image + '\'' +
                ", desc='" + desc + '\'' +
                ", num=" + num +
                ", allow=" + allow +
                ", gag=" + gag +
                ", interval=" + interval +
                ", export=" + export +
                ", friends=" + friends +
                ", level=" + level +
                ", price='" + price + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", sort=" + sort +
                ", style=" + style +
                ", is_del=" + is_del +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", checked=" + checked +
                ", address='" + address + '\'' +
                ", show=" + show +
                ", greet=" + greet +
                ", welcome='" + welcome + '\'' +
                ", invite=" + invite +
                '}';
    }

    // True when the logged-in user created this group
    public boolean isGroupOwner() {
        // equals is called on member_id, so a group whose member_id is null throws
        // NullPointerException here; the match is exact string equality with no trimming or case
        // folding.
        return member_id.equals(UserSession.getInstance().getUserInfo().getUid());
    }

    // Request parameters for updating the group settings
    public HashMap<String, Object> objectToMap() {
        // A fresh map on each call, so callers may add or remove entries without affecting this
        // object.
        HashMap<String, Object> map = new HashMap<>();
        map.put("group_name", group_name);
        // The key is "group_id" but the value comes from id, not from groupid.
        map.put("group_id", id);
        // int fields are autoboxed to Integer, and String fields are put even when null because
        // HashMap accepts null values, so an unset setting still appears as a key.
        map.put("friends", friends);
        map.put("allow", allow);
        map.put("interval", interval);
        map.put("export", export);
        map.put("head_image", head_image);
        map.put("price", price);
        map.put("show", show);
        map.put("greet", greet);
        map.put("welcome", welcome);
        map.put("invite", invite);
        map.put("desc", desc);
        // Thirteen keys in total; checked, gag, num, groupid, member_id, level, sort, style,
        // is_del, address, the coordinates and the timestamps never enter the map.
        return map;
    }
}
