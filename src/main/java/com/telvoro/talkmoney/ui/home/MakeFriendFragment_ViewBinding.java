/*
 * Wires MakeFriendFragment to its inflated layout: the constructor fills tabLayout and sends taps
 * on the filter view through a debouncing listener to target.onClick, and unbind undoes both.
 */
package com.telvoro.talkmoney.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.sschat.R;

public class MakeFriendFragment_ViewBinding implements Unbinder {
    private MakeFriendFragment target;
    /**
     * Kept so that unbind can detach the click listener.
     */
    private View filterView;

    @UiThread
    public MakeFriendFragment_ViewBinding(final MakeFriendFragment target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.at2, "field 'tabLayout'", TabLayout.class);
        View view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_filter, "method 'onClick'");
        this.filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeFriendFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabLayout = null;
        this.filterView.setOnClickListener(null);
        this.filterView = null;
    }
}
