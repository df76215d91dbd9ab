/*
 * Picker callback for the do-not-disturb screen that puts the chosen option string into the
 * activity's start-time label and ignores the index.
 */
package com.telvoro.sschat.ui.mine.setting;

import unnamed.OptionSelectListener;

class StartTimeSetter implements OptionSelectListener {
    final NoBotherActivity activity;

    StartTimeSetter(NoBotherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int index, Object option) {
        this.activity.tvStartTime.setText((String) option);
    }
}
