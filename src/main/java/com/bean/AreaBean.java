package com.bean;

import java.util.List;

/**
 * A province, city or district of the region picker: its code (value), its name (label) and the
 * regions under it.
 */
public class AreaBean {
    private String value;
    private String label;
    private List<AreaBean> list;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<AreaBean> getList() {
        return list;
    }
}
