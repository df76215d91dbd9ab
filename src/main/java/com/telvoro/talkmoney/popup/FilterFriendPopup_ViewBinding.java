/*
 * Connects a FilterFriendPopup to the views inside its content view. The constructor looks up each
 * required view by id, stores six TextViews and a MyGridView in the popup's fields, and attaches a
 * debouncing click listener to eight views that all forward to the popup's single onClick. unbind
 * reverses this by clearing the popup's fields and every listener, and it may run only once per
 * binding.
 */
package com.telvoro.talkmoney.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.MyGridView;
import com.telvoro.talkmoney.R;

public class FilterFriendPopup_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks a binding that
   * has already been released.
   */
  private FilterFriendPopup target;

  /**
   * Each of these view fields exists only so unbind can detach the click listener; the popup keeps
   * its own TextView references.
   */
  private View viewRealNameAll;

  private View viewRealNameYes;

  private View viewRealNameNo;

  private View viewDistanceClose;

  private View viewActivePriority;

  private View viewLatestJoin;

  private View viewCloseDialog;

  private View viewConfirm;

  /**
   * Must run after the popup's content view exists, because every lookup below is required and
   * fails with an exception naming the field or method if the id is absent.
   */
  @UiThread
  public FilterFriendPopup_ViewBinding(final FilterFriendPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_real_name_all, "field 'tvRealNameAll' and method 'onClick'");
    // castView checks the found view against TextView and reports the named field if the type
    // differs.
    target.tvRealNameAll = Utils.castView(view, R.id.tv_real_name_all, "field 'tvRealNameAll'", TextView.class);
    viewRealNameAll = view;
    // Every listener calls the same target.onClick, so the popup must tell the buttons apart by
    // the clicked view; the debouncing base drops a second click that arrives before the first has
    // been handled.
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
    // The hobby grid is bound as a field only and gets no click listener here.
    target.gvHobby = Utils.findRequiredViewAsType(source, R.id.gv_hobby, "field 'gvHobby'", MyGridView.class);
    // Close and confirm have no field in the popup, so only the click wiring is kept for them.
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

  /**
   * Called once, when the popup no longer needs its views; a second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FilterFriendPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated call fails at the check above instead
    // of touching fields that are already nulled.
    this.target = null;

    target.tvRealNameAll = null;
    target.tvRealNameYes = null;
    target.tvRealNameNo = null;
    target.tvDistanceClose = null;
    target.tvActivePriority = null;
    target.tvLatestJoin = null;
    target.gvHobby = null;

    // Listeners are removed because each anonymous listener captures target, so a view left
    // attached would keep the popup reachable.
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
