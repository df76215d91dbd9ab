/*
 * Connects CollectSearchActivity's three view fields and its back-button click to views looked up
 * by id in a source view, and undoes both in unbind. The constructor needs every listed id present
 * in source. unbind can run once, and afterwards the activity's fields are null and the back view
 * has no listener.
 */
package com.telvoro.talkmoney.ui.group.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLEditText;
import com.telvoro.talkmoney.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class CollectSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  private CollectSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View backView;

  @UiThread
  public CollectSearchActivity_ViewBinding(final CollectSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each field is filled by id from source through findRequiredViewAsType.
    target.flAllTag = Utils.findRequiredViewAsType(source, R.id.fl_all_tag, "field 'flAllTag'", FlexboxLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", BLEditText.class);
    // The message names the method, so a missing back view is reported against onViewClicked
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener forwards to doClick while filtering clicks that arrive in quick
    // succession, so finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAllTag = null;
    target.mRecyclerView = null;
    target.searchEt = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
