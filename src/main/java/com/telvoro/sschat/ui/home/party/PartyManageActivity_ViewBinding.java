/*
 * Binds PartyManageActivity's mRecyclerView from its root view by id and releases it again. The
 * constructor fills the field; unbind clears both the field and this binding's target, so a second
 * call to unbind throws IllegalStateException.
 */
package com.telvoro.sschat.ui.home.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class PartyManageActivity_ViewBinding implements Unbinder {
  private PartyManageActivity target;

  @UiThread
  public PartyManageActivity_ViewBinding(PartyManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // YCRefreshView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
