/*
 * Connects the tv_back_home view to ExchangeSuccessActivity.onClick through a debouncing listener,
 * and keeps the view so unbind can remove the listener. Construction needs that view to exist in
 * source. unbind clears target first, so a second call throws.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class ExchangeSuccessActivity_ViewBinding implements Unbinder {
    private ExchangeSuccessActivity target;

    private View viewBackHome;

    @UiThread
    public ExchangeSuccessActivity_ViewBinding(final ExchangeSuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onClick'");
        viewBackHome = view;
        // The debouncing wrapper filters rapid repeat clicks and passes the clicked view to
        // onClick unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v); }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listener drops the captured activity reference held by the view.
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
    }
}
