/*
 * Wires the three action rows of MainMoreDialog's layout to its onClick, and can undo that wiring.
 * The constructor looks up each id in the inflated source and keeps the view, so that unbind can
 * later clear its listener. unbind may run once; a second call throws.
 */
package com.telvoro.talkmoney.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class MainMoreDialog_ViewBinding implements Unbinder {
    private MainMoreDialog target;

    private View addFriendView;

    private View createGroupView;

    private View scanView;

    @UiThread
    public MainMoreDialog_ViewBinding(MainMoreDialog target, View source) {
        this.target = target;


        View view;
        // findRequiredView throws if the id is absent from the layout, naming the onClick method
        // in its message.
        view = Utils.findRequiredView(source, R.id.ll_add_friend, "method 'onClick'");
        addFriendView = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until it
        // re-enables itself on the main thread, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_create_group, "method 'onClick'");
        createGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
        scanView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener drops the anonymous class that holds the dialog.
        addFriendView.setOnClickListener(null);
        addFriendView = null;
        createGroupView.setOnClickListener(null);
        createGroupView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
