/*
 * Binds ClearCacheActivity's two views from the inflated layout and routes clicks on the clear
 * button to onViewClicked; unbind undoes this and may run only once.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.sschat.R;

public class ClearCacheActivity_ViewBinding implements Unbinder {
  private ClearCacheActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are nulled.
   */
  private View viewClearSystemCache;

  @UiThread
  public ClearCacheActivity_ViewBinding(final ClearCacheActivity target, View source) {
    this.target = target;

    View view;
    target.tvSystemCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_system_cache_size, "field 'tvSystemCacheSize'", TextView.class);
    // findRequiredView throws if the id is absent from the layout, so a renamed id fails at bind
    // time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_clear_system_cache, "field 'tvClearSystemCache' and method 'onViewClicked'");
    target.tvClearSystemCache = Utils.castView(view, R.id.tv_clear_system_cache, "field 'tvClearSystemCache'", BLTextView.class);
    viewClearSystemCache = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystemCacheSize = null;
    target.tvClearSystemCache = null;

    viewClearSystemCache.setOnClickListener(null);
    viewClearSystemCache = null;
  }
}
