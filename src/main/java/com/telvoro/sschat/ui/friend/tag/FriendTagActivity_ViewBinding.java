/*
 * Connects FriendTagActivity's annotated fields and its delete-tag click handler to views in a
 * layout, and undoes this on unbind. The constructor looks each view up by id. The tv_delete_tag
 * view serves as both a field and the click source, and it is kept so unbind can detach its
 * listener.
 */
package com.telvoro.sschat.ui.friend.tag;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class FriendTagActivity_ViewBinding implements Unbinder {
  private FriendTagActivity target;

  private View deleteTagView;

  @UiThread
  public FriendTagActivity_ViewBinding(FriendTagActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is absent from source, so the layout
    // must contain all three ids.
    target.etTagName = Utils.findRequiredViewAsType(source, R.id.et_tag_name, "field 'etTagName'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_tag, "field 'tvDeleteTag' and method 'onViewClicked'");
    target.tvDeleteTag = Utils.castView(view, R.id.tv_delete_tag, "field 'tvDeleteTag'", TextView.class);
    deleteTagView = view;
    // The debouncing listener ignores a click that closely follows another, before the activity's
    // own @SingleClick handling runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendTagActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTagName = null;
    target.recyclerView = null;
    target.tvDeleteTag = null;

    deleteTagView.setOnClickListener(null);
    deleteTagView = null;
  }
}
