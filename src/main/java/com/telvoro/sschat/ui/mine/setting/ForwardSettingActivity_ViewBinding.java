/*
 * Wires ForwardSettingActivity's views: it finds each required view by id, stores it in the
 * activity's field, and sends clicks on both mode switches and both step buttons to onViewClicked.
 * The interval field is bound without a click listener. unbind clears the activity fields and then
 * the four listeners, and throws if called a second time.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLEditText;
import com.telvoro.sschat.R;

public class ForwardSettingActivity_ViewBinding implements Unbinder {
  private ForwardSettingActivity target;

  private View viewSmartIntervalTime;

  private View viewCustomIntervalTime;

  private View viewDel;

  private View viewAdd;

  @UiThread
  public ForwardSettingActivity_ViewBinding(ForwardSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.switch_smart_interval_time, "field 'ivSmartIntervalTime' and method 'onViewClicked'");
    target.ivSmartIntervalTime = Utils.castView(view, R.id.switch_smart_interval_time, "field 'ivSmartIntervalTime'", ImageView.class);
    viewSmartIntervalTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_custom_interval_time, "field 'ivCustomIntervalTime' and method 'onViewClicked'");
    target.ivCustomIntervalTime = Utils.castView(view, R.id.switch_custom_interval_time, "field 'ivCustomIntervalTime'", ImageView.class);
    viewCustomIntervalTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    // Kept so unbind can still detach the listener after target.ivAdd is nulled.
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as BLEditText with no listener, so unbind needs only to null its field.
    target.etInterval = Utils.findRequiredViewAsType(source, R.id.et_interval, "field 'etInterval'", BLEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardSettingActivity target = this.target;
    // Clearing target at the start makes a second unbind throw instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSmartIntervalTime = null;
    target.ivCustomIntervalTime = null;
    target.ivDel = null;
    target.ivAdd = null;
    target.etInterval = null;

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
