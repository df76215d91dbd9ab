/*
 * Models one archive entry of a group as parsed from JSON by Gson, pairing listing metadata
 * (owner, title, price, flags, timestamps) with the list of ArchiveBean items it contains. Data
 * moves in and out only through plain getters and setters, and no method checks or converts any
 * value. The nested comparator ranks entries by their sort field so a list can be ordered by it.
 * Being Serializable, it can be written out whole with its ArchiveBean items, which are
 * Serializable too.
 */
package com.telvoro.sschat.entity.group;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class ArchhiveListBean implements Serializable{

    private int id;
    private String member_id;
    private int archive_id;
    private String title;
    private String head_image;
    private int export;
    private int pay;
    private String price;
    /**
     * "public" is a Java keyword and cannot be a field name, so the annotation tells Gson to read
     * and write the JSON key "public" into publicX.
     */
    @SerializedName("public")
    private int publicX;
    private int category_id;
    private int auto_join;
    private String group_id;
    private String create_time;
    private String update_time;


    /**
     * Holds the content items of the archive; it stays null when the parsed data had no archive
     * array, so check it before iterating.
     */
    private List<ArchiveBean> archive;
    /**
     * Ranking key read by CityComparator; as an int it reads 0 when never set, so an unset entry
     * ties with one whose sort really is 0.
     */
    private  int  sort;

    public List<ArchiveBean> getArchive() {
        return archive;
    }

    public int getArchive_id() {
        return archive_id;
    }

    public int getAuto_join() {
        return auto_join;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getExport() {
        return export;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getHead_image() {
        return head_image;
    }

    public int getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public int getPay() {
        return pay;
    }

    public String getPrice() {
        return price;
    }

    public int getPublicX() {
        return publicX;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_id() {
        return title_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setArchive(List<ArchiveBean> archive) {
        this.archive = archive;
    }

    public void setArchive_id(int archive_id) {
        this.archive_id = archive_id;
    }

    public void setAuto_join(int auto_join) {
        this.auto_join = auto_join;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExport(int export) {
        this.export = export;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublicX(int publicX) {
        this.publicX = publicX;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string; archive is appended through List.toString, and since
        // ArchiveBean does not override toString, each item appears as its class name and hash
        // code.
        return "ArchhiveListBean{" +
                "id=" + id +
                ", member_id=" + member_id +
                ", archive_id=" + archive_id +
                ", title='" + title + '\'' +
                ", head_image='" + head_image + '\'' +
                ", export=" + export +
                ", pay=" + pay +
                ", price='" + price + '\'' +
                ", publicX=" + publicX +
                ", category_id=" + category_id +
                ", auto_join=" + auto_join +
                ", group_id='" + group_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", archive=" + archive +
                ", sort=" + sort +'}';
    }

    /**
     * Set through setTitle_id and read through getTitle_id like the other fields; it does not
     * appear in the toString output above.
     */
    private String title_id;

    // Orders by sort, highest first
    public static class CityComparator implements Comparator<ArchhiveListBean> {

        /**
         * Holds no state, so one instance can serve every sort call.
         */
        public CityComparator() {
        }

        @Override
        public int compare(ArchhiveListBean lhs, ArchhiveListBean rhs) {
            // Subtracting lhs from rhs gives a positive result when rhs has the larger sort: for
            // lhs.sort 3 and rhs.sort 7 it returns 4, so lhs is placed after rhs; equal sorts
            // return 0 and keep their relative order under a stable sort such as Collections.sort.
            return rhs.getSort() - lhs.getSort();
        }
    }
}
