/*
 * Looks up the eight header views of the group red packet layout by id and stores them in the
 * activity's fields, and unbind sets them back to null. Every lookup is required, so a layout
 * missing one of these ids fails when binding. No listeners are attached here, because the back
 * button's click listener is set by the activity in init.
 */
package com.telvoro.talkmoney.ui.chat.red_packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;

/**
 * Binds the views of GroupRedPacketDetailActivity.
 */
public class GroupRedPacketDetailActivity_ViewBinding implements Unbinder {
  private GroupRedPacketDetailActivity target;

  @UiThread
  public GroupRedPacketDetailActivity_ViewBinding(GroupRedPacketDetailActivity target,
      View source) {
    this.target = target;

    // The ids mix three R classes: the imported one for ivBack, the sschat one for tvRedPacketNum
    // and the app's for the rest. They must match the activity's @BindView ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRedPacketDesc = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_red_packet_desc, "field 'tvRedPacketDesc'", TextView.class);
    target.llReceiveAmount = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ll_receive_amount, "field 'llReceiveAmount'", LinearLayout.class);
    target.tvReceiveAmount = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_receive_amount, "field 'tvReceiveAmount'", TextView.class);
    target.ivPsq = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_psq, "field 'ivPsq'", ImageView.class);
    target.tvRedPacketNum = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_red_packet_num, "field 'tvRedPacketNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRedPacketDetailActivity target = this.target;
    // The target is nulled right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvRedPacketDesc = null;
    target.llReceiveAmount = null;
    target.tvReceiveAmount = null;
    target.ivPsq = null;
    target.tvRedPacketNum = null;
  }
}
