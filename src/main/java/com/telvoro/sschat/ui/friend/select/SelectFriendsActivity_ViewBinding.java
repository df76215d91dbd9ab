/*
 * Attaches the select-friends screen's view fields to views looked up by id in the given source
 * view, and detaches them again on unbind. The constructor fills eight fields on the target.
 * unbind drops its own target reference and then nulls the same eight fields, so it can run only
 * once per binding.
 */
package com.telvoro.sschat.ui.friend.select;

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
import com.telvoro.sschat.R;

public class SelectFriendsActivity_ViewBinding implements Unbinder {
  private SelectFriendsActivity target;

  @UiThread
  public SelectFriendsActivity_ViewBinding(SelectFriendsActivity target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    // The list view's id comes from the com.telvoro.maplib resource class, not this app's R, so
    // the layout must contain a view carrying that library id.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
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
    // A null target means unbind already ran, and failing here makes a repeated call visible
    // instead of silently doing nothing.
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
