// Stand-in for RangeSeekBar (com.jaygoo.widget): what the bar tells its listener. onStartTrackingTouch
// comes when a drag starts and onStopTrackingTouch when it ends.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
