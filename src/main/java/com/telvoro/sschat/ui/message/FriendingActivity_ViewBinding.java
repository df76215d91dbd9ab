/*
 * Binds FriendingActivity's back button, two tab labels and pager from the inflated view, and
 * clears them on unbind. The ids come from two resource classes, so each lookup must use the same
 * class as the matching annotation in the activity. A second unbind throws because the target is
 * already null.
 */
package com.telvoro.sschat.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;
import com.view.NoScrollViewPager;

public class FriendingActivity_ViewBinding implements Unbinder {
  private FriendingActivity target;

  @UiThread
  public FriendingActivity_ViewBinding(FriendingActivity target, View source) {
    this.target = target;

    // With com.sobot.chat.R imported, iv_back comes from that class, matching the activity. The
    // other ids name com.telvoro.sschat.R explicitly.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // A missing id or a view of another type fails here at bind time rather than at first use.
    target.tvGiveFriending = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_give_friending, "field 'tvGiveFriending'", TextView.class);
    target.tvAutoFriending = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_auto_friending, "field 'tvAutoFriending'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw.
    this.target = null;

    target.ivBack = null;
    target.tvGiveFriending = null;
    target.tvAutoFriending = null;
    target.viewPager = null;
  }
}
