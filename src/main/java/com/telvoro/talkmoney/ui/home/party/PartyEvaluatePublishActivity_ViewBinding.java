/*
 * Puts the views of PartyEvaluatePublishActivity's layout into its fields and routes four
 * clickable views to its onViewClicked. The constructor looks up each id in source and assigns the
 * field. For the party row, the video button, the image button and the publish button, it also
 * stores the view and sets a debouncing listener that passes the clicked view on, so onViewClicked
 * can switch on its id. unbind reverses this once: it nulls the target, clears every field, then
 * detaches and drops the four stored views.
 */
package com.telvoro.talkmoney.ui.home.party;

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
import com.telvoro.talkmoney.R;

public class PartyEvaluatePublishActivity_ViewBinding implements Unbinder {
  private PartyEvaluatePublishActivity target;

  /**
   * These four references are kept so that unbind can detach the listeners after the target's
   * fields are cleared.
   */
  private View publishView;

  private View getpicView;

  private View getVideoView;

  private View partyLlView;

  /**
   * Must run on the UI thread. Each lookup throws, naming the field, if an id is missing or the
   * view has the wrong type.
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
    // Passing p0 lets one handler serve all four views. The activity applies its own click filter
    // on top of this debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LimitCountEditTextView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.get_video, "field 'getVideo' and method 'onViewClicked'");
    target.getVideo = Utils.castView(view, R.id.get_video, "field 'getVideo'", ImageView.class);
    getVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getpic, "field 'getpic' and method 'onViewClicked'");
    target.getpic = Utils.castView(view, R.id.getpic, "field 'getpic'", ImageView.class);
    getpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", Button.class);
    publishView = view;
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
    PartyEvaluatePublishActivity target = this.target;
    // A second call throws here because target was cleared on the first.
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

    // Each detach drops the listener's captured reference to the activity, so the views no longer
    // keep it reachable.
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
