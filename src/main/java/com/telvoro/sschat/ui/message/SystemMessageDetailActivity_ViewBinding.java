/*
 * Binds the root layout, title, date and cover views of SystemMessageDetailActivity from a source
 * view, and clears them in unbind. The web view and the image viewer are not bound here, because
 * that activity creates them itself.
 */
package com.telvoro.sschat.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
  private SystemMessageDetailActivity target;

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a mismatched view type fails immediately.
    // ll_root must be a LinearLayout because initData adds the web view to it.
    target.layout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'layout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.id_title_tv, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.id_date_tv, "field 'tvDate'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.id_img, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageDetailActivity target = this.target;
    // unbind can run only once; a second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four bound fields are cleared. The web view is released separately in the
    // activity's onDestroy.
    target.layout = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.ivCover = null;
  }
}
