package com.telvoro.talkmoney.ui.mine.spread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

/**
 * Connects DirectAgentActivity to its layout. The constructor looks up tv_week and tv_all in the
 * source view and stores them in the activity's fields, and unbind clears them again.
 */
public class DirectAgentActivity_ViewBinding implements Unbinder {
  private DirectAgentActivity target;

  @UiThread
  public DirectAgentActivity_ViewBinding(DirectAgentActivity target, View source) {
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectAgentActivity target = this.target;
    // A second unbind call fails here, because the target reference is cleared before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.tvAll = null;
  }
}
