/*
 * Connects MyChangeActivity's five annotated fields to views found by id in a source view, and
 * unbind nulls them so the activity stops holding the views.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class MyChangeActivity_ViewBinding implements Unbinder {
  private MyChangeActivity target;

  @UiThread
  public MyChangeActivity_ViewBinding(MyChangeActivity target, View source) {
    this.target = target;

    // Each lookup fails with its quoted field description if the id is missing or the view has
    // another type.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The back button id comes from com.sobot.chat.R, as on the annotated field.
    target.ivBack = Utils.findRequiredViewAsType(source, com.sobot.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tvWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_record, "field 'tvWithdrawRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChangeActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
    target.tvMoney = null;
    target.tvWithdraw = null;
    target.tvWithdrawRecord = null;
  }
}
