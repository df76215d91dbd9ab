/*
 * Binds the back button, both tab titles and the pager to FriendingActivity's fields, and unbind
 * clears them all. Each lookup fails at bind time if the id is missing or the view has another
 * type. The ids come from three R classes, each matching its field's @BindView.
 */
package com.telvoro.talkmoney.ui.message;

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

    // R here is com.sobot.chat.R, matching the @BindView on ivBack. viewPager uses
    // com.telvoro.sschat.R.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvGiveFriending = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_give_friending, "field 'tvGiveFriending'", TextView.class);
    target.tvAutoFriending = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_auto_friending, "field 'tvAutoFriending'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendingActivity target = this.target;
    // target is cleared first, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null.
    target.ivBack = null;
    target.tvGiveFriending = null;
    target.tvAutoFriending = null;
    target.viewPager = null;
  }
}
