/*
 * Butter Knife binding that fills the eight header view fields of GroupRedPacketDetailActivity
 * from the inflated layout and nulls them in unbind. ivBack's id comes from the imported
 * com.sobot.chat.R and the others from com.telvoro.sschat.R, matching the activity's BindView
 * annotations. No click listeners are set here; ivBack's listener is attached in the activity's
 * init.
 */
package com.telvoro.sschat.ui.chat.red_packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;

public class GroupRedPacketDetailActivity_ViewBinding implements Unbinder {
  private GroupRedPacketDetailActivity target;

  @UiThread
  public GroupRedPacketDetailActivity_ViewBinding(GroupRedPacketDetailActivity target,
      View source) {
    // Kept so unbind can reach the activity and clear its fields.
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so
    // activity_group_red_packet_detail must hold all eight views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRedPacketDesc = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_red_packet_desc, "field 'tvRedPacketDesc'", TextView.class);
    target.llReceiveAmount = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ll_receive_amount, "field 'llReceiveAmount'", LinearLayout.class);
    target.tvReceiveAmount = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_receive_amount, "field 'tvReceiveAmount'", TextView.class);
    target.ivPsq = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.iv_psq, "field 'ivPsq'", ImageView.class);
    target.tvRedPacketNum = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_red_packet_num, "field 'tvRedPacketNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRedPacketDetailActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so bindRedPacket must not run on it again.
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
