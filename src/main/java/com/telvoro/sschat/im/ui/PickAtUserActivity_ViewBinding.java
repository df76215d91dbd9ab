/*
 * Butter Knife binding that finds PickAtUserActivity's four views by id in the given root view and
 * assigns them to its fields, then sets those fields back to null on unbind.
 */
package com.telvoro.sschat.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.SideIndexBar;
import com.telvoro.sschat.R;

public class PickAtUserActivity_ViewBinding implements Unbinder {
  private PickAtUserActivity target;

  @UiThread
  public PickAtUserActivity_ViewBinding(PickAtUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type; the quoted text
    // names the field in that error.
    target.etSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'etSearchFriend'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickAtUserActivity target = this.target;
    // Unbinding is allowed once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchFriend = null;
    target.recyclerView = null;
    target.cpOverlay = null;
    target.sideIndexBar = null;
  }
}
