/*
 * Wires FeedbackActivity's views: it finds each required view by id, stores it in the activity's
 * field, and sends clicks on the four type icons to onViewClicked. Each icon is also kept in a
 * private field so unbind can detach its listener after the activity's references are cleared.
 * unbind may run only once; a second call throws.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewPerformanceExperience;

  private View viewDysfunction;

  private View viewProductSuggest;

  private View viewOtherFeedback;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_performance_experience, "field 'ivPerformance' and method 'onViewClicked'");
    target.ivPerformance = Utils.castView(view, R.id.iv_performance_experience, "field 'ivPerformance'", ImageView.class);
    // The icon reference is kept here because target.ivPerformance is set to null in unbind before
    // the listener is removed.
    viewPerformanceExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dysfunction, "field 'ivDysfunction' and method 'onViewClicked'");
    target.ivDysfunction = Utils.castView(view, R.id.iv_dysfunction, "field 'ivDysfunction'", ImageView.class);
    viewDysfunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_suggest, "field 'ivProductSuggest' and method 'onViewClicked'");
    target.ivProductSuggest = Utils.castView(view, R.id.iv_product_suggest, "field 'ivProductSuggest'", ImageView.class);
    viewProductSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_feedback, "field 'ivOtherFeedback' and method 'onViewClicked'");
    target.ivOtherFeedback = Utils.castView(view, R.id.iv_other_feedback, "field 'ivOtherFeedback'", ImageView.class);
    viewOtherFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerView = null;
    target.ivPerformance = null;
    target.ivDysfunction = null;
    target.ivProductSuggest = null;
    target.ivOtherFeedback = null;

    // The four icon views are the only ones given listeners, so only they are cleared here.
    viewPerformanceExperience.setOnClickListener(null);
    viewPerformanceExperience = null;
    viewDysfunction.setOnClickListener(null);
    viewDysfunction = null;
    viewProductSuggest.setOnClickListener(null);
    viewProductSuggest = null;
    viewOtherFeedback.setOnClickListener(null);
    viewOtherFeedback = null;
  }
}
