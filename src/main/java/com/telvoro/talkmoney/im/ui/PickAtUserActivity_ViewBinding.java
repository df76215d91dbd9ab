/*
 * Connects the activity's four annotated view fields to their layout views by id, and disconnects
 * them again. The constructor looks up each view, failing when an id is missing or has the wrong
 * type. unbind nulls every field and can only succeed once.
 */
package com.telvoro.talkmoney.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.SideIndexBar;
import com.telvoro.talkmoney.R;

public class PickAtUserActivity_ViewBinding implements Unbinder {
  private PickAtUserActivity target;

  @UiThread
  public PickAtUserActivity_ViewBinding(PickAtUserActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without the view, or with a different view type, throws
    // right away instead of leaving a null field.
    target.etSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'etSearchFriend'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickAtUserActivity target = this.target;
    // A second call finds target already null and throws, which keeps unbind to a single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the binding no longer holds the activity.
    this.target = null;

    target.etSearchFriend = null;
    target.recyclerView = null;
    target.cpOverlay = null;
    target.sideIndexBar = null;
  }
}
