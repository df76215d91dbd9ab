/*
 * Connects CollectActivity to its layout. The constructor finds the list view and ten clickable
 * views inside source, puts the list in target.mRecyclerView and sends every click to
 * target.onViewClicked through a DebouncingOnClickListener. Each clickable view is also kept in a
 * field of this binding so that unbind can later detach the listeners and drop the references. The
 * constructor runs on the UI thread before unbind, and unbind can succeed only once.
 */
package com.telvoro.sschat.ui.group.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private CollectActivity target;

  /**
   * These view fields are read only by unbind, which removes each listener before dropping the
   * view.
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
    // The list id comes from com.telvoro.maplib.R, while the click ids come from the sschat or
    // butterknife R classes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    // findRequiredView fails when the id is absent from source, so the layout must contain every
    // one of these ids; the description string names the bound method in that failure.
    view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.ll_create, "method 'onViewClicked'");
    viewLlCreate = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.ll_search, "method 'onViewClicked'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text button uses an id from butterknife.R, the same id that
    // CollectActivity.onViewClicked tests in its first case.
    view = Utils.findRequiredView(source, butterknife.R.id.text, "method 'onViewClicked'");
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.image, "method 'onViewClicked'");
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.video, "method 'onViewClicked'");
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.voice, "method 'onViewClicked'");
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.record, "method 'onViewClicked'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.text_biji, "method 'onViewClicked'");
    viewTextBiji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.location, "method 'onViewClicked'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If any lookup above throws, the constructor stops there and the views after it get no
    // listener.
    view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.file, "method 'onViewClicked'");
    viewFile = view;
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
    // The target is copied to a local before the field is cleared, so the activity can still be
    // reset below; a second call finds null and throws.
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the list field of the activity is reset; the clickable views are held and cleared in
    // this binding's own fields.
    target.mRecyclerView = null;

    // Each listener is removed before its reference is dropped, so these views stop calling back
    // into the released activity.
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
