package com.telvoro.sschat.ui.mine.setting;

import unnamed.OnOptionSelectedListener;

/**
 * Copies the hour chosen in the end picker into the end label. The index is not used.
 */
class EndTimeSetter implements OnOptionSelectedListener {
    final NoBotherActivity activity;

    EndTimeSetter(NoBotherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, Object option) {
        this.activity.tvEndTime.setText((String) option);
    }
}
