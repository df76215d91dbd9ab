/*
 * Butter Knife binding for MyChangeActivity. The constructor finds the five bound views by id in
 * source and stores them in the activity's fields, throwing with the field name if one is missing
 * or of the wrong class. unbind nulls them. No click listeners are attached here, because
 * MyChangeActivity sets them itself in init.
 */
package com.telvoro.sschat.c2c.lucky_group.packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class MyChangeActivity_ViewBinding implements Unbinder {
  private MyChangeActivity target;

  @UiThread
  public MyChangeActivity_ViewBinding(MyChangeActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The back button id comes from com.sobot.chat.R, as in the field's annotation.
    target.ivBack = Utils.findRequiredViewAsType(source, com.sobot.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tvWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_record, "field 'tvWithdrawRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChangeActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
    target.tvMoney = null;
    target.tvWithdraw = null;
    target.tvWithdrawRecord = null;
  }
}
