/*
 * Binds the mRecyclerView view into PartyDynamicFragment when constructed and clears that field in
 * unbind, which works once per binding.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class PartyDynamicFragment_ViewBinding implements Unbinder {
  private PartyDynamicFragment target;

  @UiThread
  public PartyDynamicFragment_ViewBinding(PartyDynamicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyDynamicFragment target = this.target;
    // The target is nulled below, so a second unbind throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
