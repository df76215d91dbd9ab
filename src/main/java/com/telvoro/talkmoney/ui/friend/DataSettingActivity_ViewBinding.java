/*
 * Connects DataSettingActivity's annotated fields and its onClick handler to the inflated layout.
 * The constructor looks up each view by id, casts it into the target's field, and gives five
 * clickable views a debouncing listener that forwards to target.onClick. Those five views are also
 * kept here so that unbind can detach their listeners after it clears the target's fields.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class DataSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private DataSettingActivity target;

  /**
   * Kept only so unbind can remove the listener; the other four view fields serve the same role.
   */
  private View rlNicknameView;
  private View rlFriendPermissionView;
  private View rlRecommendToFriendView;
  private View tvDeleteFriendView;
  private View rlComplainView;

  @UiThread
  public DataSettingActivity_ViewBinding(final DataSettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks this id, so a missing or renamed view
    // surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickName' and method 'onClick'");
    target.rlNickName = Utils.castView(view, R.id.rl_nickname, "field 'rlNickName'", RelativeLayout.class);
    rlNicknameView = view;
    // The debouncing listener suppresses a repeat click arriving before the previous one has been
    // handled, and every clickable view here shares the single target.onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friend_permission, "field 'rlFriendPermission' and method 'onClick'");
    target.rlFriendPermission = Utils.castView(view, R.id.rl_friend_permission, "field 'rlFriendPermission'", RelativeLayout.class);
    rlFriendPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommend_to_friend, "field 'rlRecommendToFriend' and method 'onClick'");
    target.rlRecommendToFriend = Utils.castView(view, R.id.rl_recommend_to_friend, "field 'rlRecommendToFriend'", RelativeLayout.class);
    rlRecommendToFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The star row is only stored and gets no click listener, so it does not reach onClick.
    target.rlStarFriend = Utils.findRequiredViewAsType(source, R.id.rl_star_friend, "field 'rlStarFriend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_friend, "field 'tvDeleteFriend' and method 'onClick'");
    target.tvDeleteFriend = Utils.castView(view, R.id.tv_delete_friend, "field 'tvDeleteFriend'", TextView.class);
    tvDeleteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.switchStar = Utils.findRequiredViewAsType(source, R.id.switch_star, "field 'switchStar'", Switch.class);
    target.switchBlack = Utils.findRequiredViewAsType(source, R.id.switch_black, "field 'switchBlack'", Switch.class);
    // The complain row has no field on the activity; only its click is wired, so it is tracked
    // solely through rlComplainView.
    view = Utils.findRequiredView(source, R.id.rl_complain, "method 'onClick'");
    rlComplainView = view;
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
    DataSettingActivity target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after teardown.
    target.rlNickName = null;
    target.rlFriendPermission = null;
    target.rlRecommendToFriend = null;
    target.rlStarFriend = null;
    target.tvDeleteFriend = null;
    target.tvNickname = null;
    target.switchStar = null;
    target.switchBlack = null;

    // Listeners are removed so a late click cannot reach a target whose fields are already null.
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlFriendPermissionView.setOnClickListener(null);
    rlFriendPermissionView = null;
    rlRecommendToFriendView.setOnClickListener(null);
    rlRecommendToFriendView = null;
    tvDeleteFriendView.setOnClickListener(null);
    tvDeleteFriendView = null;
    rlComplainView.setOnClickListener(null);
    rlComplainView = null;
  }
}
