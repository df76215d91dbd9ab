/*
 * Connects AboutActivity's layout to its fields and its click handler. The constructor looks up
 * seven TextViews by id, and each required lookup throws if the view is absent or has the wrong
 * type. Both agreement rows get a listener that forwards to onViewClicked. unbind undoes all of
 * this, and a second call is rejected with an exception.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners, because the target's
   * fields do not hold them.
   */
  private View registerAgreementView;

  private View privacyAgreementView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvText01 = Utils.findRequiredViewAsType(source, R.id.tv_text_01, "field 'tvText01'", TextView.class);
    target.tvText02 = Utils.findRequiredViewAsType(source, R.id.tv_text_02, "field 'tvText02'", TextView.class);
    target.tvText03 = Utils.findRequiredViewAsType(source, R.id.tv_text_03, "field 'tvText03'", TextView.class);
    target.tvText04 = Utils.findRequiredViewAsType(source, R.id.tv_text_04, "field 'tvText04'", TextView.class);
    target.tvText05 = Utils.findRequiredViewAsType(source, R.id.tv_text_05, "field 'tvText05'", TextView.class);
    target.tvText06 = Utils.findRequiredViewAsType(source, R.id.tv_text_06, "field 'tvText06'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_agreement, "method 'onViewClicked'");
    registerAgreementView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick. Both rows
    // share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement, "method 'onViewClicked'");
    privacyAgreementView = view;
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
    AboutActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind fails here instead
    // of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText01 = null;
    target.tvText02 = null;
    target.tvText03 = null;
    target.tvText04 = null;
    target.tvText05 = null;
    target.tvText06 = null;
    target.version = null;

    // Removing the listeners drops their reference to the activity held through target.
    registerAgreementView.setOnClickListener(null);
    registerAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
  }
}
