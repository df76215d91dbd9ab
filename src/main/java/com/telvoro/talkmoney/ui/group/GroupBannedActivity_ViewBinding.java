/*
 * Fills GroupBannedActivity's etKeyword, tvBannedNum and recyclerView from the given root view,
 * and nulls the same three fields on unbind.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

/**
 * Binds the keyword field, the muted-count label and the recycler view, whose id comes from
 * com.telvoro.sschat.R. A second unbind throws because target is already cleared.
 */
public class GroupBannedActivity_ViewBinding implements Unbinder {
  private GroupBannedActivity target;

  /**
   * Each lookup checks both presence and type, so a layout that lacks one of these ids, or holds
   * another view class under it, stops binding with an exception that names the field.
   */
  @UiThread
  public GroupBannedActivity_ViewBinding(GroupBannedActivity target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.tvBannedNum = Utils.findRequiredViewAsType(source, R.id.tv_banned_num, "field 'tvBannedNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ais, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local first lets this call clear the fields after the shared
    // reference is gone.
    GroupBannedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tvBannedNum = null;
    target.recyclerView = null;
  }
}
