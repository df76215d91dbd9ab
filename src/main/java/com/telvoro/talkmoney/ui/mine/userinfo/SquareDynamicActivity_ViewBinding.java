/*
 * Binds SquareDynamicActivity's views from the inflated source. tvTitle is assigned directly, and
 * the back and new-message views get debouncing click listeners that forward to target.onClick.
 * The two clickable views are kept in fields so that unbind can detach their listeners and drop
 * every reference.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class SquareDynamicActivity_ViewBinding implements Unbinder {
  private SquareDynamicActivity target;

  private View backView;

  private View newMsgView;

  @UiThread
  public SquareDynamicActivity_ViewBinding(final SquareDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_msg, "method 'onClick'");
    newMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareDynamicActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    newMsgView.setOnClickListener(null);
    newMsgView = null;
  }
}
