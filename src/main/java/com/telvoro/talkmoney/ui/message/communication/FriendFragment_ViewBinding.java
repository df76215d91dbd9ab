/*
 * Binds FriendFragment's views from its inflated layout. The constructor looks up each required
 * view by id into the fragment's fields and routes five clickable views to target.onClick. The
 * binding keeps the target and those five views so that unbind can null the fields and detach the
 * listeners. unbind may run only once: it clears target, and a second call throws
 * IllegalStateException.
 */
package com.telvoro.talkmoney.ui.message.communication;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.SideIndexBar;
import com.telvoro.talkmoney.R;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  /**
   * The five click views are held only so that unbind can remove their listeners; view1 is also
   * stored in the ivAutoAddFriend field.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting its description string if the id is missing from
    // source or the view has another type, so a layout mismatch shows up at bind time.
    target.etSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'etSearchFriend'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click handler, and castView then checks that this
    // view is an ImageView.
    view1 = Utils.findRequiredView(source, R.id.iv_auto_add_friend, "field 'ivAutoAddFriend' and method 'onClick'");
    target.ivAutoAddFriend = Utils.castView(view1, R.id.iv_auto_add_friend, "field 'ivAutoAddFriend'", ImageView.class);
    // All five click views call the same target.onClick, which gets the clicked view as its only
    // way to tell which one was tapped.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
    target.tvFriendUnread = Utils.findRequiredViewAsType(source, R.id.tv_friend_unread, "field 'tvFriendUnread'", TextView.class);
    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    // This view and the three after it are bound for clicks only, and no field of the fragment
    // holds them.
    view2 = Utils.findRequiredView(source, R.id.ll_new_friend, "method 'onClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view3 = Utils.findRequiredView(source, R.id.ll_mine_group, "method 'onClick'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view4 = Utils.findRequiredView(source, R.id.ll_mine_tag, "method 'onClick'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view5 = Utils.findRequiredView(source, R.id.ll_mine_export, "method 'onClick'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchFriend = null;
    target.refreshLayout = null;
    target.ivAutoAddFriend = null;
    target.recyclerView = null;
    target.cpOverlay = null;
    target.sideIndexBar = null;
    target.tvFriendUnread = null;
    target.tvFriendNum = null;

    // Clearing the listeners leaves the views with no reference to the anonymous classes that hold
    // the fragment.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
