package com.telvoro.sschat.entity.home;

/**
 * A purpose of making friends the member can pick (id, name), with the choice state of the screen that lists it.
 */
public class BehaviorBean {
    private String id;
    private String name;
    private boolean selected;
    private boolean canSelected = true;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCanSelected() {
        return canSelected;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }
}
