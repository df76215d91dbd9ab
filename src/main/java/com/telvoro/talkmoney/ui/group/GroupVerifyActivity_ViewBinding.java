/*
 * Binds the six annotated views of GroupVerifyActivity from its inflated layout and clears them
 * again on unbind; it sets up no listeners.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class GroupVerifyActivity_ViewBinding implements Unbinder {
    private GroupVerifyActivity target;

    @UiThread
    public GroupVerifyActivity_ViewBinding(GroupVerifyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // and the field types must stay in step.
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.vervifyType = Utils.findRequiredViewAsType(source, R.id.vervify_type, "field 'vervifyType'", RadioGroup.class);
        target.noVerify = Utils.findRequiredViewAsType(source, R.id.no_verify, "field 'noVerify'", RadioButton.class);
        target.manageVerify = Utils.findRequiredViewAsType(source, R.id.manage_verify, "field 'manageVerify'", RadioButton.class);
        target.payVerify = Utils.findRequiredViewAsType(source, R.id.pay_verify, "field 'payVerify'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupVerifyActivity target = this.target;
        // unbind may run only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.number = null;
        target.tip = null;
        target.vervifyType = null;
        target.noVerify = null;
        target.manageVerify = null;
        target.payVerify = null;
    }
}
