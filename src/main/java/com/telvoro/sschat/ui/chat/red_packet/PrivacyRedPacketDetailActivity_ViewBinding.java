/*
 * Binds the activity's view fields to views in its layout and clears them again. The constructor
 * looks up each view by id and assigns it to the matching field, and unbind nulls the fields after
 * the screen is gone. The back button id comes from the imported R class, and every other id comes
 * from the app's own R class.
 */
package com.telvoro.sschat.ui.chat.red_packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;

public class PrivacyRedPacketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that have already
   * been released.
   */
  private PrivacyRedPacketDetailActivity target;

  @UiThread
  public PrivacyRedPacketDetailActivity_ViewBinding(PrivacyRedPacketDetailActivity target,
      View source) {
    this.target = target;

    // The field description is used in the error thrown when the view is missing or has another
    // type, so each of these views must exist in the inflated layout.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvRedPacketDesc = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_red_packet_desc, "field 'tvRedPacketDesc'", TextView.class);
    target.tvRedPacketPrice = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_red_packet_price, "field 'tvRedPacketPrice'", TextView.class);
    target.tvRedPacketState = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_red_packet_state, "field 'tvRedPacketState'", TextView.class);
    target.tvRedPacketStateTip = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_red_packet_state_tip, "field 'tvRedPacketStateTip'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyRedPacketDetailActivity target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer holds the
    // activity even though the fields are released afterwards.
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
