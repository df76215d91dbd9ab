package com.telvoro.sschat.ui.home.learn;

import android.view.View;

import unnamed.bp0;
import unnamed.ip0;

// Runs the woven click handler with the captured activity, view and join point.
public class PublishArticleClickAction extends ip0 {
    public PublishArticleClickAction(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and reads do__4 slots 0, 1 and 2 in that order. A different order fails the
     * casts.
     */
    @Override
    public java.lang.Object for__3(java.lang.Object[] args) {
        PublishArticleActivity.handleViewClick((PublishArticleActivity) this.do__4[0], (View) this.do__4[1], (bp0) this.do__4[2]);
        return null;
    }
}
