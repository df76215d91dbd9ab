/*
 * Butter Knife binding for DirectAgentActivity: the constructor finds the two required text views
 * by id and assigns them to the activity's fields, and unbind nulls them.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class DirectAgentActivity_ViewBinding implements Unbinder {
  private DirectAgentActivity target;

  @UiThread
  public DirectAgentActivity_ViewBinding(DirectAgentActivity target, View source) {
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DirectAgentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the activity's hold on the views.
    target.tvWeek = null;
    target.tvAll = null;
  }
}
