/*
 * Connects GroupVoteDetailsActivity's view fields to the views found under a given root and later
 * detaches them. The constructor looks up each id and casts it to the field's type; unbind nulls
 * the same fields so the activity stops holding views. Binding and unbinding must each happen
 * once, in that order.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class GroupVoteDetailsActivity_ViewBinding implements Unbinder {
  private GroupVoteDetailsActivity target;

  @UiThread
  public GroupVoteDetailsActivity_ViewBinding(GroupVoteDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view has another type, so the layout must contain all eight ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.initiator = Utils.findRequiredViewAsType(source, R.id.initiator, "field 'initiator'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'time'", TextView.class);
    target.states = Utils.findRequiredViewAsType(source, R.id.states, "field 'states'", TextView.class);
    target.allNum = Utils.findRequiredViewAsType(source, R.id.allNum, "field 'allNum'", TextView.class);
    target.realityNum = Utils.findRequiredViewAsType(source, R.id.realityNum, "field 'realityNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupVoteDetailsActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of silently nulling
    // nothing.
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
