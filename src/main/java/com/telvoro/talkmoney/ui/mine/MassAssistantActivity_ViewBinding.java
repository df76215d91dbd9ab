/*
 * Connects MassAssistantActivity's three view fields to views found under a source view, and
 * clears them again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType
 * and assigns the result straight into the activity's fields. unbind nulls those fields and the
 * stored target, so a second unbind call throws IllegalStateException.
 */
package com.telvoro.talkmoney.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class MassAssistantActivity_ViewBinding implements Unbinder {
    private MassAssistantActivity target;

    @UiThread
    public MassAssistantActivity_ViewBinding(MassAssistantActivity target, View source) {
        this.target = target;

        // The RecyclerView id comes from com.telvoro.sschat.R, matching the @BindView on the
        // field; the other two ids use the app's R.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ais, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvNewMass = Utils.findRequiredViewAsType(source, R.id.tv_new_mass, "field 'tvNewMass'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MassAssistantActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.tvEmpty = null;
        target.tvNewMass = null;
    }
}
