/*
 * Connects PrivacyActivity to its layout: the constructor looks up two switches and stores them on
 * the activity, and puts click listeners on four rows that all forward to the activity's single
 * onClick, which must tell the rows apart by view id. The row views are kept in fields only so
 * unbind can later detach their listeners. Construction must come before any use of the switch
 * fields, and unbind may succeed only once per instance.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private PrivacyActivity target;

  private View viewAddMyWay;

  private View viewNoSeeHim;

  private View viewNotAllowSeeMe;

  private View viewBlack;

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout or the view is not a Switch, the lookup throws, naming
    // the field from the quoted description.
    target.switchAddFriendVerify = Utils.findRequiredViewAsType(source, R.id.switch_add_friend_verify, "field 'switchAddFriendVerify'", Switch.class);
    target.switchAddGroupConfirm = Utils.findRequiredViewAsType(source, R.id.switch_add_group_confirm, "field 'switchAddGroupConfirm'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rl_add_my_way, "method 'onClick'");
    viewAddMyWay = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so
    // one fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no_see_him, "method 'onClick'");
    viewNoSeeHim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_not_allow_see_me, "method 'onClick'");
    viewNotAllowSeeMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_black, "method 'onClick'");
    viewBlack = view;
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
    PrivacyActivity target = this.target;
    // A second unbind fails here instead of touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAddFriendVerify = null;
    target.switchAddGroupConfirm = null;

    viewAddMyWay.setOnClickListener(null);
    viewAddMyWay = null;
    viewNoSeeHim.setOnClickListener(null);
    viewNoSeeHim = null;
    viewNotAllowSeeMe.setOnClickListener(null);
    viewNotAllowSeeMe = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
