/*
 * Wires the photo album screen's views to its activity in the Butter Knife pattern. The
 * constructor looks up four layout views by id and stores them into the activity's fields. It also
 * attaches click listeners to four menu rows, and each listener forwards to the activity's single
 * onViewClicked handler. Those rows are kept in private fields so unbind can detach their
 * listeners and drop every reference, and unbind may run only once per binding.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class GroupPhotoAlbumActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private GroupPhotoAlbumActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor; the same holds for
   * the three view fields below.
   */
  private View viewForwarding;

  private View viewSave;

  private View viewDelete;

  private View viewOutput;

  @UiThread
  public GroupPhotoAlbumActivity_ViewBinding(final GroupPhotoAlbumActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, so the layout must contain all
    // eight ids bound here.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_forwarding, "method 'onViewClicked'");
    viewForwarding = view;
    // All four rows share one handler, which has to branch on the clicked view's id; the
    // debouncing listener ignores a repeat click that lands before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_output, "method 'onViewClicked'");
    viewOutput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    viewDelete = view;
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
    GroupPhotoAlbumActivity target = this.target;
    // A second call throws instead of running again, because the saved views below are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoData = null;
    target.recyclerView = null;
    target.vBottomLine = null;
    target.llBottomMenu = null;

    viewForwarding.setOnClickListener(null);
    viewForwarding = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewOutput.setOnClickListener(null);
    viewOutput = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
