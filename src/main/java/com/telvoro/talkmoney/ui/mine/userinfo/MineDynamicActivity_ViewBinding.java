/*
 * Connects the four entries in MineDynamicActivity's layout to its onViewClicked method by
 * attaching a debouncing listener to each one. unbind later detaches them. No view fields are
 * assigned on the activity, because it declares none.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class MineDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null and refuses any later call.
     */
    private MineDynamicActivity target;
    /**
     * These four references exist only so that unbind can clear the listeners this constructor
     * attaches.
     */
    private View groundPictureView;
    private View friendPictureView;
    private View redEnvelopeView;
    private View myPartyView;

    @UiThread
    public MineDynamicActivity_ViewBinding(MineDynamicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the inflated layout, so a missing
        // entry fails when binding runs rather than when it is tapped.
        view = Utils.findRequiredView(source, R.id.chwl_groundpicture, "method 'onViewClicked'");
        groundPictureView = view;
        // The debouncing listener drops repeat clicks, and onViewClicked adds a ClickUtils.isFastClick
        // check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_friendpicture, "method 'onViewClicked'");
        friendPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_red_envelope, "method 'onViewClicked'");
        redEnvelopeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_myparty, "method 'onViewClicked'");
        myPartyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineDynamicActivity target = this.target;
        // A second unbind throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each listener ends the view's reference to the listener object, which holds the
        // captured activity.
        groundPictureView.setOnClickListener(null);
        groundPictureView = null;
        friendPictureView.setOnClickListener(null);
        friendPictureView = null;
        redEnvelopeView.setOnClickListener(null);
        redEnvelopeView = null;
        myPartyView.setOnClickListener(null);
        myPartyView = null;
    }
}
