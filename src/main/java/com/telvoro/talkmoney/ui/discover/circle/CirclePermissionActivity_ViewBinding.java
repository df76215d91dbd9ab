/*
 * Finds the ExpandableListView with id listView in the given view and stores it in
 * CirclePermissionActivity's listView field. The lookup fails if that view is missing. Unbind
 * nulls the field and throws if it is called a second time.
 */
package com.telvoro.talkmoney.ui.discover.circle;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class CirclePermissionActivity_ViewBinding implements Unbinder {
  private CirclePermissionActivity target;

  @UiThread
  public CirclePermissionActivity_ViewBinding(CirclePermissionActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
