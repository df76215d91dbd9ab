/*
 * Binds the four friend-request switches of AddMineWayActivity to their layout views by id and
 * type, with no click handlers. unbind clears those fields and throws if it is called a second
 * time.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class AddMineWayActivity_ViewBinding implements Unbinder {
  private AddMineWayActivity target;

  @UiThread
  public AddMineWayActivity_ViewBinding(AddMineWayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is not a Switch.
    target.switchWayPhone = Utils.findRequiredViewAsType(source, R.id.switch_way_phone, "field 'switchWayPhone'", Switch.class);
    target.switchWayChatId = Utils.findRequiredViewAsType(source, R.id.switch_way_chat_id, "field 'switchWayChatId'", Switch.class);
    target.switchWayQrCode = Utils.findRequiredViewAsType(source, R.id.switch_way_qr_code, "field 'switchWayQrCode'", Switch.class);
    target.switchWayGroup = Utils.findRequiredViewAsType(source, R.id.switch_way_group, "field 'switchWayGroup'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMineWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchWayPhone = null;
    target.switchWayChatId = null;
    target.switchWayQrCode = null;
    target.switchWayGroup = null;
  }
}
