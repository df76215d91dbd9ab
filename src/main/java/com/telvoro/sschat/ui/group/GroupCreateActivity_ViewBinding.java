/*
 * Binds GroupCreateActivity's views from a source hierarchy and sends clicks on three layout rows
 * to the activity's onViewClicked. The constructor fills six view fields on the activity and keeps
 * the three clickable rows in fields of its own so that unbind can detach their listeners. A
 * second unbind finds target already null and throws.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class GroupCreateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private GroupCreateActivity target;

  /**
   * Kept only so unbind can remove this row's click listener. The activity gets no reference to
   * the row views.
   */
  private View groupHeadLayout;

  private View groupTypeLayout;

  private View groupLocationLayout;

  @UiThread
  public GroupCreateActivity_ViewBinding(final GroupCreateActivity target, View source) {
    this.target = target;

    View view;
    target.groupHeadIv = Utils.findRequiredViewAsType(source, R.id.group_head_iv, "field 'groupHeadIv'", ImageView.class);
    target.groupType = Utils.findRequiredViewAsType(source, R.id.group_type, "field 'groupType'", TextView.class);
    target.groupLocation = Utils.findRequiredViewAsType(source, R.id.group_location, "field 'groupLocation'", TextView.class);
    target.membersNum = Utils.findRequiredViewAsType(source, R.id.members_num, "field 'membersNum'", TextView.class);
    // This id comes from the maplib module's R class, not this app's, so the layout must contain
    // that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", EditText.class);
    // findRequiredView fails when the id is absent, and its error message uses the description
    // string.
    view = Utils.findRequiredView(source, R.id.group_head_ll, "method 'onViewClicked'");
    groupHeadLayout = view;
    // DebouncingOnClickListener drops rapid repeat taps. All three rows share onViewClicked, which
    // tells them apart by the view passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_type_ll, "method 'onViewClicked'");
    groupTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_location_ll, "method 'onViewClicked'");
    groupLocationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupHeadIv = null;
    target.groupType = null;
    target.groupLocation = null;
    target.membersNum = null;
    target.recyclerView = null;
    target.groupName = null;

    // Listeners are removed before the references are dropped, so the row views stop holding
    // listeners that capture the activity.
    groupHeadLayout.setOnClickListener(null);
    groupHeadLayout = null;
    groupTypeLayout.setOnClickListener(null);
    groupTypeLayout = null;
    groupLocationLayout.setOnClickListener(null);
    groupLocationLayout = null;
  }
}
