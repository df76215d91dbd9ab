/*
 * Binds FilterFriendPopup's six option views, its hobby grid and two more clickable views from its
 * layout. Every click goes to the popup's single onClick, which tells the views apart by id.
 * Lookups are required, so a missing id or wrong view type throws and names the field. unbind
 * reverses the setup: it clears the popup's fields, then removes the click listeners from the
 * views it kept.
 */
package com.telvoro.sschat.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.MyGridView;
import com.telvoro.sschat.R;

public class FilterFriendPopup_ViewBinding implements Unbinder {
  private FilterFriendPopup target;

  /**
   * One reference per clickable view, held only so unbind can remove its listener.
   */
  private View viewRealNameAll;

  private View viewRealNameYes;

  private View viewRealNameNo;

  private View viewDistanceClose;

  private View viewActivePriority;

  private View viewLatestJoin;

  private View viewCloseDialog;

  private View viewConfirm;

  @UiThread
  public FilterFriendPopup_ViewBinding(FilterFriendPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_real_name_all, "field 'tvRealNameAll' and method 'onClick'");
    target.tvRealNameAll = Utils.castView(view, R.id.tv_real_name_all, "field 'tvRealNameAll'", TextView.class);
    viewRealNameAll = view;
    // Each listener is a DebouncingOnClickListener, which filters rapid repeated clicks before
    // calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_name_yes, "field 'tvRealNameYes' and method 'onClick'");
    target.tvRealNameYes = Utils.castView(view, R.id.tv_real_name_yes, "field 'tvRealNameYes'", TextView.class);
    viewRealNameYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_name_no, "field 'tvRealNameNo' and method 'onClick'");
    target.tvRealNameNo = Utils.castView(view, R.id.tv_real_name_no, "field 'tvRealNameNo'", TextView.class);
    viewRealNameNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distance_close, "field 'tvDistanceClose' and method 'onClick'");
    target.tvDistanceClose = Utils.castView(view, R.id.tv_distance_close, "field 'tvDistanceClose'", TextView.class);
    viewDistanceClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_active_priority, "field 'tvActivePriority' and method 'onClick'");
    target.tvActivePriority = Utils.castView(view, R.id.tv_active_priority, "field 'tvActivePriority'", TextView.class);
    viewActivePriority = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_latest_join, "field 'tvLatestJoin' and method 'onClick'");
    target.tvLatestJoin = Utils.castView(view, R.id.tv_latest_join, "field 'tvLatestJoin'", TextView.class);
    viewLatestJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hobby grid gets no click binding here; the popup's constructor sets its item listener
    // instead.
    target.gvHobby = Utils.findRequiredViewAsType(source, R.id.gv_hobby, "field 'gvHobby'", MyGridView.class);
    // Close and confirm have no field in the popup, so only the view is found and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'onClick'");
    viewCloseDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFriendPopup target = this.target;
    // A second call throws, because the first sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The close and confirm views have no popup field, so only the seven bound fields are cleared
    // here.
    target.tvRealNameAll = null;
    target.tvRealNameYes = null;
    target.tvRealNameNo = null;
    target.tvDistanceClose = null;
    target.tvActivePriority = null;
    target.tvLatestJoin = null;
    target.gvHobby = null;

    // gvHobby is absent from this list because this binding never set a listener on it.
    viewRealNameAll.setOnClickListener(null);
    viewRealNameAll = null;
    viewRealNameYes.setOnClickListener(null);
    viewRealNameYes = null;
    viewRealNameNo.setOnClickListener(null);
    viewRealNameNo = null;
    viewDistanceClose.setOnClickListener(null);
    viewDistanceClose = null;
    viewActivePriority.setOnClickListener(null);
    viewActivePriority = null;
    viewLatestJoin.setOnClickListener(null);
    viewLatestJoin = null;
    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
