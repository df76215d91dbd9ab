/*
 * Binds the ten views of HoneyAwardActivity: the title, toolbar, count, three bee images, label,
 * message, balance and list. The constructor looks each one up by id in source and assigns it to
 * the activity. unbind clears all ten and releases the target, so each binding can be used only
 * once.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class HoneyAwardActivity_ViewBinding implements Unbinder {
    private HoneyAwardActivity target;

    @UiThread
    public HoneyAwardActivity_ViewBinding(HoneyAwardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent from source or the view has another
        // class, so the bound layout must supply all ten with these types.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.beef1 = Utils.findRequiredViewAsType(source, R.id.beef1, "field 'beef1'", ImageView.class);
        target.beef2 = Utils.findRequiredViewAsType(source, R.id.beef2, "field 'beef2'", ImageView.class);
        target.beef3 = Utils.findRequiredViewAsType(source, R.id.beef3, "field 'beef3'", ImageView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HoneyAwardActivity target = this.target;
        // target is cleared on the first call, so unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every view field of the activity is null, so callbacks that arrive later must
        // not touch them.
        target.title = null;
        target.toolbar = null;
        target.number = null;
        target.beef1 = null;
        target.beef2 = null;
        target.beef3 = null;
        target.label = null;
        target.msg = null;
        target.balance = null;
        target.mRecyclerView = null;
    }
}
