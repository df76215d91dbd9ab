/*
 * Binds ClassifyManageActivity's views by id in the Butter Knife style. It assigns the newClassify
 * button and the tip text view on the target. Clicks on newClassify are routed to onViewClicked
 * through a debouncing listener. unbind clears those fields and the click listener, and it may run
 * only once.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class ClassifyManageActivity_ViewBinding implements Unbinder {
    private ClassifyManageActivity target;

    /**
     * Kept so unbind can detach the click listener from the button.
     */
    private View clickView;

    @UiThread
    public ClassifyManageActivity_ViewBinding(ClassifyManageActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id, with the message naming the field and
        // method.
        view = Utils.findRequiredView(source, R.id.newClassify, "field 'newClassify' and method 'onViewClicked'");
        target.newClassify = Utils.castView(view, R.id.newClassify, "field 'newClassify'", Button.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyManageActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newClassify = null;
        target.tip = null;

        // Removes the listener so the button no longer holds a reference back to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
