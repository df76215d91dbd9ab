package com.telvoro.sschat.ui.home.dynamic;

import android.view.View;

import unnamed.bp0;
import unnamed.ip0;

/**
 * The stored array must hold the activity, the clicked view and the bp0 in slots 0, 1 and 2, or
 * the casts fail.
 */
public class AddTopicClickAction extends ip0 {

    public AddTopicClickAction(Object[] args) {
        super(args);
    }

    // Runs the activity's click handler with the stored target, view and join point.
    @Override
    public Object for__3(Object[] args) {

        // The args passed to this method are ignored; only the stored do__4 array is read.
        Object[] state = this.do__4;
        AddTopicActivity.finishWithSelectedTopics((AddTopicActivity) state[0], (View) state[1], (bp0) state[2]);
        return null;
    }



}
