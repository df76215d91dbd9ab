/*
 * Binds the five views of PerfectInfoTwoFrag from its inflated layout and clears them on unbind.
 * Each lookup fails at once if its id is missing or the view has another type, so a broken layout
 * shows up at bind time. After unbind the fragment's view fields are null for any code that still
 * reaches them.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.telvoro.sschat.R;

public class PerfectInfoTwoFrag_ViewBinding implements Unbinder {
  private PerfectInfoTwoFrag target;

  @UiThread
  public PerfectInfoTwoFrag_ViewBinding(PerfectInfoTwoFrag target, View source) {
    this.target = target;

    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.sbSingle = Utils.findRequiredViewAsType(source, R.id.sb_single, "field 'sbSingle'", RangeSeekBar.class);
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.ivWomen = Utils.findRequiredViewAsType(source, R.id.iv_women, "field 'ivWomen'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoTwoFrag target = this.target;
    // Guards against a second unbind, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAge = null;
    target.sbSingle = null;
    target.ivMan = null;
    target.ivWomen = null;
    target.tvConfirm = null;
  }
}
