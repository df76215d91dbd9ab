/*
 * Writes the input field of GroupIntroduceActivity from its required id and clears it in unbind().
 * A missing id, or a view that is not a LimitCountEditTextView, makes the constructor throw, and a
 * second unbind() throws.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.talkmoney.R;

public class GroupIntroduceActivity_ViewBinding implements Unbinder {
    private GroupIntroduceActivity target;

    @UiThread
    public GroupIntroduceActivity_ViewBinding(GroupIntroduceActivity target, View source) {
        this.target = target;

        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", LimitCountEditTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupIntroduceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input = null;
    }
}
