/*
 * Binds and releases the four view fields of SelectGroupFragment. The constructor looks up each
 * view by id in source and casts it, failing with the given field description if a view is missing
 * or has the wrong type. unbind clears those fields and the target, so the fragment stops holding
 * the views. A second unbind throws, because target is already null.
 */
package com.telvoro.talkmoney.ui.friend.select;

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

public class SelectGroupFragment_ViewBinding implements Unbinder {
  private SelectGroupFragment target;

  @UiThread
  public SelectGroupFragment_ViewBinding(SelectGroupFragment target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.recyclerView = null;
    target.cpOverlay = null;
    target.sideIndexBar = null;
  }
}
