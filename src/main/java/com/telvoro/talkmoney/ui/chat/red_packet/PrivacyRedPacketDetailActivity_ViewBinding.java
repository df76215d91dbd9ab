/*
 * Looks up the eight views of the private red packet layout by id and stores them in the
 * activity's fields, and unbind sets them all back to null. Every lookup is required, so a layout
 * missing one of these ids fails when binding. No listeners are attached here, because the
 * activity sets its own back click listener in init.
 */
package com.telvoro.talkmoney.ui.chat.red_packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;

/**
 * Binds the views of PrivacyRedPacketDetailActivity.
 */
public class PrivacyRedPacketDetailActivity_ViewBinding implements Unbinder {
  private PrivacyRedPacketDetailActivity target;

  @UiThread
  public PrivacyRedPacketDetailActivity_ViewBinding(PrivacyRedPacketDetailActivity target,
      View source) {
    this.target = target;

    // ivBack uses the imported R class and the other views use the app's R. These ids must match
    // the @BindView ids in the activity.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvRedPacketDesc = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_red_packet_desc, "field 'tvRedPacketDesc'", TextView.class);
    target.tvRedPacketPrice = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_red_packet_price, "field 'tvRedPacketPrice'", TextView.class);
    target.tvRedPacketState = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_red_packet_state, "field 'tvRedPacketState'", TextView.class);
    target.tvRedPacketStateTip = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_red_packet_state_tip, "field 'tvRedPacketStateTip'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyRedPacketDetailActivity target = this.target;
    // The target is nulled right after this check, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivUserHead = null;
    target.tvRedPacketDesc = null;
    target.tvRedPacketPrice = null;
    target.tvRedPacketState = null;
    target.tvRedPacketStateTip = null;
    target.tvPoint = null;
    target.tvUnit = null;
  }
}
