/*
 * Butter Knife binding for the last wizard page: it looks up the option grid and the enter button
 * in the fragment's view, and unbind clears those fields.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.MyGridView;
import com.telvoro.talkmoney.R;

public class PerfectInfoFourFrag_ViewBinding implements Unbinder {
  private PerfectInfoFourFrag target;

  @UiThread
  public PerfectInfoFourFrag_ViewBinding(PerfectInfoFourFrag target, View source) {
    this.target = target;

    // Fails with an exception if an id is missing or has the wrong view type.
    target.gvInterested = Utils.findRequiredViewAsType(source, R.id.gv_interested, "field 'gvInterested'", MyGridView.class);
    target.tvEnterLzq = Utils.findRequiredViewAsType(source, R.id.tv_enter_lzq, "field 'tvEnterLzq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoFourFrag target = this.target;
    // Calling unbind twice throws; target is cleared first so later calls are caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvInterested = null;
    target.tvEnterLzq = null;
  }
}
