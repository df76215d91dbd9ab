/*
 * Holds one text value, has_qualified, stored as a string rather than a boolean.
 */
package com.telvoro.sschat.entity.message;

public class QualifiedBean {

    private String has_qualified;

    public String getHas_qualified() {
        return has_qualified;
    }

    public void setHas_qualified(String has_qualified) {
        this.has_qualified = has_qualified;
    }

}
