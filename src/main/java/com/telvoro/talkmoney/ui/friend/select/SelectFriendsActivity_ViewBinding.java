/*
 * Binds the activity's view fields to views found in its layout, and clears those fields again on
 * unbind.
 */
package com.telvoro.talkmoney.ui.friend.select;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.SideIndexBar;
import com.telvoro.talkmoney.R;

public class SelectFriendsActivity_ViewBinding implements Unbinder {
  private SelectFriendsActivity target;

  @UiThread
  public SelectFriendsActivity_ViewBinding(SelectFriendsActivity target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
    target.llQuickSelect = Utils.findRequiredViewAsType(source, R.id.ll_quick_select, "field 'llQuickSelect'", LinearLayout.class);
    target.etStartIndex = Utils.findRequiredViewAsType(source, R.id.et_start_index, "field 'etStartIndex'", EditText.class);
    target.etEndIndex = Utils.findRequiredViewAsType(source, R.id.et_end_index, "field 'etEndIndex'", EditText.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.recyclerView = null;
    target.cpOverlay = null;
    target.sideIndexBar = null;
    target.llQuickSelect = null;
    target.etStartIndex = null;
    target.etEndIndex = null;
    target.tvSelect = null;
  }
}
