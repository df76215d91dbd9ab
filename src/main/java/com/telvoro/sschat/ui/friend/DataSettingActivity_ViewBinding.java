/*
 * Binds DataSettingActivity's views and click handling. The constructor looks up each view in
 * source, assigns the typed fields on the activity, and routes clicks on five views to
 * onViewClicked through debouncing listeners. unbind reverses this, clearing the fields and
 * detaching the listeners, and may succeed only once per binding.
 */
package com.telvoro.sschat.ui.friend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class DataSettingActivity_ViewBinding implements Unbinder {
  private DataSettingActivity target;

  /**
   * These are the clickable views, kept so unbind can detach their listeners. complainView has no
   * matching field on the activity.
   */
  private View nicknameView;

  private View friendPermissionView;

  private View recommendToFriendView;

  private View deleteFriendView;

  private View complainView;

  @UiThread
  public DataSettingActivity_ViewBinding(final DataSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so
    // every bound id must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickName' and method 'onViewClicked'");
    target.rlNickName = Utils.castView(view, R.id.rl_nickname, "field 'rlNickName'", RelativeLayout.class);
    nicknameView = view;
    // The debouncing listener drops a click that arrives before its re-enable step, posted to the
    // view, has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friend_permission, "field 'rlFriendPermission' and method 'onViewClicked'");
    target.rlFriendPermission = Utils.castView(view, R.id.rl_friend_permission, "field 'rlFriendPermission'", RelativeLayout.class);
    friendPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommend_to_friend, "field 'rlRecommendToFriend' and method 'onViewClicked'");
    target.rlRecommendToFriend = Utils.castView(view, R.id.rl_recommend_to_friend, "field 'rlRecommendToFriend'", RelativeLayout.class);
    recommendToFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlStarFriend, tvNickname and both switches are bound without click listeners here; the
    // activity attaches the switch listeners itself.
    target.rlStarFriend = Utils.findRequiredViewAsType(source, R.id.rl_star_friend, "field 'rlStarFriend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_friend, "field 'tvDeleteFriend' and method 'onViewClicked'");
    target.tvDeleteFriend = Utils.castView(view, R.id.tv_delete_friend, "field 'tvDeleteFriend'", TextView.class);
    deleteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.switchStar = Utils.findRequiredViewAsType(source, R.id.switch_star, "field 'switchStar'", Switch.class);
    target.switchBlack = Utils.findRequiredViewAsType(source, R.id.switch_black, "field 'switchBlack'", Switch.class);
    // rl_complain is only wired to onViewClicked; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rl_complain, "method 'onViewClicked'");
    complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws on a second call, because the first call sets target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DataSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNickName = null;
    target.rlFriendPermission = null;
    target.rlRecommendToFriend = null;
    target.rlStarFriend = null;
    target.tvDeleteFriend = null;
    target.tvNickname = null;
    target.switchStar = null;
    target.switchBlack = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity after unbinding.
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    friendPermissionView.setOnClickListener(null);
    friendPermissionView = null;
    recommendToFriendView.setOnClickListener(null);
    recommendToFriendView = null;
    deleteFriendView.setOnClickListener(null);
    deleteFriendView = null;
    complainView.setOnClickListener(null);
    complainView = null;
  }
}
