/*
 * Binds GroupFilesActivity's search box and list from a view hierarchy and clears both in unbind,
 * which throws if the binding was already cleared.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class GroupFilesActivity_ViewBinding implements Unbinder {
  private GroupFilesActivity target;

  @UiThread
  public GroupFilesActivity_ViewBinding(GroupFilesActivity target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    // Uses the easeui module's R id, matching the @BindView on the activity's field.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFilesActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.recyclerView = null;
  }
}
