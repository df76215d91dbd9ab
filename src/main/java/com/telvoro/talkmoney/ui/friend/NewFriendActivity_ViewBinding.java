/*
 * Binds NewFriendActivity to its layout with Butter Knife. The constructor looks up each required
 * view, stores the typed views in the activity's fields and routes clicks on four views to the
 * activity's single onClick. The clickable views are also kept here so unbind can detach their
 * listeners. unbind clears the activity fields and may be called only once.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
  private NewFriendActivity target;

  /**
   * Clickable views are held only so that unbind can remove their listeners.
   */
  private View rlApplyFriendView;

  private View rlApplyGroupView;

  private View backView;

  private View searchView;

  @UiThread
  public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not in the source view, so the layout and these
    // bindings must stay in step.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.rl_apply_friend, "field 'rlApplyFriend' and method 'onClick'");
    target.rlApplyFriend = Utils.castView(view, com.telvoro.talkmoney.R.id.rl_apply_friend, "field 'rlApplyFriend'", RelativeLayout.class);
    rlApplyFriendView = view;
    // The debouncing listener drops rapid repeat clicks and passes the tapped view on, so onClick
    // has to tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.rl_apply_group, "field 'rlApplyGroup' and method 'onClick'");
    target.rlApplyGroup = Utils.castView(view, com.telvoro.talkmoney.R.id.rl_apply_group, "field 'rlApplyGroup'", RelativeLayout.class);
    rlApplyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNewFriendNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_new_friend_num, "field 'tvNewFriendNum'", TextView.class);
    target.tvNewGroupNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_new_group_num, "field 'tvNewGroupNum'", TextView.class);
    // The back and search views get no activity field; only their click is bound.
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlApplyFriend = null;
    target.rlApplyGroup = null;
    target.tvNewFriendNum = null;
    target.tvNewGroupNum = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that point back to the activity.
    rlApplyFriendView.setOnClickListener(null);
    rlApplyFriendView = null;
    rlApplyGroupView.setOnClickListener(null);
    rlApplyGroupView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
