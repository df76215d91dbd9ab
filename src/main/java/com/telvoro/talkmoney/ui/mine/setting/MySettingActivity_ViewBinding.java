/*
 * Binds a MySettingActivity to its layout. The test icon is stored in the activity's field. Ten
 * views with no field each get a debouncing click listener that calls the activity's one onClick,
 * which dispatches by view id. unbind clears the icon field and removes all ten listeners, and it
 * throws IllegalStateException if called a second time.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private MySettingActivity target;

  /**
   * Each row view is held here only so unbind can detach its listener, since the activity has no
   * field for it.
   */
  private View viewAccount;

  private View viewForwardSetting;

  private View viewNewMessage;

  private View viewNoBother;

  private View viewPrivacy;

  private View viewGeneral;

  private View viewCache;

  private View viewFeedback;

  private View viewLogout;

  private View viewSettingAbout;

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // The icon is looked up and cast to ImageView; a missing id or a view of another type throws
    // IllegalStateException during binding.
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", ImageView.class);
    // Row views are looked up without a cast, since only their click listener is needed.
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onClick'");
    viewAccount = view;
    // The debouncing base shares one enabled flag across listeners. A click on one row blocks
    // clicks on the others until its posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forward_setting, "method 'onClick'");
    viewForwardSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_message, "method 'onClick'");
    viewNewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no_bother, "method 'onClick'");
    viewNoBother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_general, "method 'onClick'");
    viewGeneral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onClick'");
    viewCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logout text is bound the same way as the rows, so its taps pass the debounce before
    // reaching the isFastClick check in onClick.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_about, "method 'onClick'");
    viewSettingAbout = view;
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
    MySettingActivity target = this.target;
    // The local copy keeps the activity reachable for clearing its field after the member has been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test = null;

    // Detaching each of the ten listeners drops the anonymous object that holds the activity, so
    // the views stop referencing it.
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewForwardSetting.setOnClickListener(null);
    viewForwardSetting = null;
    viewNewMessage.setOnClickListener(null);
    viewNewMessage = null;
    viewNoBother.setOnClickListener(null);
    viewNoBother = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewGeneral.setOnClickListener(null);
    viewGeneral = null;
    viewCache.setOnClickListener(null);
    viewCache = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewSettingAbout.setOnClickListener(null);
    viewSettingAbout = null;
  }
}
