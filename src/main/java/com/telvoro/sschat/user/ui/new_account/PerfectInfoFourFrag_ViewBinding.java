/*
 * Binds the hobby grid and the enter button by id into the fourth page, and nulls them in
 * `unbind`. A second `unbind` call throws.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.MyGridView;
import com.telvoro.sschat.R;

public class PerfectInfoFourFrag_ViewBinding implements Unbinder {
  private PerfectInfoFourFrag target;

  @UiThread
  public PerfectInfoFourFrag_ViewBinding(PerfectInfoFourFrag target, View source) {
    this.target = target;

    target.gvInterested = Utils.findRequiredViewAsType(source, R.id.gv_interested, "field 'gvInterested'", MyGridView.class);
    target.tvEnterLzq = Utils.findRequiredViewAsType(source, R.id.tv_enter_lzq, "field 'tvEnterLzq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoFourFrag target = this.target;
    // Calling `unbind` a second time fails here because `target` was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvInterested = null;
    target.tvEnterLzq = null;
  }
}
