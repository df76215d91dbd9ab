package com.telvoro.sschat.ui.mine.setting;

import unnamed.OnOptionSelectedListener;

/**
 * Copies the hour chosen in the start picker into the start label. The index is not used.
 */
class StartTimeSetter implements OnOptionSelectedListener {
    final NoBotherActivity activity;

    StartTimeSetter(NoBotherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, Object option) {
        this.activity.tvStartTime.setText((String) option);
    }
}
