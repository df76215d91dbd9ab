/*
 * Binds DynamicMoreLikeActivity's two view fields by id in the constructor and clears them in
 * unbind. findRequiredViewAsType throws if either id is missing from the layout or has the wrong
 * view type.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class DynamicMoreLikeActivity_ViewBinding implements Unbinder {
  private DynamicMoreLikeActivity target;

  @UiThread
  public DynamicMoreLikeActivity_ViewBinding(DynamicMoreLikeActivity target, View source) {
    this.target = target;

    target.tvTotalLike = Utils.findRequiredViewAsType(source, R.id.tv_total_like, "field 'tvTotalLike'", TextView.class);
    target.gvLike = Utils.findRequiredViewAsType(source, R.id.gv_like, "field 'gvLike'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMoreLikeActivity target = this.target;
    // unbind works only once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalLike = null;
    target.gvLike = null;
  }
}
