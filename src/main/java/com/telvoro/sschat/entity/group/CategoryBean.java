package com.telvoro.sschat.entity.group;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One archive category of a user or group: its id, name and place in the user's order.
 */
public class CategoryBean implements Serializable {
    private int id;
    private String name;
    private int sort;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Orders categories by their sort value, smallest first. */
    public static class CityComparator implements Comparator<CategoryBean> {
        @Override
        public int compare(CategoryBean a, CategoryBean b) {
            return Integer.compare(a.sort, b.sort);
        }
    }
}
