/*
 * Attaches debounced click handling to four rows of LearningCenterActivity's layout, each
 * forwarding the clicked view to the activity's onClick(View); no view is stored in the activity
 * itself. The constructor keeps the four views in this class so that unbind can remove their
 * listeners, and unbind throws if it is called a second time.
 */
package com.telvoro.talkmoney.ui.home.learn;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public final class LearningCenterActivity_ViewBinding implements Unbinder {
  private LearningCenterActivity target;

  private View viewLlMyCreate;

  private View viewLlMyCollect;

  private View viewLlMyPay;

  private View viewLlMyReward;

  /**
   * Runs on the UI thread; a missing id makes Utils throw IllegalStateException before the later
   * rows are wired.
   */
  @UiThread
  public LearningCenterActivity_ViewBinding(final LearningCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_my_create, "method 'onClick'");
    viewLlMyCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "method 'onClick'");
    viewLlMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_pay, "method 'onClick'");
    viewLlMyPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_reward, "method 'onClick'");
    viewLlMyReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only this reference is cleared; the activity has no bound view fields to null.
    target = null;

    // Removing each listener drops the activity reference its anonymous class captured.
    viewLlMyCreate.setOnClickListener(null);
    viewLlMyCreate = null;
    viewLlMyCollect.setOnClickListener(null);
    viewLlMyCollect = null;
    viewLlMyPay.setOnClickListener(null);
    viewLlMyPay = null;
    viewLlMyReward.setOnClickListener(null);
    viewLlMyReward = null;
  }
}
