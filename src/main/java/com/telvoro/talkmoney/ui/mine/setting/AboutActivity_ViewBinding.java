/*
 * Binds AboutActivity's six text views by id and routes clicks on the register and privacy
 * agreement views to onViewClicked. The two clickable views are kept in fields so unbind can
 * detach their listeners, while the activity's text fields are simply nulled.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View registerAgreementView;

  private View privacyAgreementView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or not a TextView, so the layout must define all six.
    target.tvText01 = Utils.findRequiredViewAsType(source, R.id.tv_text_01, "field 'tvText01'", TextView.class);
    target.tvText02 = Utils.findRequiredViewAsType(source, R.id.tv_text_02, "field 'tvText02'", TextView.class);
    target.tvText03 = Utils.findRequiredViewAsType(source, R.id.tv_text_03, "field 'tvText03'", TextView.class);
    target.tvText04 = Utils.findRequiredViewAsType(source, R.id.tv_text_04, "field 'tvText04'", TextView.class);
    target.tvText05 = Utils.findRequiredViewAsType(source, R.id.tv_text_05, "field 'tvText05'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_agreement, "method 'onViewClicked'");
    registerAgreementView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts has run on the
    // main thread, a second filter ahead of the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement, "method 'onViewClicked'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText01 = null;
    target.tvText02 = null;
    target.tvText03 = null;
    target.tvText04 = null;
    target.tvText05 = null;
    target.version = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it after unbind.
    registerAgreementView.setOnClickListener(null);
    registerAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
  }
}
