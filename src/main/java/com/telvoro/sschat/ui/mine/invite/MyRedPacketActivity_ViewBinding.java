/*
 * Looks up the five header views of MyRedPacketActivity by id and stores them in the activity's
 * package-visible fields, then clears them on unbind. The constructor must run before those fields
 * are used, and unbind may run only once.
 */
package com.telvoro.sschat.ui.mine.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;

public class MyRedPacketActivity_ViewBinding implements Unbinder {
  private MyRedPacketActivity target;

  @UiThread
  public MyRedPacketActivity_ViewBinding(MyRedPacketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type, so the layout must
    // contain all five ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvRedPacketNum = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.b55, "field 'tvRedPacketNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedPacketActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvTotalPrice = null;
    target.tvRedPacketNum = null;
  }
}
