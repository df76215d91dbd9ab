/*
 * Binds PartyDynamicFragment's mRecyclerView from the root view when constructed and clears it on
 * unbind. findRequiredViewAsType is asked for a required view of type YCRefreshView. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.telvoro.sschat.ui.home.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
