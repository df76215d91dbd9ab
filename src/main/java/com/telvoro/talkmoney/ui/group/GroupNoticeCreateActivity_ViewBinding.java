/*
 * Binds GroupNoticeCreateActivity's input field. The constructor looks it up in source and casts
 * it to LimitCountEditTextView. unbind clears the field and throws IllegalStateException if it is
 * called a second time.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.talkmoney.R;

public class GroupNoticeCreateActivity_ViewBinding implements Unbinder {
    private GroupNoticeCreateActivity target;

    @UiThread
    public GroupNoticeCreateActivity_ViewBinding(GroupNoticeCreateActivity target, View source) {
        this.target = target;

        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", LimitCountEditTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupNoticeCreateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.input = null;
    }
}
