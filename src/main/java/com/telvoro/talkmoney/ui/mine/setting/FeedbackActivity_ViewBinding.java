/*
 * Binds FeedbackActivity's text field, image grid and four problem-type icons to the layout. A tap
 * on any icon reaches the activity's single onClick(View) through a debouncing listener, and that
 * method switches on the view id. unbind clears the six bound fields, detaches the four listeners
 * and throws if called a second time.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Each icon view is kept in its own field so that unbind can detach its listener after the
   * target's matching field is cleared.
   */
  private View performanceView;

  private View dysfunctionView;

  private View productSuggestView;

  private View otherFeedbackView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another type, so the layout must contain all six views.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The grid id comes from com.telvoro.sschat.R rather than this package's R, matching the
    // @BindView in FeedbackActivity.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ais, "field 'recyclerView'", RecyclerView.class);
    // The one local view variable is reused for each icon in turn: found, cast into the target
    // field, stored, then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_performance_experience, "field 'ivPerformance' and method 'onClick'");
    target.ivPerformance = Utils.castView(view, R.id.iv_performance_experience, "field 'ivPerformance'", ImageView.class);
    performanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v on lets FeedbackActivity.onClick tell the four icons apart by their id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dysfunction, "field 'ivDysfunction' and method 'onClick'");
    target.ivDysfunction = Utils.castView(view, R.id.iv_dysfunction, "field 'ivDysfunction'", ImageView.class);
    dysfunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_suggest, "field 'ivProductSuggest' and method 'onClick'");
    target.ivProductSuggest = Utils.castView(view, R.id.iv_product_suggest, "field 'ivProductSuggest'", ImageView.class);
    productSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_feedback, "field 'ivOtherFeedback' and method 'onClick'");
    target.ivOtherFeedback = Utils.castView(view, R.id.iv_other_feedback, "field 'ivOtherFeedback'", ImageView.class);
    otherFeedbackView = view;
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
    FeedbackActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerView = null;
    target.ivPerformance = null;
    target.ivDysfunction = null;
    target.ivProductSuggest = null;
    target.ivOtherFeedback = null;

    // Listeners are removed through the stored views, because the target's fields were already
    // nulled above.
    performanceView.setOnClickListener(null);
    performanceView = null;
    dysfunctionView.setOnClickListener(null);
    dysfunctionView = null;
    productSuggestView.setOnClickListener(null);
    productSuggestView = null;
    otherFeedbackView.setOnClickListener(null);
    otherFeedbackView = null;
  }
}
