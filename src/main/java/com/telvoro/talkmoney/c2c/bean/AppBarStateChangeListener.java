/*
 * Turns the continuous vertical offset reports of an AppBarLayout into three states and calls
 * onStateChanged only when the state changes, not on every offset. The last state is kept per
 * listener instance, so subclasses supply just the reaction.
 */
package com.telvoro.talkmoney.c2c.bean;

import com.google.android.material.appbar.AppBarLayout;

/**
 * @ClassName AppBarStateChangeListener
 **/
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }
    /**
     * Starts as IDLE, so a first offset between the two ends gives no callback, while a first
     * offset of 0 or of the full scroll range does.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            //展开状态
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
            //折叠
            if (mCurrentState != State.COLLAPSED){
                onStateChanged(appBarLayout,State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            //中间状态
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
