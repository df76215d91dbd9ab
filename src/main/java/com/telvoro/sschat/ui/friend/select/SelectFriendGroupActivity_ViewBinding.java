/*
 * Binds the activity's four view fields to the views of a layout and later clears them. The
 * constructor looks up each view by id and type, and fails with an error naming the field if one
 * is missing. unbind sets every field to null and can run only once.
 */
package com.telvoro.sschat.ui.friend.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;
import com.view.NoScrollViewPager;
import com.telvoro.sschat.ui.widght.TitleTabLayout;

public class SelectFriendGroupActivity_ViewBinding implements Unbinder {
  private SelectFriendGroupActivity target;

  @UiThread
  public SelectFriendGroupActivity_ViewBinding(SelectFriendGroupActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.titleTabLayout, "field 'tabLayout'", TitleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFriendGroupActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvConfirm = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
