/*
 * Finds the search box and the list in the given source view and assigns them to the activity's
 * fields. Butter Knife's required lookup fails if either view is missing or has the wrong type.
 * unbind nulls both fields and may be called only once.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class GroupFilesActivity_ViewBinding implements Unbinder {
  private GroupFilesActivity target;

  @UiThread
  public GroupFilesActivity_ViewBinding(GroupFilesActivity target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ais, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFilesActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.recyclerView = null;
  }
}
