/*
 * Holds a single int display flag, is_display, which reads 0 until set.
 */
package com.telvoro.sschat.entity.message;

import java.io.Serializable;

public class AutoDisplayBean implements Serializable {
    private int is_display;

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }
}
