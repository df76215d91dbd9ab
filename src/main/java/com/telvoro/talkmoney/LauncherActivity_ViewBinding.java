/*
 * Connects LauncherActivity to its layout by finding the test image and routing clicks on the
 * register and login views to its onClick. unbind reverses this by clearing the field and both
 * listeners, and it may run only once.
 */
package com.telvoro.talkmoney;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LauncherActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, which marks the bindings as cleared.
     */
    private LauncherActivity target;

    private View registerView;

    private View loginView;

    @UiThread
    public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife throws if the view is absent or is not an ImageView.
        target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        registerView = view;
        // The debouncing listener filters repeated clicks before forwarding to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LauncherActivity target = this.target;
        // A second unbind throws instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.test = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        registerView.setOnClickListener(null);
        registerView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
