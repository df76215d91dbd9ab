/*
 * Butter Knife view binding for AboutLuckyActivity. The constructor looks up the title bar, text
 * view and root layout by id in source and assigns them to the activity's fields.
 * findRequiredViewAsType throws if an id is missing or has the wrong type. unbind sets those
 * fields back to null.
 */
package com.telvoro.sschat.ui.pool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.sschat.R;

public class AboutLuckyActivity_ViewBinding implements Unbinder {
  private AboutLuckyActivity target;

  @UiThread
  public AboutLuckyActivity_ViewBinding(AboutLuckyActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutLuckyActivity target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.desc = null;
    target.rootView = null;
  }
}
