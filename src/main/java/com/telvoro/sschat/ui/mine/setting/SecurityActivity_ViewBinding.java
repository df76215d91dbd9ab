/*
 * Binds SecurityActivity's views for Butter Knife. The constructor looks up each required view by
 * id in source and stores typed references in the activity's fields. It gives five clickable views
 * debouncing listeners that all call the activity's onViewClicked with the tapped view. Holding
 * the clickable views in private fields lets unbind detach their listeners later. unbind then
 * nulls the activity fields and these references, so the object is used once: construct it, then
 * unbind exactly once.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private SecurityActivity target;

  /**
   * These clickable views are kept only so that unbind can clear their listeners.
   */
  private View getVerificationCodeView;

  private View question1View;

  private View question2View;

  private View question3View;

  private View confirmView;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onViewClicked'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    // The listener passes the tapped view on, letting one onViewClicked serve all five clickable
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit fields get no listener, so they are found and cast in one step.
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question1, "field 'question1' and method 'onViewClicked'");
    target.question1 = Utils.castView(view, R.id.question1, "field 'question1'", TextView.class);
    question1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.result1 = Utils.findRequiredViewAsType(source, R.id.result1, "field 'result1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question2, "field 'question2' and method 'onViewClicked'");
    target.question2 = Utils.castView(view, R.id.question2, "field 'question2'", TextView.class);
    question2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.result2 = Utils.findRequiredViewAsType(source, R.id.result2, "field 'result2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question3, "field 'question3' and method 'onViewClicked'");
    target.question3 = Utils.castView(view, R.id.question3, "field 'question3'", TextView.class);
    question3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.result3 = Utils.findRequiredViewAsType(source, R.id.result3, "field 'result3'", EditText.class);
    // The activity has no field for the next button; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the activity stays reachable after this.target is cleared.
    SecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds the views after unbinding.
    target.getVerificationCode = null;
    target.etVerificationCode = null;
    target.question1 = null;
    target.result1 = null;
    target.question2 = null;
    target.result2 = null;
    target.question3 = null;
    target.result3 = null;

    // Removing the listeners matters because each anonymous listener captured target and would
    // otherwise keep calling onViewClicked.
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    question1View.setOnClickListener(null);
    question1View = null;
    question2View.setOnClickListener(null);
    question2View = null;
    question3View.setOnClickListener(null);
    question3View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
