/*
 * Fills the activity's view fields from a layout root and clears them again. The constructor
 * resolves each field by resource id and casts it to the field's type through
 * Utils.findRequiredViewAsType, and unbind() nulls every field; unbind may run only once.
 */
package com.telvoro.sschat.ui.group.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.VideoImageView;

public class CollectDetailActivity_ViewBinding implements Unbinder {
    private CollectDetailActivity target;

    @UiThread
    public CollectDetailActivity_ViewBinding(CollectDetailActivity target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.image, "field 'image'", ImageView.class);
        target.video = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.video, "field 'video'", VideoImageView.class);
        target.voiceImageView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.iv_voice, "field 'voiceImageView'", ImageView.class);
        target.bubble = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.bubble, "field 'bubble'", RelativeLayout.class);
        target.voiceLengthView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_length, "field 'voiceLengthView'", TextView.class);
        target.ivUnreadVoice = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.iv_unread_voice, "field 'ivUnreadVoice'", ImageView.class);
        target.voiceLl = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.voice_ll, "field 'voiceLl'", RelativeLayout.class);
        target.address = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.address, "field 'address'", TextView.class);
        target.mapLl = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.map_ll, "field 'mapLl'", LinearLayout.class);
        target.fileNameView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_file_name, "field 'fileNameView'", TextView.class);
        target.fileSizeView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_file_size, "field 'fileSizeView'", TextView.class);
        target.fileStateView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_file_state, "field 'fileStateView'", TextView.class);
        target.fileLl = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.file_ll, "field 'fileLl'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectDetailActivity target = this.target;
        // Clearing target first makes a second call fail with IllegalStateException instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds its views, so any later use of these fields in
        // the activity sees null.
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
