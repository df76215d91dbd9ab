/*
 * Describes one party category with name, id, banner and head strings, a "class" string, an int
 * drawable and a selection flag. It is Serializable, and its toString returns only the name, so
 * printing the object shows just that text.
 */
package com.telvoro.sschat.entity.party;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PartyClassify implements Serializable {

    private String name;
    private String id;
    private int drawable;
    private String banner;
    private String head;
    /**
     * Gson maps the JSON key "class" here, since class is a Java keyword and cannot name a field.
     */
    @SerializedName("class")
    private String classX;
    /**
     * Defaults to false and changes only through setChoice.
     */
    private boolean choice;

    public String getBanner() {
        return banner;
    }

    public String getClassX() {
        return classX;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getHead() {
        return head;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns null when name was never set.
        return name;
    }
}
