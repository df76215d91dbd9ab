/*
 * ButterKnife view binding for GroupNoticeCreateActivity: the constructor finds R.id.input in the
 * source view and assigns it to the activity's input field, and unbind clears it again.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.sschat.R;

public class GroupNoticeCreateActivity_ViewBinding implements Unbinder {
    private GroupNoticeCreateActivity target;

    @UiThread
    public GroupNoticeCreateActivity_ViewBinding(GroupNoticeCreateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or not a LimitCountEditTextView.
        target.input = Utils.findRequiredViewAsType(source, R.id.input,
                "field 'input'",
                LimitCountEditTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupNoticeCreateActivity target = this.target;
        // A second unbind call fails here, since the target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input = null;
    }
}
