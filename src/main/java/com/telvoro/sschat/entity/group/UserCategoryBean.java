/*
 * Pairs a sort value with a list of CategoryBean items. Here sort is a String, unlike the int sort
 * that ArchhiveListBean's comparator ranks, and toString prints the list through List.toString.
 */
package com.telvoro.sschat.entity.group;

import java.io.Serializable;
import java.util.List;

public class UserCategoryBean implements Serializable{

    private String sort;
    private List<CategoryBean> category;

    @Override
    public String toString() {
        return "UserCategoryBean{" +
                "category=" + category +
                ", sort=" + sort +
                '}';
    }


    public List<CategoryBean> getCategory() {
        return category;
    }

    public String getSort() {
        return sort;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
