/*
 * Attaches the group-selection fragment's four view fields to views found by id in the given
 * source view, and clears them in unbind. The recycler view's id comes from the com.telvoro.maplib
 * resource class rather than this app's R. unbind drops its target reference before nulling the
 * fields, so it works once and any later call throws IllegalStateException.
 */
package com.telvoro.sschat.ui.friend.select;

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

public class SelectGroupFragment_ViewBinding implements Unbinder {
  private SelectGroupFragment target;

  @UiThread
  public SelectGroupFragment_ViewBinding(SelectGroupFragment target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGroupFragment target = this.target;
    // Null here can only mean that an earlier unbind has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.recyclerView = null;
    target.cpOverlay = null;
    target.sideIndexBar = null;
  }
}
