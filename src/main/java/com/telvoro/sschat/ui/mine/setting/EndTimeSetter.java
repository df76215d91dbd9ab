/*
 * Picker callback for the do-not-disturb screen that puts the chosen option string into the
 * activity's end-time label and ignores the index.
 */
package com.telvoro.sschat.ui.mine.setting;

import unnamed.OptionSelectListener;

class EndTimeSetter implements OptionSelectListener {
    final NoBotherActivity activity;

    EndTimeSetter(NoBotherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int index, Object option) {
        this.activity.tvEndTime.setText((String) option);
    }
}
