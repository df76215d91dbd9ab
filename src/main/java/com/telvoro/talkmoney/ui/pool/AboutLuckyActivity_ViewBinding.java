/*
 * Binds AboutLuckyActivity's three views, mirroring its @BindView fields. The titleBar id comes
 * from the map library's R class, imported here as R, while desc and rootView use the app's fully
 * qualified R. Moving any of these ids between modules needs the matching change both here and in
 * the activity.
 */
package com.telvoro.talkmoney.ui.pool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;

public class AboutLuckyActivity_ViewBinding implements Unbinder {
  private AboutLuckyActivity target;

  @UiThread
  public AboutLuckyActivity_ViewBinding(AboutLuckyActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.desc = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.desc, "field 'desc'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutLuckyActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.desc = null;
    target.rootView = null;
  }
}
