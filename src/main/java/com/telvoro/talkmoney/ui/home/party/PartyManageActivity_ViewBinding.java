/*
 * Binds the member list's YCRefreshView into PartyManageActivity by id, failing if it is absent or
 * of another type; unbind clears it.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class PartyManageActivity_ViewBinding implements Unbinder {
  private PartyManageActivity target;

  @UiThread
  public PartyManageActivity_ViewBinding(PartyManageActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyManageActivity target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
