package com.telvoro.sschat.entity.circle;

/**
 * An entry of the moment action popup (like, comment).
 */
public class ActionItem {
    public CharSequence mTitle;

    public ActionItem(CharSequence title) {
        this.mTitle = title;
    }
}
