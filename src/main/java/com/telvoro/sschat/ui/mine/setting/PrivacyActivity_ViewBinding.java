/*
 * Connects PrivacyActivity's annotated fields and click handler to views found under the given
 * root. The constructor fills the two Switch fields and gives each of four rows a click listener
 * that forwards to onViewClicked. It keeps the row views in its own fields so that unbind can
 * later detach those listeners and drop every reference.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View viewAddMyWay;

  private View viewNoSeeHim;

  private View viewNotAllowSeeMe;

  private View viewBlack;

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the ID is missing from source, or, for
    // the switches, if the view has another type. The quoted string names the field or method in
    // that error.
    View view;
    target.switchAddFriendVerify = Utils.findRequiredViewAsType(source, R.id.switch_add_friend_verify, "field 'switchAddFriendVerify'", Switch.class);
    target.switchAddGroupConfirm = Utils.findRequiredViewAsType(source, R.id.switch_add_group_confirm, "field 'switchAddGroupConfirm'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rl_add_my_way, "method 'onViewClicked'");
    viewAddMyWay = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs the re-enable step it posts. This sits on top of the @SingleClick guard on the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no_see_him, "method 'onViewClicked'");
    viewNoSeeHim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_not_allow_see_me, "method 'onViewClicked'");
    viewNotAllowSeeMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_black, "method 'onViewClicked'");
    viewBlack = view;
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
    PrivacyActivity target = this.target;
    // unbind works only once: target is set to null first, so a second call throws here instead of
    // touching the views again.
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
