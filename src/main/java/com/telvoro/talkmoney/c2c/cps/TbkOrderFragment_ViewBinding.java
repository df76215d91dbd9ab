/*
 * Binds TbkOrderFragment's filterTv to the filter view and nulls it on unbind. Calling unbind
 * twice throws.
 */
package com.telvoro.talkmoney.c2c.cps;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class TbkOrderFragment_ViewBinding implements Unbinder {
    private TbkOrderFragment target;

    @UiThread
    public TbkOrderFragment_ViewBinding(TbkOrderFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout lacks a TextView with this id.
        target.filterTv = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filterTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TbkOrderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.filterTv = null;
    }
}
