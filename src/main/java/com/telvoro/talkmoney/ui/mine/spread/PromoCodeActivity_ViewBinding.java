/*
 * Fills the eight view fields of a PromoCodeActivity from an inflated layout and clears them
 * again, without installing any click listeners. The constructor throws if an id is missing from
 * source or names a view of the wrong type. unbind nulls the fields and marks the binding as
 * cleared, so calling it a second time throws IllegalStateException.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;
import com.youth.banner.Banner;

public class PromoCodeActivity_ViewBinding implements Unbinder {
  private PromoCodeActivity target;

  @UiThread
  public PromoCodeActivity_ViewBinding(PromoCodeActivity target, View source) {
    this.target = target;

    // iv_back is taken from the R class imported at the top of this file, while the other ids are
    // qualified with the sschat and talkmoney R classes. Each id has to exist in the layout that
    // source was inflated from.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.gt, "field 'banner'", Banner.class);
    target.ivSpreadAvatar = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_spread_avatar, "field 'ivSpreadAvatar'", ImageView.class);
    target.tvSpreadNickName = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_spread_nick_name, "field 'tvSpreadNickName'", TextView.class);
    target.ivShareCode = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_share_code, "field 'ivShareCode'", ImageView.class);
    target.tvShareNow = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.id_share_now_tv, "field 'tvShareNow'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    target.adText = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ad_text, "field 'adText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.banner = null;
    target.ivSpreadAvatar = null;
    target.tvSpreadNickName = null;
    target.ivShareCode = null;
    target.tvShareNow = null;
    target.tvInviteCode = null;
    target.adText = null;
  }
}
