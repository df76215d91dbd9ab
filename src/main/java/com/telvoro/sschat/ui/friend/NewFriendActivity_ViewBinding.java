/*
 * ButterKnife binding for the new-friend screen. The constructor looks up each required view,
 * stores typed ones in the activity's fields and attaches debouncing click listeners. All four
 * clickable views route to the same target.onViewClicked, which tells them apart by the view
 * passed in. unbind() reverses this exactly once.
 */
package com.telvoro.sschat.ui.friend;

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

/**
 * 好友邀请
 *
 */
public class NewFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value here is how a second unbind is detected.
   */
  private NewFriendActivity target;

  /**
   * Clickable views are kept here even when the activity has no field for them, so unbind() can
   * remove their listeners.
   */
  private View rlApplyFriendView;

  private View rlApplyGroupView;

  private View ivBackView;

  private View llSearchView;

  @UiThread
  public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws if the id is missing from the layout, and the quoted description is
    // used in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // This view is both stored as a field and given a click listener, so it is looked up once as a
    // plain View and then cast.
    view = Utils.findRequiredView(source, R.id.rl_apply_friend, "field 'rlApplyFriend' and method 'onViewClicked'");
    target.rlApplyFriend = Utils.castView(view, R.id.rl_apply_friend, "field 'rlApplyFriend'", RelativeLayout.class);
    rlApplyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_group, "field 'rlApplyGroup' and method 'onViewClicked'");
    target.rlApplyGroup = Utils.castView(view, R.id.rl_apply_group, "field 'rlApplyGroup'", RelativeLayout.class);
    rlApplyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNewFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_new_friend_num, "field 'tvNewFriendNum'", TextView.class);
    target.tvNewGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_new_group_num, "field 'tvNewGroupNum'", TextView.class);
    // The back button and search row are bound only for clicks; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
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
    NewFriendActivity target = this.target;
    // Calling unbind twice fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlApplyFriend = null;
    target.rlApplyGroup = null;
    target.tvNewFriendNum = null;
    target.tvNewGroupNum = null;

    // Clearing listeners drops the anonymous listeners' references to the activity held by views
    // that may outlive it.
    rlApplyFriendView.setOnClickListener(null);
    rlApplyFriendView = null;
    rlApplyGroupView.setOnClickListener(null);
    rlApplyGroupView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
