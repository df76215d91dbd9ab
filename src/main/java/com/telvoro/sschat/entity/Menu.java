/*
 * Menu entries, each holding a numeric id, a text label and an icon value; every constant shown
 * passes 0 as its icon.
 */
package com.telvoro.sschat.entity;

public enum Menu{

    EDIT_TITLE(0, "编辑标题、设置",0)
    , EDIT_CONTENT(1, "修改课程内容",0)
    , TAG(2, "标签分类",0)
    , TOP(3, "刷新置顶",0)
    , DELETE(4, "删除",0)
    , CORRECT(1, "2",0);
    ;

    public int id;
    public String name;
    public int icon;

    Menu(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
