/*
 * Binds CollectDetailActivity's fifteen view fields to views in the given source tree and clears
 * them again. The constructor looks up each field's id with findRequiredViewAsType, which throws
 * when the id is absent or the view has a different type, so the layout must contain all of these
 * views. unbind nulls the same fields and the stored target, and it may run only once.
 */
package com.telvoro.talkmoney.ui.group.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.VideoImageView;
import com.telvoro.talkmoney.R;

public class CollectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared.
   */
  private CollectDetailActivity target;

  @UiThread
  public CollectDetailActivity_ViewBinding(CollectDetailActivity target, View source) {
    this.target = target;

    // Each id matches the @BindView annotation on the activity field of the same name, and the
    // quoted field name appears in the error message if the lookup fails.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoImageView.class);
    target.voiceImageView = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voiceImageView'", ImageView.class);
    target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", RelativeLayout.class);
    target.voiceLengthView = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'voiceLengthView'", TextView.class);
    target.ivUnreadVoice = Utils.findRequiredViewAsType(source, R.id.iv_unread_voice, "field 'ivUnreadVoice'", ImageView.class);
    target.voiceLl = Utils.findRequiredViewAsType(source, R.id.voice_ll, "field 'voiceLl'", RelativeLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.mapLl = Utils.findRequiredViewAsType(source, R.id.map_ll, "field 'mapLl'", LinearLayout.class);
    target.fileNameView = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'fileNameView'", TextView.class);
    target.fileSizeView = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'fileSizeView'", TextView.class);
    target.fileStateView = Utils.findRequiredViewAsType(source, R.id.tv_file_state, "field 'fileStateView'", TextView.class);
    target.fileLl = Utils.findRequiredViewAsType(source, R.id.file_ll, "field 'fileLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer references the activity.
    this.target = null;

    target.text = null;
    target.image = null;
    target.video = null;
    target.voiceImageView = null;
    target.bubble = null;
    target.voiceLengthView = null;
    target.ivUnreadVoice = null;
    target.voiceLl = null;
    target.address = null;
    target.mapLl = null;
    target.fileNameView = null;
    target.fileSizeView = null;
    target.fileStateView = null;
    target.fileLl = null;
    target.mRecyclerView = null;
  }
}
