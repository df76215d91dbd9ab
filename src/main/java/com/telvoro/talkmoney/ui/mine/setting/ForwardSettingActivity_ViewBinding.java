/*
 * Connects a ForwardSettingActivity to its inflated layout. The constructor finds five views by id
 * in source and stores them in the activity's fields. Four of them get a debouncing click listener
 * that forwards to the activity's single onClick. unbind reverses this once: it clears the
 * activity's fields and removes the listeners. The constructor must run on the UI thread after the
 * layout exists, and unbind may be called only once.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLEditText;
import com.telvoro.talkmoney.R;

public class ForwardSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; that null is how a second unbind call is detected.
   */
  private ForwardSettingActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's field, so unbind can still
   * remove its listener after it has nulled the activity's reference.
   */
  private View viewSmartIntervalTime;

  private View viewAdd;

  private View viewDel;

  private View viewCustomIntervalTime;

  @UiThread
  public ForwardSettingActivity_ViewBinding(final ForwardSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description text, if the id is
    // absent from source. castView does the same if the view is not an ImageView, so a layout
    // mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.switch_smart_interval_time, "field 'ivSmartIntervalTime' and method 'onClick'");
    target.ivSmartIntervalTime = Utils.castView(view, R.id.switch_smart_interval_time, "field 'ivSmartIntervalTime'", ImageView.class);
    viewSmartIntervalTime = view;
    // All four listeners route to the same target.onClick, which must tell the views apart by id.
    // The debouncing base ignores clicks on any debounced view until the re-enable it posted after
    // the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_custom_interval_time, "field 'ivCustomIntervalTime' and method 'onClick'");
    target.ivCustomIntervalTime = Utils.castView(view, R.id.switch_custom_interval_time, "field 'ivCustomIntervalTime'", ImageView.class);
    viewCustomIntervalTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The interval field gets no click listener, so unbind only clears its field.
    target.etInterval = Utils.findRequiredViewAsType(source, R.id.et_interval, "field 'etInterval'", BLEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardSettingActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local first, so the activity's fields can still be cleared after
    // the member is nulled.
    this.target = null;

    target.ivSmartIntervalTime = null;
    target.ivCustomIntervalTime = null;
    target.ivDel = null;
    target.ivAdd = null;
    target.etInterval = null;

    // Detaching each listener drops the anonymous object that holds the activity, so the views
    // stop referencing it.
    viewSmartIntervalTime.setOnClickListener(null);
    viewSmartIntervalTime = null;
    viewCustomIntervalTime.setOnClickListener(null);
    viewCustomIntervalTime = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
