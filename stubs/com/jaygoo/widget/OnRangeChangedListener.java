// Stand-in for RangeSeekBar (com.jaygoo.widget): what the bar tells its listener. do__4 comes when a
// drag starts and for__3 when it ends (the names its callers use).
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void do__4(RangeSeekBar view, boolean isLeft);

    void for__3(RangeSeekBar view, boolean isLeft);
}
