/*
 * Butter Knife binding for BlockReceiptActivity. It finds seven required views in source and
 * assigns them to the activity's fields, throwing if any is missing or of the wrong type. No click
 * listeners are set here because the activity registers its save and copy clicks itself in
 * initData. unbind nulls those fields and throws IllegalStateException if called a second time.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.sschat.R;

public class BlockReceiptActivity_ViewBinding implements Unbinder {
  private BlockReceiptActivity target;

  @UiThread
  public BlockReceiptActivity_ViewBinding(BlockReceiptActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
    target.saveQrCode = Utils.findRequiredViewAsType(source, R.id.saveQrCode, "field 'saveQrCode'", Button.class);
    target.blockCurrencyAddress = Utils.findRequiredViewAsType(source, R.id.block_currency_address, "field 'blockCurrencyAddress'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", Button.class);
    target.announcements = Utils.findRequiredViewAsType(source, R.id.announcements, "field 'announcements'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before clearing, so the fields can still be nulled after
    // this.target is set to null.
    BlockReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.qrCode = null;
    target.saveQrCode = null;
    target.blockCurrencyAddress = null;
    target.copy = null;
    target.announcements = null;
    target.content = null;
  }
}
