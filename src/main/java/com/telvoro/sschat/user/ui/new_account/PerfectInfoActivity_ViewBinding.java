/*
 * Binds the activity's back icon, title and pager by resource id when constructed, and clears
 * those fields in `unbind`. A second `unbind` throws because `target` is already null.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;
import com.view.NoScrollViewPager;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target, View source) {
    this.target = target;

    // The back icon's id comes from the `com.sobot.chat` R class, while the other two ids come
    // from the app's own R class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // Guards against unbinding twice, since `target` is nulled below after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.viewPager = null;
  }
}
