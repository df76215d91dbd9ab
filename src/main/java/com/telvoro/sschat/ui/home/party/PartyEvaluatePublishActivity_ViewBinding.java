/*
 * Attaches the views of the review-publishing screen to fields of PartyEvaluatePublishActivity
 * with Butter Knife, and detaches them. The constructor looks up each view by id and stores it on
 * the activity. The party row, video button, image button and publish button each get a debouncing
 * click listener that calls onViewClicked with the clicked view, and the activity dispatches on
 * its id. unbind nulls the fields, removes those four listeners, and may run only once.
 */
package com.telvoro.sschat.ui.home.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.sschat.R;

public class PartyEvaluatePublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private PartyEvaluatePublishActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View partyLlView;

  private View getVideoView;

  private View getpicView;

  private View publishView;

  /**
   * Must run on the UI thread; a missing id or a view of the wrong type throws an exception naming
   * the field.
   */
  @UiThread
  public PartyEvaluatePublishActivity_ViewBinding(final PartyEvaluatePublishActivity target,
      View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.party_ll, "field 'partyLl' and method 'onViewClicked'");
    target.partyLl = Utils.castView(view, R.id.party_ll, "field 'partyLl'", RelativeLayout.class);
    partyLlView = view;
    // Passing v lets one handler serve all four views, and repeated clicks arriving before the
    // main thread handles the previous one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text input's id comes from another library's R class, so the layout must use that same
    // id.
    target.content = Utils.findRequiredViewAsType(source, org.litepal.R.id.content, "field 'content'", LimitCountEditTextView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.get_video, "field 'getVideo' and method 'onViewClicked'");
    target.getVideo = Utils.castView(view, R.id.get_video, "field 'getVideo'", ImageView.class);
    getVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.getpic, "field 'getpic' and method 'onViewClicked'");
    target.getpic = Utils.castView(view, R.id.getpic, "field 'getpic'", ImageView.class);
    getpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", Button.class);
    publishView = view;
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
    PartyEvaluatePublishActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.table = null;
    target.type = null;
    target.partyLl = null;
    target.content = null;
    target.videoImage = null;
    target.getVideo = null;
    target.getpic = null;
    target.mRecyclerView = null;
    target.publish = null;

    // Removing the listeners drops the references to the activity that the views held through the
    // anonymous listeners.
    partyLlView.setOnClickListener(null);
    partyLlView = null;
    getVideoView.setOnClickListener(null);
    getVideoView = null;
    getpicView.setOnClickListener(null);
    getpicView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
