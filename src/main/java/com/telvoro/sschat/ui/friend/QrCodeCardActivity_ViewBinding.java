/*
 * Fills QrCodeCardActivity's six view fields from the inflated layout and clears them again. The
 * constructor looks up each id in source with findRequiredViewAsType, which fails if a view is
 * missing or has another type. iv_back comes from the com.sobot.chat R class; the rest come from
 * the app's own R. unbind drops target before clearing the fields, so calling it a second time
 * throws.
 */
package com.telvoro.sschat.ui.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;

public class QrCodeCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as released.
   */
  private QrCodeCardActivity target;

  @UiThread
  public QrCodeCardActivity_ViewBinding(QrCodeCardActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_area, "field 'tvArea'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeCardActivity target = this.target;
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
