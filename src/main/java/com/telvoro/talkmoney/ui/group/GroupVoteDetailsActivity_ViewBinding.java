/*
 * Binds the eight annotated views of GroupVoteDetailsActivity, title through mRecyclerView, from
 * the inflated layout and nulls them on unbind; no click listeners are involved.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class GroupVoteDetailsActivity_ViewBinding implements Unbinder {
    private GroupVoteDetailsActivity target;

    @UiThread
    public GroupVoteDetailsActivity_ViewBinding(GroupVoteDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type, so these fields
        // are non-null once construction finishes.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.initiator = Utils.findRequiredViewAsType(source, R.id.initiator, "field 'initiator'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.states = Utils.findRequiredViewAsType(source, R.id.states, "field 'states'", TextView.class);
        target.allNum = Utils.findRequiredViewAsType(source, R.id.allNum, "field 'allNum'", TextView.class);
        target.realityNum = Utils.findRequiredViewAsType(source, R.id.realityNum, "field 'realityNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupVoteDetailsActivity target = this.target;
        // Calling unbind a second time throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.image = null;
        target.initiator = null;
        target.time = null;
        target.states = null;
        target.allNum = null;
        target.realityNum = null;
        target.mRecyclerView = null;
    }
}
