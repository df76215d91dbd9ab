/*
 * Binds the YCRefreshView field of CollectListFormTypeActivity by id, throwing if the view is
 * absent or of another type; unbind nulls it and throws if called a second time.
 */
package com.telvoro.talkmoney.ui.group.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class CollectListFormTypeActivity_ViewBinding implements Unbinder {
  private CollectListFormTypeActivity target;

  @UiThread
  public CollectListFormTypeActivity_ViewBinding(CollectListFormTypeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectListFormTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
