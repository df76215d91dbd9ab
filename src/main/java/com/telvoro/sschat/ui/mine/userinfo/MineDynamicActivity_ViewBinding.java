/*
 * Butter Knife binding for MineDynamicActivity. It finds the four menu rows in the source view and
 * gives each a debouncing click listener that forwards to onViewClicked. The rows are kept in
 * fields so unbind can remove their listeners. The activity has no bound view fields, so unbind
 * only clears these references.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class MineDynamicActivity_ViewBinding implements Unbinder {
  private MineDynamicActivity target;

  private View viewFriendPicture;

  private View viewGroundPicture;

  private View viewRedEnvelope;

  private View viewMyParty;

  /**
   * Each findRequiredView call throws if the layout has no view with the given id.
   */
  @UiThread
  public MineDynamicActivity_ViewBinding(final MineDynamicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chwl_friendpicture, "method 'onViewClicked'");
    viewFriendPicture = view;
    // The listener passes the clicked view itself, so onViewClicked can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chwl_groundpicture, "method 'onViewClicked'");
    viewGroundPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chwl_red_envelope, "method 'onViewClicked'");
    viewRedEnvelope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chwl_myparty, "method 'onViewClicked'");
    viewMyParty = view;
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
    MineDynamicActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of touching listeners that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Detaches every row's listener so that clicks after unbinding no longer reach the activity.
    viewFriendPicture.setOnClickListener(null);
    viewFriendPicture = null;
    viewGroundPicture.setOnClickListener(null);
    viewGroundPicture = null;
    viewRedEnvelope.setOnClickListener(null);
    viewRedEnvelope = null;
    viewMyParty.setOnClickListener(null);
    viewMyParty = null;
  }
}
