/*
 * Binds the seven view fields of CoupleWelfareActivity from a source view by id, and unbind clears
 * them again. Each lookup checks that a view exists at that id and has the expected type, and the
 * quoted field name in each call is the text used if it does not.
 */
package com.telvoro.sschat.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.telvoro.sschat.R;

public class CoupleWelfareActivity_ViewBinding implements Unbinder {
  private CoupleWelfareActivity target;

  @UiThread
  public CoupleWelfareActivity_ViewBinding(CoupleWelfareActivity target, View source) {
    this.target = target;

    // All seven fields are assigned here, and unbind clears all seven, so any field added here
    // needs a matching line there.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoupleWelfareActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used even though the loop-free field
    // resets follow.
    this.target = null;

    target.appBarLayout = null;
    target.llTitle = null;
    target.titleBar = null;
    target.llCountDown = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
  }
}
