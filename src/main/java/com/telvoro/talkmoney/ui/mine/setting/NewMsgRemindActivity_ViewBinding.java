/*
 * Binds the five Switch fields of a NewMsgRemindActivity by id and casts each one. No click
 * listeners are attached, because the activity handles changes with its own checked-change
 * listeners. unbind nulls the five fields and throws if called twice.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class NewMsgRemindActivity_ViewBinding implements Unbinder {
  private NewMsgRemindActivity target;

  @UiThread
  public NewMsgRemindActivity_ViewBinding(NewMsgRemindActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a Switch, throws IllegalStateException here and names
    // the field in the message.
    target.switchReceiveNewMsg = Utils.findRequiredViewAsType(source, R.id.switch_receive_new_msg, "field 'switchReceiveNewMsg'", Switch.class);
    target.switchReceiveVoiceVideo = Utils.findRequiredViewAsType(source, R.id.switch_receive_voice_video, "field 'switchReceiveVoiceVideo'", Switch.class);
    target.switchShowNewMsgInfo = Utils.findRequiredViewAsType(source, R.id.switch_show_new_msg_info, "field 'switchShowNewMsgInfo'", Switch.class);
    target.switchVoiceTip = Utils.findRequiredViewAsType(source, R.id.switch_voice_tip, "field 'switchVoiceTip'", Switch.class);
    target.switchVibrationTip = Utils.findRequiredViewAsType(source, R.id.switch_vibration_tip, "field 'switchVibrationTip'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMsgRemindActivity target = this.target;
    // After the first unbind, target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchReceiveNewMsg = null;
    target.switchReceiveVoiceVideo = null;
    target.switchShowNewMsgInfo = null;
    target.switchVoiceTip = null;
    target.switchVibrationTip = null;
  }
}
