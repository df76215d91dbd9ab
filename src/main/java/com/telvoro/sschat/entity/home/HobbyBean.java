package com.telvoro.sschat.entity.home;

/**
 * A social state the member can pick (id, name, type), with the choice state of the screen that lists it.
 */
public class HobbyBean {
    private String id;
    private String name;
    private String type;
    private boolean selected;
    private boolean canSelected = true;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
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
