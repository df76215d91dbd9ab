/*
 * Wires two views of the ActiveValueLogActivity layout, iv_back and ll_month_reward, to the
 * activity's onClick through debouncing listeners. It keeps both views so unbind can detach them
 * later. The constructor runs once on the inflated layout. unbind may then run once; it clears
 * target on the first call, so a second call throws.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sobot.chat.R;

public final class ActiveValueLogActivity_ViewBinding implements Unbinder {
    private ActiveValueLogActivity target;

    private View viewBack;

    private View viewMonthReward;

    @UiThread
    public ActiveValueLogActivity_ViewBinding(final ActiveValueLogActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if iv_back is not in source; the quoted string only labels that
        // error. iv_back is read from a different R class than ll_month_reward.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v); }
        });
        view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_month_reward, "method 'onClick'");
        viewMonthReward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v); }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing each listener drops the anonymous class, and with it the captured target, from
        // the view.
        viewBack.setOnClickListener(null);
        viewBack = null;

        viewMonthReward.setOnClickListener(null);
        viewMonthReward = null;
    }
}
