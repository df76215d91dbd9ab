/*
 * Butter Knife binding for LuckyWithdrawActivity. The constructor finds each view by id in source
 * and assigns it to the activity's package-private fields. unbind nulls the same eleven fields so
 * the activity no longer references its views. The title and back fields are bound first here, in
 * a different order from their declarations, which has no effect because each lookup is
 * independent.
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

public class LuckyWithdrawActivity_ViewBinding implements Unbinder {
  private LuckyWithdrawActivity target;

  @UiThread
  public LuckyWithdrawActivity_ViewBinding(LuckyWithdrawActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // This lookup uses the library's R id, matching the annotation on ivBack.
    target.ivBack = Utils.findRequiredViewAsType(source, com.sobot.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserHead1 = Utils.findRequiredViewAsType(source, R.id.iv_user_head1, "field 'ivUserHead1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvGetPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_get_price1, "field 'tvGetPrice1'", TextView.class);
    target.ivUserHead2 = Utils.findRequiredViewAsType(source, R.id.iv_user_head2, "field 'ivUserHead2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvGetPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_get_price2, "field 'tvGetPrice2'", TextView.class);
    target.ivUserHead3 = Utils.findRequiredViewAsType(source, R.id.iv_user_head3, "field 'ivUserHead3'", ImageView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvGetPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_get_price3, "field 'tvGetPrice3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyWithdrawActivity target = this.target;
    // A second unbind call throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so that second call is caught even if this
    // one later fails.
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
    target.ivUserHead1 = null;
    target.tvName1 = null;
    target.tvGetPrice1 = null;
    target.ivUserHead2 = null;
    target.tvName2 = null;
    target.tvGetPrice2 = null;
    target.ivUserHead3 = null;
    target.tvName3 = null;
    target.tvGetPrice3 = null;
  }
}
