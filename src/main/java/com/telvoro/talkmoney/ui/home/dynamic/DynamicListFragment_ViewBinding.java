/*
 * Looks up the four view fields of DynamicListFragment in the given source view and assigns them,
 * and unbind sets those fields back to null.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.DragFloatLayout;
import com.telvoro.talkmoney.R;

public class DynamicListFragment_ViewBinding implements Unbinder {
  private DynamicListFragment target;

  @UiThread
  public DynamicListFragment_ViewBinding(DynamicListFragment target, View source) {
    this.target = target;

    // Each lookup names its field so that a missing or wrongly typed view fails with a clear
    // message.
    target.floatLayout = Utils.findRequiredViewAsType(source, R.id.floatLayout, "field 'floatLayout'", DragFloatLayout.class);
    target.ivCoupleRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_couple_red_packet, "field 'ivCoupleRedPacket'", ImageView.class);
    target.ivCloseRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_close_red_packet, "field 'ivCloseRedPacket'", ImageView.class);
    target.ivDynamicFilter = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_filter, "field 'ivDynamicFilter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListFragment target = this.target;
    // A second unbind call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatLayout = null;
    target.ivCoupleRedPacket = null;
    target.ivCloseRedPacket = null;
    target.ivDynamicFilter = null;
  }
}
