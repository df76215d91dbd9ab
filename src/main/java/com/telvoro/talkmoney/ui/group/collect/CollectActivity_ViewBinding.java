/*
 * Wires CollectActivity's recycler view and its ten click targets from the layout, routes each
 * click to onViewClicked, and undoes all of it on unbind. Every listener calls the same method,
 * which tells the buttons apart by view id. Each clickable view is kept in a field so that unbind
 * can remove its listener.
 */
package com.telvoro.talkmoney.ui.group.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Held only so unbind can detach the listener set on it.
   */
  private View viewLlCreate;

  private View viewLlSearch;

  private View viewText;

  private View viewImage;

  private View viewVideo;

  private View viewVoice;

  private View viewRecord;

  private View viewTextBiji;

  private View viewLocation;

  private View viewFile;

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view is not a
    // YCRefreshView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    // findRequiredView fails if ll_create is missing; the description names the method that needed
    // the view.
    view = Utils.findRequiredView(source, R.id.ll_create, "method 'onViewClicked'");
    viewLlCreate = view;
    // DebouncingOnClickListener ignores further clicks until the next frame. This sits on top of
    // the ClickUtils check in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view passed on is the one clicked, and onViewClicked switches on its id.
        target.onViewClicked(v);
      }
    });
    // Each further target follows the same pattern: look up the required view, keep it in its
    // field and attach a debouncing listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "method 'onViewClicked'");
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "method 'onViewClicked'");
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "method 'onViewClicked'");
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice, "method 'onViewClicked'");
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "method 'onViewClicked'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_biji, "method 'onViewClicked'");
    viewTextBiji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "method 'onViewClicked'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.file, "method 'onViewClicked'");
    viewFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // As with the others, the click reaches onViewClicked, which maps R.id.file to type code
        // "5".
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    viewLlCreate.setOnClickListener(null);
    viewLlCreate = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewText.setOnClickListener(null);
    viewText = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewTextBiji.setOnClickListener(null);
    viewTextBiji = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewFile.setOnClickListener(null);
    viewFile = null;
  }
}
