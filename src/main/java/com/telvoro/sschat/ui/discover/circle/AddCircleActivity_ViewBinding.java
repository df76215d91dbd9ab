/*
 * Binds the add-circle screen's layout views to fields of an AddCircleActivity and routes taps on
 * five controls to its onViewClicked method. The constructor looks up each view by id under the
 * given source view, writes it into the activity, and attaches a debouncing click listener. unbind
 * later reverses this: it nulls the activity's fields and detaches those listeners. After
 * construction, unbind may run at most once.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class AddCircleActivity_ViewBinding implements Unbinder {
  private AddCircleActivity target;

  /**
   * These clickable views have no matching activity field, so they are kept here; unbind needs
   * them to remove their listeners.
   */
  private View ivPlay;

  private View ivDeleteVideo;

  private View llLocation;

  private View llAite;

  private View llKejian;

  @UiThread
  public AddCircleActivity_ViewBinding(final AddCircleActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the lookup result long enough to store it and
    // attach a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is not under source or the
    // view has another type; the quoted text only goes into that message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivAite = Utils.findRequiredViewAsType(source, R.id.iv_aite, "field 'ivAite'", ImageView.class);
    target.tvAiteHint = Utils.findRequiredViewAsType(source, R.id.tv_aite_hint, "field 'tvAiteHint'", TextView.class);
    target.tvAiteWho = Utils.findRequiredViewAsType(source, R.id.tv_aite_who, "field 'tvAiteWho'", TextView.class);
    target.ivKejian = Utils.findRequiredViewAsType(source, R.id.iv_kejian, "field 'ivKejian'", ImageView.class);
    target.tvKejian = Utils.findRequiredViewAsType(source, R.id.tv_kejian, "field 'tvKejian'", TextView.class);
    target.tvKejianContent = Utils.findRequiredViewAsType(source, R.id.tv_kejian_content, "field 'tvKejianContent'", TextView.class);
    // findRequiredView checks only that the view exists, not its type, since only its click is
    // wired.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    ivPlay = view;
    // Butter Knife's debouncing listener ignores a second tap that comes before its reset is
    // posted, so one quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound control calls the same handler, which must tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "method 'onClick'");
    ivDeleteVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    llLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aite, "method 'onClick'");
    llAite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kejian, "method 'onClick'");
    llKejian = view;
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
    AddCircleActivity target = this.target;
    // A second unbind, or one after the bindings are cleared, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call fails the check above.
    this.target = null;

    target.etContent = null;
    target.recyclerView = null;
    target.rlVideo = null;
    target.ivVideoCover = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.ivAite = null;
    target.tvAiteHint = null;
    target.tvAiteWho = null;
    target.ivKejian = null;
    target.tvKejian = null;
    target.tvKejianContent = null;

    // Removing the listener lets go of the anonymous class, which holds the activity.
    ivPlay.setOnClickListener(null);
    ivPlay = null;
    ivDeleteVideo.setOnClickListener(null);
    ivDeleteVideo = null;
    llLocation.setOnClickListener(null);
    llLocation = null;
    llAite.setOnClickListener(null);
    llAite = null;
    llKejian.setOnClickListener(null);
    llKejian = null;
  }
}
