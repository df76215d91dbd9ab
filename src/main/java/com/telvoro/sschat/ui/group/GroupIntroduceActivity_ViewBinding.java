/*
 * Binds GroupIntroduceActivity's single input field to the LimitCountEditTextView with id input,
 * and clears that field on unbind; unbind may run only once.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.sschat.R;

public class GroupIntroduceActivity_ViewBinding implements Unbinder {
    private GroupIntroduceActivity target;

    @UiThread
    public GroupIntroduceActivity_ViewBinding(GroupIntroduceActivity groupIntroduceActivity, View view) {
        this.target = groupIntroduceActivity;
        // The view is required; if it is missing or of another class, ButterKnife throws
        // IllegalStateException here.
        groupIntroduceActivity.input = Utils.findRequiredViewAsType(view, R.id.input, "field 'input'", LimitCountEditTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupIntroduceActivity groupIntroduceActivity = this.target;
        if (groupIntroduceActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind fail at the guard above.
        this.target = null;
        groupIntroduceActivity.input = null;
    }
}
