/*
 * Holds one group level as plain fields, each with a getter and setter pair. Extending
 * LitePalSupport lets LitePal store each instance as a table row, with its private fields becoming
 * columns, so the inherited save and query methods work on it without extra mapping code.
 */
package com.telvoro.sschat.entity.group;

import org.litepal.crud.LitePalSupport;

/**
 * One group level the server offers (title, member limit, price in the given unit, badge colour),
 * kept in LitePal between starts.
 */
public class GroupTypeBean extends LitePalSupport {
    private String title;
    private int level;
    /**
     * The price is a bare integer with no currency of its own; it only means something when read
     * together with unit.
     */
    private int price;
    private int number;
    private int people;
    private String head_image;
    private String colour;
    /**
     * The unit that price is counted in, kept as text beside it.
     */
    private String unit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
