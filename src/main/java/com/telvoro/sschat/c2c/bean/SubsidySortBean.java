/*
 * Holds one option's two int values, a label, a sort String and a selected flag. Both constructors
 * set the four core values, and only the five-argument one sets selected. Every field can be
 * changed afterwards through its setter.
 */
package com.telvoro.sschat.c2c.bean;

public class SubsidySortBean {

    /**
     * resId and resIdN are separate ints that can be set independently, and nothing here ties one
     * to the other.
     */
    private int resId;
    private int resIdN;
    private String text;
    private String sort;
    private boolean selected;

    /**
     * Leaves selected at its default of false, so an option built here starts unselected until
     * setSelected(true) is called.
     */
    public SubsidySortBean(int resId, int resIdN, String text, String sort) {
        this.resId = resId;
        this.resIdN = resIdN;
        this.text = text;
        this.sort = sort;
    }

    public int getResId() {
        return resId;
    }

    public int getResIdN() {
        return resIdN;
    }

    public String getSort() {
        return sort;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setResIdN(int resIdN) {
        this.resIdN = resIdN;
    }

    /**
     * The only setter that flips the selected flag. Nothing here clears the flag on other
     * instances, so a caller keeping one choice among several must reset the others itself.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Same as the four-argument constructor plus an initial selected value, so new
     * SubsidySortBean(a, b, t, s, false) equals the four-argument form.
     */
    public SubsidySortBean(int resId, int resIdN, String text, String sort, boolean selected) {
        this.resId = resId;
        this.resIdN = resIdN;
        this.text = text;
        this.sort = sort;
        this.selected = selected;
    }
}
