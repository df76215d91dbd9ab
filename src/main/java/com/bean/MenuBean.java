package com.bean;

/**
 * One entry of a pop-up menu: its icon, its title and the id the click handler dispatches on.
 */
public class MenuBean {
    private int resId;
    private String title;
    private int id;

    public MenuBean(int resId, String title) {
        this.resId = resId;
        this.title = title;
    }

    public MenuBean(int resId, String title, int id) {
        this(resId, title);
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
