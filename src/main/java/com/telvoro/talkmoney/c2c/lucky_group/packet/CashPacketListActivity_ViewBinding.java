/*
 * Binds CashPacketListActivity's title bar and back button from the given root view, and unbind
 * clears both fields so the activity stops holding those views.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class CashPacketListActivity_ViewBinding implements Unbinder {
  private CashPacketListActivity target;

  @UiThread
  public CashPacketListActivity_ViewBinding(CashPacketListActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The back button is looked up by the chat library's resource id, the same id the activity
    // names in its @BindView.
    target.ivBack = Utils.findRequiredViewAsType(source, com.sobot.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashPacketListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
  }
}
