/*
 * Looks up the six views of QrCodeCardActivity in source and stores them in its fields, failing
 * through butterknife's Utils if any required id is missing or has the wrong type. unbind reverses
 * this by nulling every field, so the activity keeps no references to views. Only unbind changes
 * target after construction.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;

public class QrCodeCardActivity_ViewBinding implements Unbinder {
  private QrCodeCardActivity target;

  @UiThread
  public QrCodeCardActivity_ViewBinding(QrCodeCardActivity target, View source) {
    // Kept so that unbind can reach the same activity instance later.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_area, "field 'tvArea'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeCardActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivUserImg = null;
    target.tvNickName = null;
    target.tvArea = null;
    target.ivQrCode = null;
    target.tvHint = null;
  }
}
