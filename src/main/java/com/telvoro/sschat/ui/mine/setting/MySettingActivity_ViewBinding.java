/*
 * Binds MySettingActivity to its layout. The constructor looks up the test image and ten clickable
 * views, keeps each in its own field, and gives each a debouncing listener that forwards the
 * tapped view to target.onViewClicked, which then switches on the view id. unbind clears the
 * activity's test field and every listener, and a second call throws because target is already
 * null. Adding a row needs a new id in the activity's @OnClick list, a field and a lookup here,
 * and a matching clear in unbind.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  private View accountView;

  private View forwardSettingView;

  private View newMessageView;

  private View noBotherView;

  private View privacyView;

  private View generalView;

  private View cacheView;

  private View feedbackView;

  private View logoutView;

  private View aboutView;

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // The test image must exist and be an ImageView, or this required lookup throws; the
    // activity's long press in initData is attached to this field.
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", ImageView.class);
    // Every clickable view below follows the same pattern; the description string is used only in
    // the exception raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onViewClicked'");
    accountView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still being handled, which stops quick double taps from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forward_setting, "method 'onViewClicked'");
    forwardSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_message, "method 'onViewClicked'");
    newMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no_bother, "method 'onViewClicked'");
    noBotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_general, "method 'onViewClicked'");
    generalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onViewClicked'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout text is wired the same way as the rows, and its click starts logout in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing view here still aborts binding, even though the listeners before it have already
    // been set.
    view = Utils.findRequiredView(source, R.id.ll_setting_about, "method 'onViewClicked'");
    aboutView = view;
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
    MySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into the exception above.
    this.target = null;

    target.test = null;

    // Each listener is removed before its field is dropped, so the views keep no callbacks into
    // the activity.
    accountView.setOnClickListener(null);
    accountView = null;
    forwardSettingView.setOnClickListener(null);
    forwardSettingView = null;
    newMessageView.setOnClickListener(null);
    newMessageView = null;
    noBotherView.setOnClickListener(null);
    noBotherView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    generalView.setOnClickListener(null);
    generalView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
