/*
 * Binds the titleBar field of LuckyRankingLastActivity to the R.id.titleBar view in the
 * constructor and clears it again in unbind.
 */
package com.telvoro.sschat.c2c.lucky_group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.sschat.R;

public class LuckyRankingLastActivity_ViewBinding implements Unbinder {
  private LuckyRankingLastActivity activity;

  @UiThread
  public LuckyRankingLastActivity_ViewBinding(LuckyRankingLastActivity activity, View view) {
    this.activity = activity;
    activity.titleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyRankingLastActivity activity = this.activity;
    // A second unbind throws, because the first one cleared the activity reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.titleBar = null;
  }
}
