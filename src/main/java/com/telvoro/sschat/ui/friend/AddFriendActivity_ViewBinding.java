/*
 * Butter Knife binding for AddFriendActivity: the constructor stores tv_chat_id in the activity
 * and gives each of the five clickable views a debouncing listener that forwards to onViewClicked.
 * Each clickable view is also kept in a field here, so unbind can remove its listener and drop
 * every reference; unbind may run only once.
 */
package com.telvoro.sschat.ui.friend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the other view fields.
   */
  private View ivBack;

  private View llSearch;

  private View rlShareMyQrCode;

  private View rlBuildGroup;

  private View rlScan;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    View view;
    target.tvChatId = Utils.findRequiredViewAsType(source, R.id.tv_chat_id, "field 'tvChatId'", TextView.class);
    // findRequiredView throws when the layout lacks the id; the quoted text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_my_qr_code, "method 'onViewClicked'");
    rlShareMyQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_build_group, "method 'onViewClicked'");
    rlBuildGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "method 'onViewClicked'");
    rlScan = view;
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
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails the check above.
    this.target = null;

    target.tvChatId = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivBack.setOnClickListener(null);
    ivBack = null;
    llSearch.setOnClickListener(null);
    llSearch = null;
    rlShareMyQrCode.setOnClickListener(null);
    rlShareMyQrCode = null;
    rlBuildGroup.setOnClickListener(null);
    rlBuildGroup = null;
    rlScan.setOnClickListener(null);
    rlScan = null;
  }
}
