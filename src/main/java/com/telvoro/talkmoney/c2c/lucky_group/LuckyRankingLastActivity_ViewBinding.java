/*
 * Connects LuckyRankingLastActivity's titleBar field to its view: the constructor finds it by id
 * in the source view, and unbind clears it again.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;

public class LuckyRankingLastActivity_ViewBinding implements Unbinder {
  private LuckyRankingLastActivity target;

  @UiThread
  public LuckyRankingLastActivity_ViewBinding(LuckyRankingLastActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a CommonTitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyRankingLastActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
