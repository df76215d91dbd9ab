/*
 * Wires BlockReceiptActivity's views to its fields and sends taps on the save-QR-code and copy
 * buttons to the activity's onViewClicked(View). The constructor looks up each required view in
 * the source view and casts it to the expected widget type. It also keeps its own references to
 * the two clickable views so unbind can detach their listeners. unbind clears the target reference
 * before anything else, so a second call throws IllegalStateException.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;

public class BlockReceiptActivity_ViewBinding implements Unbinder {
  private BlockReceiptActivity target;

  /**
   * Kept so unbind can still remove the save button's listener after the target's saveQrCode field
   * has been nulled.
   */
  private View saveQrCodeView;

  private View copyView;

  @UiThread
  public BlockReceiptActivity_ViewBinding(final BlockReceiptActivity target, View source) {
    this.target = target;

    // The title bar id comes from the com.telvoro.maplib R class, and every other id from
    // com.telvoro.talkmoney.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.qrCode = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.qrCode, "field 'qrCode'",
        ImageView.class);
    View view;
    // Looked up as a plain View first because the one view both fills the saveQrCode field and
    // gets the listener; the description names both uses in the error a missing view produces.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.saveQrCode,
        "field 'saveQrCode' and method 'onViewClicked'");
    target.saveQrCode = Utils.castView(view, com.telvoro.talkmoney.R.id.saveQrCode, "field 'saveQrCode'",
        Button.class);
    saveQrCodeView = view;
    // Both buttons call the same onViewClicked(View), so that method gets the clicked view to tell
    // which button fired; the debouncing listener filters out repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.blockCurrencyAddress = Utils.findRequiredViewAsType(source,
        com.telvoro.talkmoney.R.id.block_currency_address, "field 'blockCurrencyAddress'", TextView.class);
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, com.telvoro.talkmoney.R.id.copy, "field 'copy'", Button.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.announcements = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.announcements,
        "field 'announcements'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.content, "field 'content'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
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

    // Listeners are removed through this binding's own references, since the target's fields were
    // cleared just above.
    saveQrCodeView.setOnClickListener(null);
    saveQrCodeView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
